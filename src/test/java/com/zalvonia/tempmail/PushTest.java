/*
 * Feeds RemoteMessage objects built from bundles straight into
 * MyFirebaseMessagingService.onMessageReceived and inspects the shadow NotificationManager. A
 * message with a title and body must post a notification on the Temp Mail channel whose tap opens
 * the url, or home when there is no url. A message with only a url must post nothing.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvonia.tempmail.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final NotificationManager manager =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * With a null title no gcm.notification keys are set at all, which is the case the second test
     * expects to post nothing.
     */
    private static RemoteMessage message(String title, String url) {
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", "New mail is waiting");
        }
        if (url != null) {
            bundle.putString("url", url);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * The saved intent is what the content PendingIntent would launch, read back through its
     * Robolectric shadow.
     */
    private static Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNotificationIsPostedOnTheAppChannelAndOpensItsUrlOrHome() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Hello", "https://news.example/x"));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New mail is waiting", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Temp Mail", posted.getChannelId());
        assertEquals("Temp Mail", manager.getNotificationChannel("Temp Mail").getName().toString());
        assertEquals(0x7f070114, posted.getSmallIcon().getResId());
        assertEquals("https://news.example/x", tapped(posted).getDataString());

        service.onMessageReceived(message("Again", null));
        // Reading id 0 and then a size of 1 after two messages expects the second notification to
        // replace the first under the same id.
        Notification home = shadowOf(manager).getNotification(0);
        assertEquals(HomeActivity.class.getName(), tapped(home).getComponent().getClassName());
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void aMessageWithoutANotificationPostsNothing() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message(null, "https://news.example/x"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
