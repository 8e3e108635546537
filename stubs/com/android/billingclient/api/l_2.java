// Stand-in for Play Billing's ProductDetails (shrunk name "l_2"): a product id and its subscription offers; there is
// no one-time offer.
package com.android.billingclient.api;

import java.util.List;

public final class l_2 {
    /** Product id. */
    public final String c;
    /** Subscription offers. */
    public final List<k_2> h;

    public l_2(String productId, List<k_2> offers) {
        this.c = productId;
        this.h = offers;
    }

    /** One-time purchase offer: none, since these are subscriptions. */
    public k_2 a() {
        return null;
    }
}
