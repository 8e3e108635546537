// Stand-in for Play Billing's QueryProductDetailsParams.Product (shrunk name "n_2"): a product id and a product type.
package com.android.billingclient.api;

public final class n_2 {
    /** Product id. */
    public final String a;
    /** Product type. */
    public final String b;

    public n_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
