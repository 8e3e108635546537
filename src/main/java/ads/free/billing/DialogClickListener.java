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
                AdsFreeActivity activity = (AdsFreeActivity) this.activity;
                dialog.dismiss();
                activity.isSuccessDialogShowing = false;
                break;
            default:
                // Randomly pick one of the two email generation requests
                CustomEmailActivity activity2 = (CustomEmailActivity) this.activity;
                dialog.dismiss();

                Random random = new Random();
                boolean useTokenEndpoint = random.nextBoolean(); // 50% chance

                if (useTokenEndpoint) {
                    activity2.progressBar.setVisibility(View.VISIBLE);
                    activity2.createMainLayout.setEnabled(false);
                    activity2.isCreating = true;

                    // POST request with a static token
                    ByteBodyRequest request = new ByteBodyRequest(
                            1,
                            "https://tempbox.example/api/emails/YOUR_API_TOKEN",
                            null,
                            new ApiResponseHandler(activity2, 5), // success
                            new ApiResponseHandler(activity2, 6), // error
                            1
                    );
                    request.J = new FixedRetryPolicy(15000, 2);
                    activity2.requestQueue.a(request);

                } else {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("min_name_length", 10);
                        json.put("max_name_length", 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity2.showSnackbar(activity2.getString(R.string.error));
                        return;
                    }

                    activity2.progressBar.setVisibility(View.VISIBLE);
                    activity2.createMainLayout.setEnabled(false);
                    activity2.isCreating = true;

                    ByteBodyRequest request = new ByteBodyRequest(
                            json,
                            new ApiResponseHandler(activity2, 2), // success
                            new ApiResponseHandler(activity2, 3)  // error
                    );
                    request.J = new FixedRetryPolicy(15000, 2);
                    activity2.requestQueue.a(request);
                }
                break;
        }
    }
}
