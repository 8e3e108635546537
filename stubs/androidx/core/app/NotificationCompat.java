// Replacement for androidx.core's NotificationCompat.Builder. Fields: s the notification being
// built (icon, sound, audio attributes), e title, f text, g content intent; c() auto-cancel; a()
// builds it on the given channel.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompat {
    public static final class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
        private final Context context;
        private final String channelId;
        public final Notification s = new Notification();
        public CharSequence e;
        public CharSequence f;
        public PendingIntent g;
        private boolean autoCancel;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            s.when = System.currentTimeMillis();
        }

        /** limitCharSequenceLength */
        public static CharSequence b(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        /** setAutoCancel */
        public void c(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        /** build */
        public Notification a() {
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(s.icon)
                    .setContentTitle(e)
                    .setContentText(f)
                    .setContentIntent(g)
                    .setAutoCancel(autoCancel)
                    .setWhen(s.when)
                    .build();
            notification.sound = s.sound;
            notification.audioStreamType = s.audioStreamType;
            notification.audioAttributes = s.audioAttributes;
            return notification;
        }
    }
}
