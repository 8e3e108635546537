/*
 * Volley success and error callback for EmailFragment's address-creation requests, with actionType
 * choosing how to read the reply. Type 1 reads the new API's flat {email, token}. Every other type
 * reads the old API's {status, data:{email, email_token}}. On success it writes the API-specific
 * and generic keys to preferences, records the credentials and broadcasts "numberChanged". It then
 * shows the address and, unless turned off, copies it to the clipboard.
 */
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

public final class EmailResponseHandler implements Response.ErrorListener, Response.Listener {
    /**
     * EmailFragment uses 1 and 3 as success handlers and 0 and 2 as error handlers.
     */
    public final int actionType;
    public final EmailFragment fragment;

    public EmailResponseHandler(EmailFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches behave the same: clear the loading state and show one failure toast.
        switch (actionType) {
            case 0:
                fragment.progressDialog.dismiss();
                fragment.hideLoading();
                Toast.makeText(fragment.getContext(), "Failed to fetch email. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            default:
                fragment.progressDialog.dismiss();
                fragment.hideLoading();
                Toast.makeText(fragment.getContext(), "Failed to fetch email. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The request is expected to deliver a JSONObject; this cast happens before the try blocks
        // below.
        JSONObject json = (JSONObject) response;
        switch (actionType) {
            case 1:
                // Loading is cleared before parsing, so a parse failure still leaves no spinner
                // running.
                fragment.progressDialog.dismiss();
                fragment.hideLoading();
                try {

                    String email = json.getString("email");
                    String token = json.getString("token");

                    // NEW_API_* keeps this backend's credentials separate from the old backend's.
                    // EMAIL and TOKEN hold whichever was created last, and EmailClickListener
                    // copies from EMAIL.
                    fragment.prefs.putString("NEW_API_EMAIL", email);
                    fragment.prefs.putString("NEW_API_TOKEN", token);
                    fragment.prefs.putString("CURRENT_API", "new");
                    fragment.prefs.putString("EMAIL", email);
                    fragment.prefs.putString("TOKEN", token);
                    fragment.emailStorage.saveCredentials(email, token, "new");
                    // Sent only after the preferences are written, because EmailFragment's
                    // receiver reads them when it runs.
                    LocalBroadcaster.getInstance(fragment.requireContext()).sendBroadcast(new Intent("numberChanged"));
                    fragment.emailTextView.setText(email);
                    SharedPreferences prefs = (SharedPreferences) fragment.prefs.sharedPreferences;
                    // Auto-copy is on unless the preference has been explicitly set to false.
                    if (prefs.getBoolean("AUTO_COPY_ON_CREATE", true)
                    ) {
                        ClipboardManager clipboard = (ClipboardManager)
                                fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("email", email));
                        Toast.makeText(fragment.getContext(), "Email copied", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(fragment.getContext(),
                            "Error parsing response: " + ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                return;

            // Reached for type 3 in practice, because EmailFragment never routes types 0 or 2 to
            // onResponse.
            default:
                fragment.progressDialog.dismiss();
                fragment.hideLoading();
                try {
                    // The status flag is read first; a false value skips all storage.
                    boolean status = json.getBoolean("status");
                    if (status) {
                        JSONObject data = json.getJSONObject("data");
                        String email = data.getString("email");
                        // The old backend names its token "email_token", but it is stored under
                        // the same token keys as the new one.
                        String token = data.getString("email_token");
                        fragment.prefs.putString("OLD_API_EMAIL", email);
                        fragment.prefs.putString("OLD_API_TOKEN", token);
                        fragment.prefs.putString("CURRENT_API", "old");
                        fragment.prefs.putString("EMAIL", email);
                        fragment.prefs.putString("TOKEN", token);
                        fragment.emailStorage.saveCredentials(email, token, "old");
                        // Preferences are written before this broadcast so the receiver sees the
                        // new address.
                        LocalBroadcaster.getInstance(fragment.requireContext()).sendBroadcast(new Intent("numberChanged"));

                        fragment.emailTextView.setText(email);
                        SharedPreferences prefs = (SharedPreferences) fragment.prefs.sharedPreferences;
                        if (prefs.getBoolean("AUTO_COPY_ON_CREATE", true)
                        ) {
                            ClipboardManager clipboard = (ClipboardManager)
                                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("email", email));
                            Toast.makeText(fragment.getContext(), "Email copied", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Nothing is stored when the server reports failure, so the previous
                        // address stays current.
                        Toast.makeText(fragment.getContext(), "Error creating email", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(fragment.getContext(),
                            "Error parsing response: " + ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
        }


    }

}
