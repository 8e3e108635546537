/*
 * Handles clicks for several screens in one class. The kind field picks the action, and target and
 * data are cast to whatever that action expects, so a wrong pairing fails with ClassCastException
 * when the view is clicked. Kind 0 closes a dialog and finishes the home screen. Kind 1 closes a
 * dialog and deletes the open message through one of two HTTP clients, chosen by the activity's
 * apiType. Kind 2 records a message and refreshes the list, kind 3 makes a saved address current,
 * and every other kind closes a dialog and then shows an interstitial or makes a new address.
 */
package app.ui.listeners;

import network.ByteBodyRequest;

import app.tasks.TaskRunnable;

import ads.free.billing.DetailsCallbacks;

import app.switchmail.EmailSwitchAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.activity.DetailsActivity;
import com.zalvonia.tempmail.listener.AdsListener;
import com.zalvonia.tempmail.model.EmailMessage;
import com.zalvonia.tempmail.ui.email.EmailFragment;
import com.zalvonia.tempmail.ui.switchmail.OnEmailClickListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import broadcast.LocalBroadcaster;
import network.QueueFactory;
import ui.mail.EmailAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 3 have their own case, and every other value
     * takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                ((Dialog) data).dismiss();
                homeActivity.finish();
                return;
            case 1:
                DetailsActivity detailsActivity = (DetailsActivity) target;
                ((Dialog) data).dismiss();
                // Only "old" and "new" send a request; any other apiType leaves the dialog
                // dismissed and does nothing else.
                if (detailsActivity.apiType.equals("old")) {
                    String id = detailsActivity.emailMessage.getId();
                    // A new Volley queue is created on every click and carries only this one
                    // request.
                    RequestQueue queue = QueueFactory.newRequestQueue(detailsActivity);
                    StringBuilder stringBuilder = new StringBuilder("https://tempinbox.example/api/messages/");
                    stringBuilder.append("YOUR_API_KEY");
                    stringBuilder.append("/message/");
                    stringBuilder.append(id);
                    String url = stringBuilder.toString();
                    // The message id is the last URL segment, and DetailsCallbacks kinds 1 and 2,
                    // both bound to the activity, are passed as the request's two callbacks.
                    queue.add(new ByteBodyRequest(1, url, null, new DetailsCallbacks(detailsActivity, 1), new DetailsCallbacks(detailsActivity, 2), 1));
                } else if (detailsActivity.apiType.equals("new")) {
                    StringBuilder stringBuilder = new StringBuilder("https://api.internal.temp-mail.io/api/v3/message/");
                    stringBuilder.append(detailsActivity.emailMessage.getId());
                    String url = stringBuilder.toString();
                    SharedPreferences sharedPreferences = (SharedPreferences) detailsActivity.prefsHelper.sharedPreferences;
                    // With an empty default, a missing token takes the toast branch below and no
                    // request is sent.
                    String token = sharedPreferences.getString("NEW_API_TOKEN", "");
                    Log.d("EmailDeletion", "API Token present: " + !TextUtils.isEmpty(token));
                    Log.d("EmailDeletion", "URL: " + url);
                    if (TextUtils.isEmpty(token)) {
                        Toast.makeText(detailsActivity, "API token is missing. Please generate an email first.", Toast.LENGTH_SHORT).show();
                    } else {
                        StringBuilder body = new StringBuilder("{ \"token\": ");
                        // JSONObject.quote escapes the token, so a token abc gives the body {
                        // "token": "abc" }, and quotes or backslashes in a token cannot break the
                        // JSON.
                        body.append(JSONObject.quote(token));
                        body.append(" }");
                        String json = body.toString();
                        OkHttpClient okHttpClient = new OkHttpClient();
                        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                        Request request = new Request.Builder().url(url).delete(RequestBody.create(json, mediaType)).addHeader("Content-Type", "application/json").addHeader("Accept", "*/*").addHeader("User-Agent", "Your User Agent").build();
                        // The request is handed to a TaskRunnable on a new Thread instead of
                        // running on the UI thread that delivers the click.
                        new Thread(new TaskRunnable(detailsActivity, okHttpClient, request, 1)).start();
                    }
                }
                return;
            case 2:
                EmailAdapter emailAdapter = (EmailAdapter) target;
                EmailMessage emailMessage = (EmailMessage) data;
                emailAdapter.adsListener.onEmailAction(emailMessage);
                // Stores the message id with itself as the key; notifyDataSetChanged then redraws
                // the rows so they can reflect the stored id.
                emailAdapter.prefs.putString(emailMessage.getId(), emailMessage.getId());
                emailAdapter.notifyDataSetChanged();
                return;
            case 3:
                EmailSwitchAdapter adapter = (EmailSwitchAdapter) target;
                Context context = view.getContext();
                // Moves the cursor to the tapped address's row before reading its token and type.
                adapter.cursor.moveToPosition(-1);
                // The loop body is empty because the condition itself advances the cursor; the
                // loop stops on the first row whose email column equals data.
                while (adapter.cursor.moveToNext() && !data.equals(adapter.cursor.getString(adapter.cursor.getColumnIndex("email")))) {
                }
                String token = adapter.cursor.getString(adapter.cursor.getColumnIndex("token"));
                String apiType = adapter.cursor.getString(adapter.cursor.getColumnIndex("api_type"));
                // A null or blank api_type, such as "  ", falls back to "old".
                if (apiType == null || apiType.trim().isEmpty()) {
                    apiType = "old";
                }
                OnEmailClickListener listener = adapter.clickListener;
                // When a listener is set, the chosen address, token and type go to it; otherwise
                // they are written to the status_app preferences and a numberChanged intent is
                // sent through LocalBroadcaster.
                if (listener != null) {
                    listener.onEmailClick((String) data, token, apiType);
                } else {
                    SharedPreferences.Editor edit = context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
                    edit.putString("EMAIL", (String) data);
                    edit.apply();
                    edit.putString("TOKEN", token);
                    edit.apply();
                    edit.putString("CURRENT_API", apiType);
                    edit.apply();
                    LocalBroadcaster.getInstance(context).sendBroadcast(new Intent("numberChanged"));
                }
                return;
            default:
                EmailFragment emailFragment = (EmailFragment) target;
                ((Dialog) data).dismiss();
                InterstitialAd interstitialAd = emailFragment.interstitialAd;
                // A null interstitialAd makes a new random address at once; when an ad is present,
                // this branch only shows the ad.
                if (interstitialAd != null) {
                    interstitialAd.show(emailFragment.requireActivity());
                } else {
                    emailFragment.createRandomEmail();
                }
                return;
        }
    }
}
