/*
 * Walks the launch path under Robolectric: stored night-mode preferences, the splash screen's
 * animated mask logo, a finish no sooner than three seconds, and the home screen it starts. Home
 * is checked for night resources, its toolbar, the checked home tab and a visible first email
 * page. tearDown puts the static default night mode back to follow-system so it does not carry
 * into other tests.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.widget.AnimatedMaskDrawable;

import com.zalvonia.tempmail.activity.SplashActivity;
import com.zalvonia.tempmail.ui.email.EmailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.server();
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void splashAppliesNightModeAnimatesAndOpensHomeAfterThreeSeconds() throws Exception {
        // Committed before the activity is built so its creation can read them; the assertion
        // after setup expects MODE_NIGHT_YES as the result.
        Fixtures.prefs().edit().putBoolean("NightModeChanged", true).putBoolean("NightMode", true).commit();
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        View logo = splash.findViewById(R.id.logo_text_view);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertTrue(((android.widget.ImageView) logo).getDrawable() instanceof AnimatedMaskDrawable);

        // Blocks until the splash finishes on its own; the elapsed-time check then requires that
        // to take at least 3000 ms from before setup.
        Fixtures.waitFor(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Masking keeps only the night bits, since uiMode also carries the UI mode type in its
        // other bits.
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                home.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(home.toolbar, home.findViewById(R.id.toolStack));
        assertTrue(home.bottomNavigation.getMenu().findItem(R.id.action_home).isChecked());
        View page = home.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(page.findViewById(R.id.emailTextView) != null);
    }
}
