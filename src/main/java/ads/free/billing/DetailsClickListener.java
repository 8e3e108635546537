/*
 * Handles taps on the details screen. Depending on the mode chosen at construction, it either
 * finishes the activity or builds and shows a titleless options dialog whose delete and cancel
 * rows get their own listeners.
 */
package ads.free.billing;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DismissClickListener;

import com.zalvonia.tempmail.R;

// Mode 0 closes the screen, any other mode opens the email options dialog.
public final class DetailsClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final com.zalvonia.tempmail.activity.DetailsActivity activity;

    public DetailsClickListener(com.zalvonia.tempmail.activity.DetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final com.zalvonia.tempmail.activity.DetailsActivity act = this.activity;
        switch (mode) {
            case 0:
                act.finish();
                break;
            default:
                final android.app.Dialog dialog = new android.app.Dialog(act, 2131951916);
                // The title feature must be requested before setContentView, which Android
                // enforces by throwing otherwise.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(2131492922);
                LinearLayout deleteButton = dialog.findViewById(R.id.opt_delete);
                LinearLayout cancelButton = dialog.findViewById(R.id.opt_cancel);
                // Delete gets the activity and the dialog itself with mode 1, while cancel gets
                // only the dialog with mode 2.
                deleteButton.setOnClickListener(new ActionClickListener(act, 1, dialog));
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
                dialog.show();
        }
    }

}
