/*
 * Builds the settings screen with night mode on and checks four things: the version title; that
 * turning the night switch off sets the global mode to MODE_NIGHT_NO and stores NightMode false;
 * that feedback and rate start view intents for their links; and that the back image finishes the
 * screen. tearDown restores follow-system because the default night mode is static.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalvonia.tempmail.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void showsTheVersionOpensItsLinksAndSavesNightMode() {
        Fixtures.prefs().edit().putBoolean("NightModeChanged", true).commit();
        // Set before the activity is built, so the switch's initial checked state reflects night
        // mode on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Temp Mail v1.0", ((TextView) settings.findViewById(R.id.app_title_text)).getText().toString());

        Switch night = settings.findViewById(R.id.night_mode_switch);
        assertTrue(night.isChecked());
        night.setChecked(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The default is true, so only a stored false passes.
        assertFalse(Fixtures.prefs().getBoolean("NightMode", true));

        settings.findViewById(R.id.feedback).performClick();
        assertEquals(settings.getString(R.string.feedback_link), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.rate).performClick();
        assertEquals("https://www.facebook.com/example.page", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.imgHeaderBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
