/*
 * Handles the custom-email activity's network, reward, observer and item-click callbacks. The mode
 * fixed at construction chooses the branch in onResponse and onErrorResponse, while the other
 * callbacks ignore it. A successful creation stores the address and token under API-specific and
 * current keys, saves them through dbHelper, broadcasts numberChanged and closes the screen. A
 * domain response refills the activity's domains list and records in requestPending which API
 * supplied it. Branches reset the loading state before returning, except where a follow-up request
 * carries on the work.
 */
package ads.free.billing;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import broadcast.LocalBroadcaster;

import com.zalvonia.tempmail.R;

import data.DomainItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler implements com.android.volley.Response.ErrorListener, com.zalvonia.tempmail.adapter.DomainAdapter.OnItemClickListener, com.android.volley.Response.Listener, com.google.android.gms.ads.OnUserEarnedRewardListener, androidx.lifecycle.Observer {
    public final int mode;
    public final com.zalvonia.tempmail.activity.CustomEmailActivity activity;

    public ApiResponseHandler(com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity, int mode) {
        this.mode = mode;
        this.activity = customEmailActivity;
    }

    @Override
    public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        if (customEmailActivity.requestPending) {
            customEmailActivity.createNamedEmail();
        } else {
            customEmailActivity.migrateOldCredentials();
            if (customEmailActivity.isOldApiActive()) {
                customEmailActivity.createCustomEmail();
            } else {
                customEmailActivity.createRandomEmail();
            }
        }
        // A new ad is requested after each reward so the next creation is gated again.
        customEmailActivity.loadRewardedAd();
    }

    @Override
    public final void onChanged(Object obj) {
        String shown;
        String domain = (String) obj;
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        TextView textView = customEmailActivity.emailListView;
        // An empty selection shows a fixed placeholder instead of a blank label. The create button
        // is rechecked in both cases.
        if (domain.isEmpty()) {
            shown = "@example.com";
        } else {
            shown = domain;
        }
        textView.setText(shown);
        customEmailActivity.updateCreateButton();
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray domainArray;
        JSONObject response = (JSONObject) obj;
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        switch (this.mode) {
            // New-API creation reads email and token at the top level of the body and stores them
            // as the new-API pair.
            case 2:
                // Progress is hidden and isCreating is cleared before parsing, so a malformed body
                // still leaves the create control usable.
                customEmailActivity.progressBar.setVisibility(View.GONE);
                customEmailActivity.createMainLayout.setEnabled(true);
                customEmailActivity.isCreating = false;
                try {
                    String email = response.getString("email");
                    String token = response.getString("token");
                    customEmailActivity.preferences.putString("NEW_API_EMAIL", email);
                    customEmailActivity.preferences.putString("NEW_API_TOKEN", token);
                    customEmailActivity.dbHelper.saveCredentials(email, token, "new");
                    // CURRENT_API plus the generic EMAIL and TOKEN keys make this mailbox the
                    // active one. numberChanged then notifies local receivers registered for that
                    // action.
                    customEmailActivity.preferences.putString("CURRENT_API", "new");
                    customEmailActivity.preferences.putString("EMAIL", email);
                    customEmailActivity.preferences.putString("TOKEN", token);
                    LocalBroadcaster.getInstance(customEmailActivity).sendBroadcast(new Intent("numberChanged"));
                    // Copying defaults to on when the preference was never set.
                    if (((SharedPreferences) customEmailActivity.preferences.sharedPreferences).getBoolean("AUTO_COPY_ON_CREATE", true)) {
                        ((android.content.ClipboardManager) customEmailActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("email", email));
                        Toast.makeText(customEmailActivity, "Email copied", Toast.LENGTH_SHORT).show();
                    }
                    // The activity closes only after a creation that was parsed and stored.
                    customEmailActivity.finish();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                }
            // Old-API creation reads a status flag and, when it is true, the address and
            // email_token inside data. A false status shows the error and stores nothing.
            case 5:
                customEmailActivity.progressBar.setVisibility(View.GONE);
                customEmailActivity.createMainLayout.setEnabled(true);
                customEmailActivity.isCreating = false;
                try {
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        String email = data.getString("email");
                        String token = data.getString("email_token");
                        customEmailActivity.preferences.putString("OLD_API_EMAIL", email);
                        customEmailActivity.preferences.putString("OLD_API_TOKEN", token);
                        customEmailActivity.dbHelper.saveCredentials(email, token, "old");
                        customEmailActivity.preferences.putString("CURRENT_API", "old");
                        customEmailActivity.preferences.putString("EMAIL", email);
                        customEmailActivity.preferences.putString("TOKEN", token);
                        LocalBroadcaster.getInstance(customEmailActivity).sendBroadcast(new Intent("numberChanged"));
                        if (((SharedPreferences) customEmailActivity.preferences.sharedPreferences).getBoolean("AUTO_COPY_ON_CREATE", true)) {
                            ((android.content.ClipboardManager) customEmailActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("email", email));
                            Toast.makeText(customEmailActivity, "Email copied", Toast.LENGTH_SHORT).show();
                        }
                        customEmailActivity.finish();
                        return;
                    }
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                }
            case 7:
                // handleOldApiResponse does the parsing, and any exception it throws is caught
                // below and shown as a creation error.
                customEmailActivity.setLoading(false);
                customEmailActivity.isCreating = false;
                try {
                    // The response carries the mailbox token, so only its arrival is logged
                    android.util.Log.d("CustomEmailActivity", "Custom email creation response received");
                    customEmailActivity.handleOldApiResponse(response);
                    return;
                } catch (Exception e) {
                    android.util.Log.e("CustomEmailActivity", "Error handling successful email creation: ", e);
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                }
            // Mirrors mode 7 for the new API, but the snackbar is shown before the error is
            // logged.
            case 9:
                customEmailActivity.setLoading(false);
                customEmailActivity.isCreating = false;
                try {
                    customEmailActivity.handleNewApiResponse(response);
                    return;
                } catch (Exception e) {
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    android.util.Log.e("CustomEmailActivity", "Error handling successful email creation with new API: ", e);
                    return;
                }
            // This is the first step of a two-request chain. A random old-API mailbox is created
            // and stored, then createCustomEmail runs with loading still on and isCreating not
            // reset here.
            case 11:
                try {
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        String email = data.getString("email");
                        String token = data.getString("email_token");
                        android.util.Log.d("CustomEmailActivity", "Random email created successfully: ".concat(email));
                        customEmailActivity.preferences.putString("OLD_API_EMAIL", email);
                        customEmailActivity.preferences.putString("OLD_API_TOKEN", token);
                        customEmailActivity.dbHelper.saveCredentials(email, token, "old");
                        customEmailActivity.preferences.putString("CURRENT_API", "old");
                        customEmailActivity.preferences.putString("EMAIL", email);
                        customEmailActivity.preferences.putString("TOKEN", token);
                        android.util.Log.d("CustomEmailActivity", "Now creating custom email...");
                        customEmailActivity.createCustomEmail();
                        return;
                    }
                    // A false status ends the chain, so loading and isCreating are reset before
                    // the error is shown.
                    customEmailActivity.setLoading(false);
                    customEmailActivity.isCreating = false;
                    android.util.Log.e("CustomEmailActivity", "Failed to create random email - API returned false");
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    customEmailActivity.setLoading(false);
                    customEmailActivity.isCreating = false;
                    android.util.Log.e("CustomEmailActivity", "Error parsing random email response", e);
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                }
            // The new-API domain list is a top-level domains array whose entries carry name, and
            // every item is labeled Free.
            case 13:
                customEmailActivity.setLoading(false);
                try {
                    // The first try only locates the array, so a missing field shows the load
                    // error and leaves the current list untouched.
                    domainArray = response.getJSONArray("domains");
                } catch (Exception e) {
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing new API domains: ", e);
                    return;
                }
                try {
                    // The list is cleared before the loop. If an entry fails to parse, the items
                    // added so far stay in domains and the refresh below is skipped.
                    customEmailActivity.domains.clear();
                    for (int i = 0; i < domainArray.length(); i++) {
                        customEmailActivity.domains.add(new DomainItem(domainArray.getJSONObject(i).getString("name"), "Free"));
                    }
                    // true marks the list as new-API, which sends the next create tap to
                    // createNamedEmail.
                    customEmailActivity.requestPending = true;
                    // The create listener is attached again after every successful load.
                    customEmailActivity.createMainLayout.setOnClickListener(new ActionClickListener(customEmailActivity, 0));
                    customEmailActivity.updateDomainList();
                    customEmailActivity.updateCreateButton();
                    return;
                } catch (Exception e) {
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing new API domains: ", e);
                    return;
                }
            // The old-API domain list is also reached by mode 16. status must be true, entries sit
            // in data.domains, and a missing type defaults to Free, so {"domain":"x.test"} becomes
            // DomainItem("x.test", "Free").
            default:
                customEmailActivity.setLoading(false);
                try {
                    if (!response.getBoolean("status")) {
                        customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.domain_load_error));
                        return;
                    }
                    domainArray = response.getJSONObject("data").getJSONArray("domains");
                } catch (Exception e) {
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing domains: ", e);
                    return;
                }
                try {
                    customEmailActivity.domains.clear();
                    for (int i = 0; i < domainArray.length(); i++) {
                        JSONObject domain = domainArray.getJSONObject(i);
                        customEmailActivity.domains.add(new DomainItem(domain.getString("domain"), domain.optString("type", "Free")));
                    }
                    // false sends the next create tap through migrateOldCredentials and then the
                    // old or random creation path.
                    customEmailActivity.requestPending = false;
                    customEmailActivity.createMainLayout.setOnClickListener(new ActionClickListener(customEmailActivity, 0));
                    customEmailActivity.updateDomainList();
                    customEmailActivity.updateCreateButton();
                    return;
                } catch (Exception e) {
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing domains: ", e);
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        // Modes 3 and 6 restore the progress bar, the layout and isCreating. Modes 8, 10 and 12
        // clear loading and isCreating, and mode 0 or any other mode clears only loading. Every
        // branch ends in showNetworkError.
        switch (this.mode) {
            case 0:
                customEmailActivity.setLoading(false);
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 3:
                customEmailActivity.progressBar.setVisibility(View.GONE);
                customEmailActivity.createMainLayout.setEnabled(true);
                customEmailActivity.isCreating = false;
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 6:
                customEmailActivity.progressBar.setVisibility(View.GONE);
                customEmailActivity.createMainLayout.setEnabled(true);
                customEmailActivity.isCreating = false;
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 8:
                customEmailActivity.setLoading(false);
                customEmailActivity.isCreating = false;
                com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
                // The server's error body is logged only when a reply arrived, because
                // networkResponse is null when no response came back, as on a timeout.
                if (networkResponse != null) {
                    byte[] data = networkResponse.data;
                    if (data != null) {
                        android.util.Log.e("CustomEmailActivity", "Server Error Response: ".concat(new String(data)));
                    }
                }
                android.util.Log.e("CustomEmailActivity", "Error creating custom email", volleyError);
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 10:
                customEmailActivity.setLoading(false);
                customEmailActivity.isCreating = false;
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 12:
                customEmailActivity.setLoading(false);
                customEmailActivity.isCreating = false;
                android.util.Log.e("CustomEmailActivity", "Network error creating random email", volleyError);
                com.android.volley.NetworkResponse errorResponse = volleyError.networkResponse;
                if (errorResponse != null) {
                    byte[] data = errorResponse.data;
                    if (data != null) {
                        android.util.Log.e("CustomEmailActivity", "Error Response: ".concat(new String(data)));
                    }
                }
                customEmailActivity.showNetworkError(volleyError);
                return;
            default:
                customEmailActivity.setLoading(false);
                customEmailActivity.showNetworkError(volleyError);
                return;
        }
    }

    @Override
    public final void onItemClick(String domain) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        // The domain gets an @ prefix before it is stored: a click on mail.test sets @mail.test,
        // which onChanged shows as the label when it observes this value.
        customEmailActivity.selectedDomain.setValue("@" + domain);
    }
}
