/*
 * Keeps a map from receivers to intent filters and hands intents to the matching receivers on the
 * main looper. Registering, removing and matching all lock the same instance, so they may be
 * called from any thread. Delivery runs outside the lock, so a receiver can register or unregister
 * inside onReceive.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-app broadcasts: sendBroadcast delivers the intent, on the main thread's next turn, to every
 * receiver registered for its action. One instance per application.
 */
public final class LocalBroadcaster {
    /**
     * Replaced whenever a different application context is passed in, which drops every receiver
     * registered with the earlier instance.
     */
    private static LocalBroadcaster instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order is kept, so matching receivers are called in the order they registered.
     * Registering the same receiver again replaces its filter without moving it.
     */
    private final LinkedHashMap<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcaster(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcaster(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public void sendBroadcast(Intent intent) {
        handler.post(() -> {
            // Targets are copied under the lock and called after it is released. Changes to the
            // map during delivery therefore cannot disturb the loop, and a receiver removed after
            // the copy still gets this intent.
            ArrayList<BroadcastReceiver> targets = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                    if (entry.getValue().hasAction(intent.getAction())) {
                        targets.add(entry.getKey());
                    }
                }
            }
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(appContext, intent);
            }
        });
    }
}
