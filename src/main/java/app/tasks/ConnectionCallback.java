/*
 * Handles the billing connection for AdsFreeActivity. Once setup succeeds, the activity loads the
 * plans. Then, only if the stored ads_free flag is true, the code builds subscription query params
 * and passes them to the billing client, with a BillingResponseListener of kind 0 to take the
 * answer. A disconnect is only logged; nothing reconnects here.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.util.Log;

import ads.free.billing.BillingResponseListener;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.g;
import com.zalvonia.tempmail.activity.AdsFreeActivity;

/**
 * The ad-free screen's billing connection: once connected the plans' prices are loaded, and a
 * subscriber's active subscription is queried for the membership view.
 */
public final class ConnectionCallback implements BillingClientStateListener {
    public final AdsFreeActivity activity;

    public ConnectionCallback(AdsFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(g billingResult) {
        // Any a value other than 0 stops here with the c field logged, so neither products nor
        // subscriptions are loaded.
        if (billingResult.a != 0) {
            Log.e("AdsFreeActivity", "Billing setup failed: " + billingResult.c);
            return;
        }
        activity.loadProducts();
        // The flag is read from the activity's own preferences, so a user not yet recorded as
        // ad-free never triggers the subscription query.
        if (((SharedPreferences) activity.preferences.sharedPreferences).getBoolean("ads_free", false)) {
            a_2 params = new a_2();
            params.a = "subs";
            activity.billingClient.d(params.a(), new BillingResponseListener(activity, 0));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("AdsFreeActivity", "Billing service disconnected");
    }
}
