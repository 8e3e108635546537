/*
 * Performs the confirmed deletion of an account, choosing the remote service by the domain of the
 * address. If the lowercased domain is in AccountAdapter.domains, the address gets an OkHttp
 * DELETE carrying a JSON token body, with a PreferencesManager built as the call callback. Every
 * other address goes through a ByteBodyRequest on a request queue, with TaskCallback and
 * DeleteErrorListener as its handlers. This method itself removes no local row.
 */
package ui.mail;

import app.tasks.TaskCallback;
import app.tasks.DeleteErrorListener;
import network.ByteBodyRequest;
import util.UrlBuilder;
import network.QueueFactory;

import settings.PreferencesManager;

import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AccountAdapter adapter;
    public final String email;
    public final String token;

    public DeleteConfirmListener(AccountAdapter adapter, String email, String token) {
        this.adapter = adapter;
        this.email = email;
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String token = this.token;
        AccountAdapter adapter = this.adapter;
        String domain = this.email;
        // Addresses on domains served by the new API are deleted there
        boolean isNewApi = false;
        if (domain != null) {
            boolean containsAt = domain.contains("@");
            if (containsAt) {
                int atIndex = domain.indexOf("@");
                int domainStart = atIndex + 1;
                domain = domain.substring(domainStart);
                domain = domain.toLowerCase();
                ArrayList<String> domains = adapter.domains;
                isNewApi = domains.contains(domain);
            }
        }

        if (isNewApi == true) {
            // The full address, not just its domain, is appended to the URL.
            domain = this.email;
            String newApiUrl = "https://api.internal.temp-mail.io/api/v3/email/";
            String url = UrlBuilder.join(newApiUrl, domain);
            Log.d("EmailDeletion", "New API URL: " + url);

            JSONObject jsonBody = new JSONObject();
            // If building the body fails, a toast reports it and no request is sent.
            try {
                jsonBody.put("token", token);
            } catch (JSONException jex) {
                jex.printStackTrace();
                String jsonError = "Error creating JSON body";
                adapter.showToast(jsonError);
                return;
            }

            String jsonString = jsonBody.toString();
            // The body is sent with the DELETE request, and the same JSON type is also set as an
            // explicit header.
            RequestBody postBody = RequestBody.create(jsonString, AccountAdapter.JSON_MEDIA_TYPE);
            Request deleteRequest = new Request.Builder()
                    .url(url)
                    .delete(postBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Call call = adapter.httpClient.newCall(deleteRequest);
            // The callback for the call receives the adapter and the token.
            PreferencesManager callback = new PreferencesManager(adapter, token, 6);
            call.enqueue(callback);
        } else {
            String apiKey = "YOUR_API_KEY";

            domain = this.email;
            String baseUrl = "https://tempbox.example/api/emails/" + apiKey + "/";
            String url = UrlBuilder.join(baseUrl, domain);
            // The key is masked before logging so it does not appear in the log.
            Log.d("EmailDeletion", "Tempbox API URL: " + url.replace(apiKey, "***"));

            TaskCallback success = new TaskCallback(adapter, 9, domain);
            DeleteErrorListener error = new DeleteErrorListener(8, adapter);
            // The success handler gets the adapter and the address; the error handler gets the
            // adapter.
            ByteBodyRequest deleteRequest = new ByteBodyRequest(1, url, null, success, error, 1);
            QueueFactory.newRequestQueue(adapter.context).add(deleteRequest);
        }
    }
}
