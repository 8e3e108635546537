/*
 * Serves two callback roles, told apart by kind, with target cast to match: the billing methods
 * expect a HomeActivity and the OkHttp methods an AccountAdapter. A successful billing setup sets
 * the activity's billingReady flag and starts its subscription query, and a disconnect clears that
 * flag. The domain response is parsed on OkHttp's thread, and the names are added to the adapter
 * on the main thread.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.g;
import com.zalvonia.tempmail.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import ui.mail.AccountAdapter;

/**
 * Kind 3 is the home screen's billing connection: once connected, subscriptions are queried. Kind 5
 * receives the new API's domain list for an AccountAdapter, which stores the names in lower case.
 */
public final class DomainsCallback implements BillingClientStateListener, Callback {
    public final int kind;
    public final Object target;

    public DomainsCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBillingSetupFinished(g billingResult) {
        HomeActivity activity = (HomeActivity) target;
        // Only an a value of 0 marks billing ready. Any other value leaves billingReady as it was
        // and logs the c field.
        if (billingResult.a == 0) {
            activity.billingReady = true;
            activity.querySubscriptions();
        } else {
            Log.e("BillingClient", "Billing setup failed: " + billingResult.c);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((HomeActivity) target).billingReady = false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("EmailDeletion", "Failed to fetch new API domains", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        AccountAdapter adapter = (AccountAdapter) target;
        // Try-with-resources closes the response on every path, including the early return on a
        // failed status.
        try (Response answer = response) {
            if (!answer.isSuccessful()) {
                Log.e("EmailDeletion", "New API domains request failed: " + answer.code());
                return;
            }
            // Expects an object holding a domains array. For example,
            // {"domains":[{"name":"Mail.IO"}]} adds "mail.io". A missing key or malformed JSON
            // goes to the JSONException handler, and nothing is added.
            JSONArray domains = new JSONObject(answer.body().string()).getJSONArray("domains");
            // Names are added to adapter.domains on the main thread, where the adapter is used.
            // Existing entries are not cleared first.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (int i = 0; i < domains.length(); i++) {
                    adapter.domains.add(domains.optJSONObject(i).optString("name").toLowerCase());
                }
            });
        } catch (JSONException e) {
            Log.e("EmailDeletion", "Error parsing new API domains", e);
        }
    }
}
