package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.g;

import java.util.List;

/**
 * Purchase updates for the home screen's billing client, which starts no purchase itself: they are
 * logged, and the subscription query on resume picks up any change.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public final int kind;

    public PurchasesListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(g billingResult, List<Purchase> purchases) {
        Log.d("BillingClient", "Purchases updated: " + billingResult.a);
    }
}
