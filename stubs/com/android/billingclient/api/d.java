// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (shrunk name "d"): the product details and the
// offer token taken from a "D" builder.
package com.android.billingclient.api;

public final class d {
    public final l_2 productDetails;
    public final String offerToken;

    public d(D builder) {
        this.productDetails = (l_2) builder.y;
        this.offerToken = (String) builder.z;
    }
}
