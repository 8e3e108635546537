// Stand-in for Firebase Messaging's RemoteMessage: built from a Bundle; "gcm.notification.title" /
// "gcm.notification.body" give the notification, and every key not starting with "gcm." or "google." is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import androidx.collection.SimpleArrayMap;

public final class RemoteMessage {
    private final Notification notification;
    private final SimpleArrayMap<String, String> data = new SimpleArrayMap<>();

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
    public Notification getNotification() {
        return notification;
    }

    /** The data payload. */
    public Map<String, String> getData() {
        return data;
    }

    /** Stand-in for RemoteMessage.Notification: a title and a body. */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
