/*
 * Reacts to two settings switches, with kind choosing which one. The night mode switch applies the
 * mode app-wide through AppCompatDelegate and stores both the choice and a NightModeChanged flag
 * in the activity's preferences editor. The notification switch stores notificationSetup and hands
 * a k_2 built from 0 or 1 to the FirebaseMessaging instance. Both paths close the drawers
 * afterwards.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatDelegate;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.k_2;
import com.zalvonia.tempmail.HomeActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final HomeActivity activity;

    public SettingsSwitchListener(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    // Kind 0 switches night mode; any other kind switches notifications.
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        k_2 topicAction;
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (isChecked) {
                    // The preference is saved after the mode is set.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) homeActivity.prefsHelper.editor;
                    editor.putBoolean("NightMode", true);
                    editor.apply();
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) homeActivity.prefsHelper.editor;
                    editor.putBoolean("NightMode", false);
                    editor.apply();
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) homeActivity.prefsHelper.editor;
                // NightModeChanged is set to true in both directions, so it records that a change
                // happened, not which mode was chosen.
                editor.putBoolean("NightModeChanged", true);
                editor.apply();
                homeActivity.drawerLayout.closeDrawers();
                return;
            default:
                if (isChecked) {
                    SharedPreferences.Editor notificationEditor = (SharedPreferences.Editor) homeActivity.prefsHelper.editor;
                    // The stored flag and the messaging call both follow isChecked: true pairs
                    // with k_2(0), and false pairs with k_2(1).
                    notificationEditor.putBoolean("notificationSetup", true);
                    notificationEditor.apply();
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    topicAction = new k_2(0);
                    messaging.i.k(topicAction);
                } else {
                    SharedPreferences.Editor notificationEditor = (SharedPreferences.Editor) homeActivity.prefsHelper.editor;
                    notificationEditor.putBoolean("notificationSetup", false);
                    notificationEditor.apply();
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    topicAction = new k_2(1);
                    messaging.i.k(topicAction);
                }
                // Runs after the preference is written, whichever way the switch went.
                homeActivity.drawerLayout.closeDrawers();
                return;
        }
    }
}
