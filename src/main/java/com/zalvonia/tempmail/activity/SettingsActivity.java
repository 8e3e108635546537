/*
 * Sets up the settings screen: it tints the status bar, shows the app name joined with the version
 * string, and wires the back arrow, feedback row, rate row and night-mode switch to listener
 * objects that receive this activity and a small integer code. The night-mode switch starts from
 * the saved AppCompat default once NightModeChanged is set, and from the current system
 * configuration otherwise.
 */
package com.zalvonia.tempmail.activity;

import ads.free.billing.SettingsClickListener;
import ads.free.billing.CheckedChangeListener;

import settings.PreferencesManager;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.zalvonia.tempmail.R;

public class SettingsActivity extends AppCompatActivity {

    public TextView titleView;
    public LinearLayout feedbackRow;
    public LinearLayout rateRow;
    public PreferencesManager preferences;
    public Switch nightModeSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //To add background to status bar
        Window window = this.getWindow();
        // The translucent-status flag is cleared and the system-bar-background flag added so that
        // setStatusBarColor below actually takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0xFF018786);

        ImageView ivHeaderBack = findViewById(R.id.imgHeaderBack);
        // One SettingsClickListener class serves the back arrow, the feedback row and the rate
        // row, told apart by the codes 0, 1 and 2.
        ivHeaderBack.setOnClickListener(new SettingsClickListener(this, 0));

        preferences = new PreferencesManager(this, 5);

        TextView tvHeader = findViewById(R.id.tvHeader);

        titleView = findViewById(R.id.app_title_text);

        rateRow = findViewById(R.id.rate);
        feedbackRow = findViewById(R.id.feedback);

        Switch settingSwitch = findViewById(2131296855);
        nightModeSwitch = findViewById(R.id.night_mode_switch);

        //Setting Content
        titleView.setText(getResources().getString(R.string.app_name) + getResources().getString(R.string.app_version));
        feedbackRow.setOnClickListener(new SettingsClickListener(this, 1));
        rateRow.setOnClickListener(new SettingsClickListener(this, 2));

        // Masking uiMode keeps only the night bits, so the value can be compared with the three
        // UI_MODE_NIGHT constants below.
        int nightModeFlags = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        boolean isNightMode = false;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                isNightMode = true;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                isNightMode = false;
                break;

            // An undefined mode leaves isNightMode false, so the switch starts unchecked.
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

        // Once NightModeChanged is true, the switch mirrors AppCompatDelegate's default:
        // MODE_NIGHT_YES checks it, and any other mode leaves it unchecked.
        if (((SharedPreferences) preferences.sharedPreferences).getBoolean("NightModeChanged", false)) {
            nightModeSwitch.setChecked(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            nightModeSwitch.setChecked(isNightMode);
        }

        // The listener is attached after the initial setChecked calls, so setting the starting
        // state does not fire it.
        nightModeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home item finishes the activity, and the event is still passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
