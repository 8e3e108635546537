package ads.free.billing;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.AdsFreeActivity;

import dialogs.DialogBuilder;

/**
 * Executes UI dialogs or actions based on internal code.
 */
public final class DialogRunnable implements Runnable {

    public final int step;

    public final AdsFreeActivity activity;

    public DialogRunnable(AdsFreeActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            // Preselect the monthly plan
            case 0:
                activity.selectPlan("monthly");
                activity.updateDescription("monthly");
                break;
            // Show subscription success dialog
            case 1:
                // Inflate the dialog layout for the success message
                try {
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_subscription_success, null);

                    // Find views within the dialog layout
                    ImageView icon = dialogView.findViewById(R.id.dialog_image);
                    TextView title = dialogView.findViewById(R.id.dialog_title);
                    TextView message = dialogView.findViewById(R.id.dialog_message);

                    // Create and show the AlertDialog
                    DialogBuilder builder = new DialogBuilder(activity);
                    androidx.appcompat.app.AlertController.AlertParams dialogParams = builder.params;
                    dialogParams.mView = dialogView;
                    dialogParams.mCancelable = false;

                    // Set the positive button for dialog dismissal
                    dialogParams.mPositiveButtonText = "OK";
                    dialogParams.mPositiveButtonListener = new DialogClickListener(activity, 0);

                    // Show the dialog
                    builder.create().show();
                    Log.d("AdsFreeActivity", "Subscription success dialog displayed.");
                } catch (Exception e) {
                    // Log the exception to assist with debugging
                    Log.e("AdsFreeActivity", "Error displaying success dialog: ", e);

                    // Reset the flag
                    activity.isSuccessDialogShowing = false;
                }
                break;
            case 2:
                // Show restored dialog
                try {
                    // Inflate the custom dialog layout
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_restored_success, null);

                    // Create the dialog
                    DialogBuilder builder = new DialogBuilder(activity);
                    androidx.appcompat.app.AlertController.AlertParams dialogParams = builder.params;
                    dialogParams.mView = dialogView; // Set the custom layout
                    dialogParams.mCancelable = true; // Allow the user to dismiss the dialog

                    // Create the dialog
                    Dialog dialog = builder.create();

                    // Handle dismiss button click
                    View dismissButton = (TextView) dialogView.findViewById(R.id.dismiss_button);
                    if (dismissButton != null) {
                        dismissButton.setOnClickListener(new ViewClickListener(0, dialog));
                    }

                    dialog.show(); // Show the dialog
                } catch (Exception e) {
                    Log.e("AdsFreeActivity", "Error showing restore dialog", e);
                }

                // Change the button to "Subscribed"
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setEnabled(false);
                    activity.subscribeButton.setText("Subscribed");
                }
                break;
            case 3:
                // No purchases to restore
                Toast.makeText(activity, "No purchases to restore", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Display "Subscription Active" message
                activity.headerText.setText("Subscription Active"); // Display the message
                break;
        }
    }
}
