/*
 * Handles the positive button of two different dialogs, chosen by mode. Mode 0 dismisses the
 * subscription success dialog on AdsFreeActivity and clears isSuccessDialogShowing, the flag
 * BillingResponseListener checks before showing that dialog again. Any other mode dismisses the
 * dialog and, on a coin flip, queues one of two email-creation requests on CustomEmailActivity's
 * request queue after putting the screen into its busy state.
 */
package ads.free.billing;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.AdsFreeActivity;
import com.zalvonia.tempmail.activity.CustomEmailActivity;

import network.ByteBodyRequest;
import retry.FixedRetryPolicy;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles click events for various dialogs within the app:
 * - Dismisses subscription dialogs and handles UI state changes.
 * - Triggers email generation requests.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Cast to AdsFreeActivity in mode 0 and to CustomEmailActivity otherwise, so passing the other
     * type throws ClassCastException on click.
     */
    public final AppCompatActivity activity;
    public final int mode;

    public DialogClickListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Dismiss the dialog and update the UI
                AdsFreeActivity adsFreeActivity = (AdsFreeActivity) this.activity;
                dialog.dismiss();
                // Clearing the flag lets a later acknowledged purchase show the success dialog
                // again.
                adsFreeActivity.isSuccessDialogShowing = false;
                break;
            default:
                // Randomly pick one of the two email generation requests
                CustomEmailActivity customEmailActivity = (CustomEmailActivity) this.activity;
                dialog.dismiss();

                Random random = new Random();
                // nextBoolean gives each branch an even chance on every click, and a new Random is
                // created for each click.
                boolean useTokenEndpoint = random.nextBoolean(); // 50% chance

                if (useTokenEndpoint) {
                    // Shows progress, disables the create layout and sets isCreating before
                    // queuing, so the screen shows the request as in flight.
                    customEmailActivity.progressBar.setVisibility(View.VISIBLE);
                    customEmailActivity.createMainLayout.setEnabled(false);
                    customEmailActivity.isCreating = true;

                    // POST request with a static token
                    ByteBodyRequest request = new ByteBodyRequest(
                            1,
                            "https://tempbox.example/api/emails/YOUR_API_TOKEN",
                            null,
                            new ApiResponseHandler(customEmailActivity, 5), // success
                            new ApiResponseHandler(customEmailActivity, 6), // error
                            1
                    );
                    // Both branches attach the same FixedRetryPolicy settings.
                    request.setRetryPolicy(new FixedRetryPolicy(15000, 2));
                    customEmailActivity.requestQueue.add(request);

                } else {
                    JSONObject json = new JSONObject();
                    try {
                        // Minimum and maximum name length are both 10.
                        json.put("min_name_length", 10);
                        json.put("max_name_length", 10);
                    } catch (JSONException e) {
                        // On failure the method returns before the busy state is set, so the
                        // screen stays enabled and only an error snackbar appears.
                        e.printStackTrace();
                        customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.error));
                        return;
                    }

                    customEmailActivity.progressBar.setVisibility(View.VISIBLE);
                    customEmailActivity.createMainLayout.setEnabled(false);
                    customEmailActivity.isCreating = true;

                    // Success and error go to ApiResponseHandler codes 2 and 3 here, versus 5 and
                    // 6 in the other branch.
                    ByteBodyRequest request = new ByteBodyRequest(
                            json,
                            new ApiResponseHandler(customEmailActivity, 2), // success
                            new ApiResponseHandler(customEmailActivity, 3)  // error
                    );
                    request.setRetryPolicy(new FixedRetryPolicy(15000, 2));
                    customEmailActivity.requestQueue.add(request);
                }
                break;
        }
    }
}
