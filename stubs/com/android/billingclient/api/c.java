// Stand-in for Play Billing's BillingClient (shrunk name "c"): connects at once and answers every call, as the real
// client does, on the main thread's next turn, from the store's catalogue (PRODUCTS) and the user's PURCHASES (empty
// unless a test fills it), so the purchase flow answers "not purchased".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class c {
    /** The store's catalogue: the four subscriptions, each with one offer of one priced phase. */
    public static final List<l_2> PRODUCTS = new ArrayList<>();

    static {
        String[][] catalogue = {{"monthly_subscription", "$2.99"}, {"monthly_subscription_trial", "$2.99"},
                {"yearly_subscription", "$19.99"}, {"weekly_subscription", "$0.99"}};
        for (String[] product : catalogue) {
            PricingPhases phases = new PricingPhases(List.of(new j_2(product[1])));
            PRODUCTS.add(new l_2(product[0], List.of(new k_2("offer-" + product[0], phases))));
        }
    }

    /** Purchases the user owns; empty by default, only tests add to it. */
    public static final List<Purchase> PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    c(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Starts the connection: reports setup finished with OK at once. */
    public void e(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(new g(0, "")));
    }

    /** Queries the purchases: answers OK with a copy of PURCHASES. */
    public void d(a_2 params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(PURCHASES);
        main.post(() -> listener.g(new g(0, ""), owned));
    }

    /** Queries product details: answers OK with the PRODUCTS whose id was asked for. */
    public void c(m_2 params, ProductDetailsResponseListener listener) {
        List<String> askedIds = new ArrayList<>();
        if (params != null && params.a != null) {
            for (n_2 product : params.a) {
                askedIds.add(product.a);
            }
        }
        List<l_2> found = new ArrayList<>();
        for (l_2 details : PRODUCTS) {
            if (askedIds.contains(details.c)) {
                found.add(details);
            }
        }
        D response = new D();
        response.y = found;
        main.post(() -> listener.a(new g(0, ""), response));
    }

    /**
     * Launches the purchase flow: returns OK and tells the builder's listener the outcome, which is
     * "not completed" unless PURCHASES holds something.
     */
    public g b(Activity activity, e_2 flowParams) {
        if (purchasesUpdatedListener != null) {
            List<Purchase> owned = new ArrayList<>(PURCHASES);
            main.post(() -> {
                if (owned.isEmpty()) {
                    purchasesUpdatedListener.c(new g(1, "Purchase not completed"), null);
                } else {
                    purchasesUpdatedListener.c(new g(0, ""), owned);
                }
            });
        }
        return new g(0, "");
    }

    /** Acknowledges a purchase: answers OK. */
    public void a(a_2 params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.a(new g(0, "")));
    }
}
