/*
 * Handles taps on the settings screen, where the mode from construction chooses between finishing
 * the activity and opening a web address in a viewing app.
 */
package ads.free.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Mode 0 closes the screen, mode 1 opens the link from resources, other modes open the social page.
public final class SettingsClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final com.zalvonia.tempmail.activity.SettingsActivity activity;

    public SettingsClickListener(com.zalvonia.tempmail.activity.SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final com.zalvonia.tempmail.activity.SettingsActivity act = this.activity;
        // The default label sits before case 0, but Java still matches 0 by its label, so only
        // modes other than 0 and 1 reach the default.
        switch (this.mode) {
            case 1:
                Intent intent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse(act.getString(2131886337))
                );
                // If no app can view the address, startActivity throws ActivityNotFoundException.
                act.startActivity(intent);
                break;
            default:
                Intent intentSW = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/example.page")
                );
                act.startActivity(intentSW);
                break;
            case 0:
                act.finish();
        }
    }
}
