package tasks;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.g;
import com.zalvonia.tempmail.HomeActivity;

import java.util.List;

/**
 * Answer to the home screen's subscription query: an active subscription makes the user premium,
 * none makes them not, and the stored "ads_free" flag follows.
 */
public final class SubscriptionsQueryListener implements PurchasesResponseListener {
    public final HomeActivity activity;

    public SubscriptionsQueryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(g billingResult, List<Purchase> purchases) {
        if (billingResult.a != 0) {
            Log.e("BillingClient", "Error querying subscriptions: " + billingResult.c);
            return;
        }
        boolean premium = purchases != null && !purchases.isEmpty();
        activity.isPremium = premium;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefsHelper.editor;
        editor.putBoolean("ads_free", premium);
        editor.apply();
    }
}
