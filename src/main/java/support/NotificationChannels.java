package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Makes the channel that push notifications are posted on.
 */
public final class NotificationChannels {
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
