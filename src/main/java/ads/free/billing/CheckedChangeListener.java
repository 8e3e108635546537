/*
 * Routes a compound button's check change to one of two handlers, picked by the mode given at
 * construction, and casts the target to the type that handler needs. The settings handler maps the
 * state to the app-wide night mode and records it in preferences. The chip handler passes the
 * change on to the chip's own two listeners.
 */
package ads.free.billing;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.internal.MaterialCheckable;
import com.zalvonia.tempmail.activity.SettingsActivity;

// Mode 0 handles the night mode switch of the settings screen, other modes forward a chip's check change.
public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final android.view.KeyEvent.Callback target;

    /**
     * Mode 0 needs a SettingsActivity and any other mode a Chip. A mismatched target fails with
     * ClassCastException only when the first check change arrives.
     */
    public CheckedChangeListener(android.view.KeyEvent.Callback callback, int i) {
        this.mode=i;
        this.target=callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        android.view.KeyEvent.Callback callback = this.target;
        switch ( this.mode) {
            case 0:
                SettingsActivity settingsActivity=(SettingsActivity) callback;
                if (isChecked) {
                    // The preference stores the same choice so it can be restored later.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    ((SharedPreferences.Editor) settingsActivity.preferences.editor).putBoolean("NightMode", true).apply();
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    ((SharedPreferences.Editor) settingsActivity.preferences.editor).putBoolean("NightMode", false).apply();
                }
                ((SharedPreferences.Editor) settingsActivity.preferences.editor).putBoolean("NightModeChanged", true).apply();
                break;
            default:
                com.google.android.material.chip.Chip chip = (com.google.android.material.chip.Chip) callback;
                // The H listener is told first, then G receives the original button and state.
                // Either may be null, and a null one is skipped.
                final MaterialCheckable.OnCheckedChangeListener l =chip.H;
                if (l != null) {
                    l.a();
                }
                android.widget.CompoundButton.OnCheckedChangeListener listener = chip.G;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }

        }
    }

}
