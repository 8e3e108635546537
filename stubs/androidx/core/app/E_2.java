// Replacement for androidx.core's NotificationManagerCompat (shrunk name "E_2"): a() is
// areNotificationsEnabled.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class E_2 {
    private final NotificationManager manager;

    public E_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
