/*
 * Shows a short toast on the details screen that tells whether deleting an email worked, with the
 * message fixed by the mode given at construction.
 */
package ads.free.billing;

import android.widget.Toast;

// Mode 0 reports a successful delete, any other mode reports a failure.
public final class DeleteEmailRunnable implements java.lang.Runnable {

    public final int mode;

    public final com.zalvonia.tempmail.activity.DetailsActivity mActivity;

    public DeleteEmailRunnable(com.zalvonia.tempmail.activity.DetailsActivity activity, int i) {
        this.mode=i;
        this.mActivity=activity;
    }

    @Override
    public final void run() {
        final com.zalvonia.tempmail.activity.DetailsActivity activity =  this.mActivity;
        // Every nonzero mode, not just 1, leads to the error text.
        if (this.mode != 0) {
            Toast.makeText(activity, "An error occurred while deleting the email.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Email deleted successfully", Toast.LENGTH_SHORT).show();
        }
    }

}
