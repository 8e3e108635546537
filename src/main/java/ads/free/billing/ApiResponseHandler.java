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

/**
 * One callback object serving several roles. The mode selects the branch in onResponse and
 * onErrorResponse. Instances are built per request, e.g. 16 for a domain list with 0 for its
 * errors, and 4 for a rewarded ad.
 */
public final class ApiResponseHandler implements com.android.volley.Response.ErrorListener, com.zalvonia.tempmail.adapter.DomainAdapter.OnItemClickListener, com.android.volley.Response.Listener, com.google.android.gms.ads.OnUserEarnedRewardListener, androidx.lifecycle.Observer {
    public final int mode;
    public final com.zalvonia.tempmail.activity.CustomEmailActivity activity;

    public ApiResponseHandler(com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity, int i) {
        this.mode = i;
        this.activity = customEmailActivity;
    }

    /**
     * Runs once the rewarded ad grants its reward. It repeats the direct creation path of
     * ActionClickListener mode 0, so the two must change together.
     */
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
        // A rewarded ad is dropped as soon as it shows, so another one is requested for the next
        // creation.
        customEmailActivity.loadRewardedAd();
    }

    /**
     * Receives the selected domain. An empty value shows the placeholder domain in the header
     * instead of a blank.
     */
    @Override
    public final void onChanged(Object obj) {
        String str;
        String str2 = (String) obj;
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        TextView textView = customEmailActivity.emailListView;
        if (str2.isEmpty()) {
            str = "@example.com";
        } else {
            str = str2;
        }
        textView.setText(str);
        customEmailActivity.updateCreateButton();
    }

    /**
     * Success handler. Each mode expects a different JSON shape, and only mode 13 and the default
     * fill the domain list.
     */
    @Override
    public final void onResponse(Object obj) {
        JSONArray jSONArray;
        switch (this.mode) {
            case 2:
                JSONObject jSONObject = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
                // The UI is reset before parsing, so both success and a parse failure leave the
                // button enabled and creating false.
                customEmailActivity.progressBar.setVisibility(View.GONE);
                customEmailActivity.createMainLayout.setEnabled(true);
                customEmailActivity.isCreating = false;
                try {
                    // Both fields are read before any write, so a missing one throws while the
                    // stored account is unchanged.
                    String string = jSONObject.getString("email");
                    String string2 = jSONObject.getString("token");
                    customEmailActivity.preferences.putString("NEW_API_EMAIL", string);
                    customEmailActivity.preferences.putString("NEW_API_TOKEN", string2);
                    customEmailActivity.dbHelper.saveCredentials(string, string2, "new");
                    // CURRENT_API records which API owns the generic EMAIL and TOKEN pair written
                    // next.
                    customEmailActivity.preferences.putString("CURRENT_API", "new");
                    customEmailActivity.preferences.putString("EMAIL", string);
                    customEmailActivity.preferences.putString("TOKEN", string2);
                    // Sent only after every key is written, so a receiver reading preferences sees
                    // the new account.
                    LocalBroadcaster.getInstance(customEmailActivity).sendBroadcast(new Intent("numberChanged"));
                    // Copying stays on unless AUTO_COPY_ON_CREATE was stored as false.
                    if (((SharedPreferences) customEmailActivity.preferences.sharedPreferences).getBoolean("AUTO_COPY_ON_CREATE", true)) {
                        ((android.content.ClipboardManager) customEmailActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("email", string));
                        Toast.makeText(customEmailActivity, "Email copied", Toast.LENGTH_SHORT).show();
                    }
                    // Only success closes the screen; errors keep it open with a snackbar.
                    customEmailActivity.finish();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    customEmailActivity.showSnackbar(customEmailActivity.getString(R.string.email_create_error));
                    return;
                }
            case 5:
                JSONObject jSONObject2 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity2 = this.activity;
                customEmailActivity2.progressBar.setVisibility(View.GONE);
                customEmailActivity2.createMainLayout.setEnabled(true);
                customEmailActivity2.isCreating = false;
                try {
                    // A false status stores nothing. On success the fields sit under "data", with
                    // the token named email_token.
                    if (jSONObject2.getBoolean("status")) {
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("data");
                        String string3 = jSONObject3.getString("email");
                        String string4 = jSONObject3.getString("email_token");
                        customEmailActivity2.preferences.putString("OLD_API_EMAIL", string3);
                        customEmailActivity2.preferences.putString("OLD_API_TOKEN", string4);
                        customEmailActivity2.dbHelper.saveCredentials(string3, string4, "old");
                        customEmailActivity2.preferences.putString("CURRENT_API", "old");
                        customEmailActivity2.preferences.putString("EMAIL", string3);
                        customEmailActivity2.preferences.putString("TOKEN", string4);
                        LocalBroadcaster.getInstance(customEmailActivity2).sendBroadcast(new Intent("numberChanged"));
                        if (((SharedPreferences) customEmailActivity2.preferences.sharedPreferences).getBoolean("AUTO_COPY_ON_CREATE", true)) {
                            ((android.content.ClipboardManager) customEmailActivity2.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("email", string3));
                            Toast.makeText(customEmailActivity2, "Email copied", Toast.LENGTH_SHORT).show();
                        }
                        customEmailActivity2.finish();
                        return;
                    }
                    customEmailActivity2.showSnackbar(customEmailActivity2.getString(R.string.email_create_error));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    customEmailActivity2.showSnackbar(customEmailActivity2.getString(R.string.email_create_error));
                    return;
                }
            case 7:
                JSONObject jSONObject4 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity3 = this.activity;
                // Loading is cleared before handing off, so any failure from the handler only
                // needs the snackbar.
                customEmailActivity3.setLoading(false);
                customEmailActivity3.isCreating = false;
                try {
                    // The response carries the mailbox token, so only its arrival is logged
                    android.util.Log.d("CustomEmailActivity", "Custom email creation response received");
                    customEmailActivity3.handleOldApiResponse(jSONObject4);
                    return;
                } catch (Exception e) {
                    // Catches every exception from the handler, not only JSON errors.
                    android.util.Log.e("CustomEmailActivity", "Error handling successful email creation: ", e);
                    customEmailActivity3.showSnackbar(customEmailActivity3.getString(R.string.email_create_error));
                    return;
                }
            case 9:
                JSONObject jSONObject5 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity4 = this.activity;
                customEmailActivity4.setLoading(false);
                customEmailActivity4.isCreating = false;
                try {
                    customEmailActivity4.handleNewApiResponse(jSONObject5);
                    return;
                } catch (Exception e) {
                    customEmailActivity4.showSnackbar(customEmailActivity4.getString(R.string.email_create_error));
                    android.util.Log.e("CustomEmailActivity", "Error handling successful email creation with new API: ", e);
                    return;
                }
            case 11:
                JSONObject jSONObject6 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity5 = this.activity;
                try {
                    // First step of a two-request chain: the random old-API account is saved, then
                    // createCustomEmail runs on it.
                    if (jSONObject6.getBoolean("status")) {
                        JSONObject jSONObject7 = jSONObject6.getJSONObject("data");
                        String string5 = jSONObject7.getString("email");
                        String string6 = jSONObject7.getString("email_token");
                        android.util.Log.d("CustomEmailActivity", "Random email created successfully: ".concat(string5));
                        customEmailActivity5.preferences.putString("OLD_API_EMAIL", string5);
                        customEmailActivity5.preferences.putString("OLD_API_TOKEN", string6);
                        customEmailActivity5.dbHelper.saveCredentials(string5, string6, "old");
                        customEmailActivity5.preferences.putString("CURRENT_API", "old");
                        customEmailActivity5.preferences.putString("EMAIL", string5);
                        customEmailActivity5.preferences.putString("TOKEN", string6);
                        android.util.Log.d("CustomEmailActivity", "Now creating custom email...");
                        // Loading and creating stay set on success because the chained request is
                        // still running. Only the failure paths below clear them.
                        customEmailActivity5.createCustomEmail();
                        return;
                    }
                    customEmailActivity5.setLoading(false);
                    customEmailActivity5.isCreating = false;
                    android.util.Log.e("CustomEmailActivity", "Failed to create random email - API returned false");
                    customEmailActivity5.showSnackbar(customEmailActivity5.getString(R.string.email_create_error));
                    return;
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    customEmailActivity5.setLoading(false);
                    customEmailActivity5.isCreating = false;
                    android.util.Log.e("CustomEmailActivity", "Error parsing random email response", e);
                    customEmailActivity5.showSnackbar(customEmailActivity5.getString(R.string.email_create_error));
                    return;
                }
            case 13:
                JSONObject jSONObject8 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity6 = this.activity;
                customEmailActivity6.setLoading(false);
                try {
                    // The array is read before the list is cleared, so a malformed response keeps
                    // the previous domains on screen.
                    jSONArray = jSONObject8.getJSONArray("domains");
                } catch (Exception e) {
                    customEmailActivity6.showSnackbar(customEmailActivity6.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing new API domains: ", e);
                    return;
                }
                try {
                    customEmailActivity6.domains.clear();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // This shape gives only a name per domain, so every item is typed "Free".
                        customEmailActivity6.domains.add(new DomainItem(jSONArray.getJSONObject(i).getString("name"), "Free"));
                    }
                    // true routes the next creation to createNamedEmail, both here and in
                    // onUserEarnedReward.
                    customEmailActivity6.requestPending = true;
                    // The create button is rebound only after a list loads.
                    customEmailActivity6.createMainLayout.setOnClickListener(new ActionClickListener(customEmailActivity6, 0));
                    customEmailActivity6.updateDomainList();
                    customEmailActivity6.updateCreateButton();
                    return;
                } catch (Exception e) {
                    customEmailActivity6.showSnackbar(customEmailActivity6.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing new API domains: ", e);
                    return;
                }
            default:
                JSONObject jSONObject9 = (JSONObject) obj;
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity7 = this.activity;
                customEmailActivity7.setLoading(false);
                try {
                    // A false status shows an error without touching the current list.
                    if (!jSONObject9.getBoolean("status")) {
                        customEmailActivity7.showSnackbar(customEmailActivity7.getString(R.string.domain_load_error));
                        return;
                    }
                    jSONArray = jSONObject9.getJSONObject("data").getJSONArray("domains");
                } catch (Exception e) {
                    customEmailActivity7.showSnackbar(customEmailActivity7.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing domains: ", e);
                    return;
                }
                try {
                    customEmailActivity7.domains.clear();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject10 = jSONArray.getJSONObject(i);
                        // A missing type defaults to "Free".
                        customEmailActivity7.domains.add(new DomainItem(jSONObject10.getString("domain"), jSONObject10.optString("type", "Free")));
                    }
                    // false sends the next creation down the old-credential path.
                    customEmailActivity7.requestPending = false;
                    customEmailActivity7.createMainLayout.setOnClickListener(new ActionClickListener(customEmailActivity7, 0));
                    customEmailActivity7.updateDomainList();
                    customEmailActivity7.updateCreateButton();
                    return;
                } catch (Exception e) {
                    customEmailActivity7.showSnackbar(customEmailActivity7.getString(R.string.domain_load_error));
                    android.util.Log.e("CustomEmailActivity", "Error parsing domains: ", e);
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        switch (this.mode) {
            case 0:
                customEmailActivity.setLoading(false);
                customEmailActivity.showNetworkError(volleyError);
                return;
            case 3:
                // These modes used the progress bar rather than setLoading. They re-enable the
                // create button so the user can retry.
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
                // networkResponse is null when no HTTP reply arrived, e.g. on a timeout, so the
                // body is logged only when present. The bytes are decoded with the platform
                // default charset.
                com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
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
            // Error for the first step of the random-then-custom chain. It clears creating, which
            // that step's success path leaves set.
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
    public final void onItemClick(String str) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        customEmailActivity.selectedDomain.d("@" + str);
    }
}
