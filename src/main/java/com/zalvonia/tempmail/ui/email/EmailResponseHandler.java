package com.zalvonia.tempmail.ui.email;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import broadcast.LocalBroadcaster;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley callbacks for address creation. actionType 1 parses the new API's flat response; every
 * other value expects the old API's "status"/"data" wrapper.
 */
public final class EmailResponseHandler implements Response.ErrorListener, Response.Listener {
    public final int actionType;
    public final EmailFragment fragment;

    public EmailResponseHandler(EmailFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches do the same thing: clear the loading UI and show a retry toast.
        switch (actionType) {
            case 0:
                EmailFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();
                fragment.hideLoading();
                Toast.makeText(fragment.l(), "Failed to fetch email. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            default:
                EmailFragment fragment2 = this.fragment;
                fragment2.progressDialog.dismiss();
                fragment2.hideLoading();
                Toast.makeText(fragment2.l(), "Failed to fetch email. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        int i = actionType;
        // The cast runs before the switch, so a non-JSONObject response throws before any loading
        // UI is cleared.
        JSONObject jSONObject = (JSONObject) response;
        switch (i) {
            case 1:
                EmailFragment fragment2 = this.fragment;

                // The loading UI is cleared before parsing, so it ends even when parsing fails.
                fragment2.progressDialog.dismiss();
                fragment2.hideLoading();
                try {

                    // Both values are read before any write, so a missing key leaves stored
                    // credentials unchanged.
                    String email = jSONObject.getString("email");
                    String token = jSONObject.getString("token");

                    // Per-API keys keep each service's address for when CURRENT_API switches.
                    // "EMAIL"/"TOKEN" hold the active pair, which the copy button reads.
                    fragment2.prefs.putString("NEW_API_EMAIL", email);
                    fragment2.prefs.putString("NEW_API_TOKEN", token);
                    fragment2.prefs.putString("CURRENT_API", "new");
                    fragment2.prefs.putString("EMAIL", email);
                    fragment2.prefs.putString("TOKEN", token);
                    fragment2.emailStorage.saveCredentials(email, token, "new");
                    // Sent after the preferences are written, so receivers read the new address.
                    LocalBroadcaster.getInstance(fragment2.O()).sendBroadcast(new Intent("numberChanged"));
                    fragment2.emailTextView.setText(email);
                    SharedPreferences prefs = (SharedPreferences) fragment2.prefs.sharedPreferences;
                    // Auto-copy stays on unless the preference was explicitly set to false.
                    if (prefs.getBoolean("AUTO_COPY_ON_CREATE", true)
                    ) {
                        ClipboardManager clipboard = (ClipboardManager)
                                fragment2.N().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("email", email));
                        Toast.makeText(fragment2.l(), "Email copied", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(fragment2.l(),
                            "Error parsing response: " + ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                EmailFragment fragment3 = this.fragment;
                fragment3.progressDialog.dismiss();
                fragment3.hideLoading();
                try {
                    // A false "status" shows an error toast and keeps the existing credentials.
                    boolean status = jSONObject.getBoolean("status");
                    if (status) {
                        JSONObject data = jSONObject.getJSONObject("data");
                        String email = data.getString("email");
                        // The old API names the token "email_token", not "token".
                        String token = data.getString("email_token");
                        fragment3.prefs.putString("OLD_API_EMAIL", email);
                        fragment3.prefs.putString("OLD_API_TOKEN", token);
                        fragment3.prefs.putString("CURRENT_API", "old");
                        fragment3.prefs.putString("EMAIL", email);
                        fragment3.prefs.putString("TOKEN", token);
                        fragment3.emailStorage.saveCredentials(email, token, "old");
                        LocalBroadcaster.getInstance(fragment3.O()).sendBroadcast(new Intent("numberChanged"));

                        fragment3.emailTextView.setText(email);
                        SharedPreferences prefs = (SharedPreferences) fragment3.prefs.sharedPreferences;
                        if (prefs.getBoolean("AUTO_COPY_ON_CREATE", true)
                        ) {
                            ClipboardManager clipboard = (ClipboardManager)
                                    fragment3.N().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("email", email));
                            Toast.makeText(fragment3.l(), "Email copied", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment3.l(), "Error creating email", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(fragment3.l(),
                            "Error parsing response: " + ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
        }


    }

}
