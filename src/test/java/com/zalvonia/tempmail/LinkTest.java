/*
 * Checks how links reach the home screen. A view link ending in a token is saved as a pending
 * token by the splash, passed to home as the email_token extra, and cleared to an empty string
 * once home opens, with a loading toast. A pending token alone is consumed the same way. A push
 * url extra makes the splash start home and then a browsable view of that url.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zalvonia.tempmail.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Token and push links into the app. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.server();
    }

    @Test
    public void tokenLinkIsSavedThenHomeOpensWithItAndConsumesIt() throws Exception {
        // The test expects the last path segment, XYZ, to be what the splash saves.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://driftbox.example/token/XYZ"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertEquals("XYZ", Fixtures.prefs().getString("PENDING_EMAIL_TOKEN", null));

        Fixtures.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("XYZ", next.getStringExtra("email_token"));

        Fixtures.home(next);
        // Consumed means reset to an empty string, not removed; a removed key would give the null
        // default instead.
        assertEquals("", Fixtures.prefs().getString("PENDING_EMAIL_TOKEN", null));
        assertTrue(ShadowToast.showedToast("Loading email from token..."));
    }

    @Test
    public void aPendingTokenIsConsumedWhenHomeOpensWithoutOne() throws Exception {
        Fixtures.prefs().edit().putString("PENDING_EMAIL_TOKEN", "ABC").commit();
        Fixtures.home(new Intent());
        assertEquals("", Fixtures.prefs().getString("PENDING_EMAIL_TOKEN", null));
        assertTrue(ShadowToast.showedToast("Loading email from token..."));
    }

    @Test
    public void pushUrlOpensHomeThenTheUrl() {
        Intent push = new Intent().putExtra("url", "https://news.example/offer");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertTrue(splash.isFinishing());
        // Started activities come back newest first: the url opens after home.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/offer", view.getDataString());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        // This second call gives the earlier start, which must be home.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
