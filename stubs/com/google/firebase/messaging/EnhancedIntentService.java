// Stand-in for Firebase Messaging's EnhancedIntentService: a Service whose subclasses handle intents in c(Intent);
// a(Intent) marks an intent handled and does nothing more here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    public static int D;

    /** Marks the intent handled. */
    public void a(Intent intent) {
    }

    /** Handles the intent. */
    public abstract void c(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
