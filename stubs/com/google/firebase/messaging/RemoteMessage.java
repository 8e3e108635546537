// Stand-in for Firebase Messaging's RemoteMessage: built from a Bundle; "gcm.notification.title" /
// "gcm.notification.body" give the notification, and every key not starting with "gcm." or "google." is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import util.CompactMap;

public final class RemoteMessage {
    private final Notification notification;
    private final CompactMap<String, String> data = new CompactMap<>();

    @SuppressWarnings("deprecation")
    public RemoteMessage(Bundle bundle) {
        Bundle extras = bundle != null ? bundle : new Bundle();
        if (extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")) {
            notification = new Notification(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body"));
        } else {
            notification = null;
        }
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.") || key.startsWith("google.")) {
                continue;
            }
            Object value = extras.get(key);
            data.put(key, value != null ? String.valueOf(value) : null);
        }
    }

    /** The notification, or null when the message has none. */
    public Notification C() {
        return notification;
    }

    /** The data payload. */
    public Map<String, String> B() {
        return data;
    }

    /** Stand-in for RemoteMessage.Notification: a title and a body. */
    public static final class Notification {
        /** Title. */
        public final String a;
        /** Body. */
        public final String b;

        Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
