// Stand-in for Play Billing's BillingFlowParams (shrunk name "e_2"): keeps the product details params list and the
// subscription update params given by a "D" builder, as they were given.
package com.android.billingclient.api;

public final class e_2 {
    /** List of product details params ("d" items). */
    public final Object productDetailsParamsList;
    /** Subscription update params. */
    public final Object subscriptionUpdateParams;

    e_2(D builder) {
        this.productDetailsParamsList = builder.y;
        this.subscriptionUpdateParams = builder.z;
    }
}
