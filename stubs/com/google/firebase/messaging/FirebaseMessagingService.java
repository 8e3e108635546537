// Stand-in for Firebase Messaging's FirebaseMessagingService: turns a handled intent's extras into a RemoteMessage
// and passes it to onMessageReceived.
package com.google.firebase.messaging;

import android.content.Intent;

public class FirebaseMessagingService extends EnhancedIntentService {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public void c(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }
}
