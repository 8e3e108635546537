/*
 * Turns each incoming Firebase push that has a notification part into a system notification. A
 * non-empty "url" in the data payload makes the tap open that address through ACTION_VIEW.
 * Otherwise, or if reading the data fails, the tap opens HomeActivity. Pushes with only a data
 * part and no notification part are ignored.
 */
package com.zalvonia.tempmail.service;

import support.NotificationChannels;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.t_2;
import androidx.core.text.f_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.R;

import org.json.JSONObject;

import androidx.collection.SimpleArrayMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Builds the tap intent first, then wraps it in a PendingIntent, then builds and posts the
     * notification on the channel named after the app.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Ensure notification payload exists
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();

            Intent intent;
            // Handling URL or default intent
            if (((SimpleArrayMap) remoteMessage.getData()).mSize > 0) {
                try {
                    JSONObject data = new JSONObject(remoteMessage.getData());
                    // The key must exist and hold a non-empty string; a blank value falls back to
                    // HomeActivity rather than an unusable VIEW intent.
                    if (data.has("url") && !data.getString("url").isEmpty()) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(data.getString("url")));
                    } else {
                        intent = new Intent(this, HomeActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    intent = new Intent(this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Pending Intent with correct Mutability Flag
            PendingIntent pendingIntent;
            // From Android 12 the platform requires a PendingIntent to declare its mutability, so
            // the immutable flag is used there. Older versions use FLAG_UPDATE_CURRENT so extras
            // replace those of an earlier PendingIntent with the same request code 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (S) - must specify mutability
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The channel id and the channel's visible name are both the app name string, so the
            // same channel is reused on every push.
            String channelId = getString(R.string.app_name);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            // Small icon resource
            notificationBuilder.mNotification.icon = 2131165460;
            // Title and body pass through the same length limit the builder's setters would apply.
            notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
            notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);
            // Auto-cancel removes the notification once the user taps it.
            notificationBuilder.setAutoCancel(true);
            Notification notification = notificationBuilder.mNotification;
            notification.sound = defaultSoundUri;
            notification.audioStreamType = -1;
            notification.audioAttributes = t_2.a(t_2.e(t_2.c(t_2.b(), 4), 5));
            notificationBuilder.mContentIntent = pendingIntent;

            // Notification Manager instance
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Check if notification channel needs to be created (for Android Oreo and above)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                f_2.A();
                // Creating a channel that already exists is harmless, so this runs on each push
                // for Android 8 and later.
                notificationManager.createNotificationChannel(
                        NotificationChannels.create(channelId, getString(R.string.app_name)));
            }

            // Send the notification
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

}
