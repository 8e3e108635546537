// Stand-in for Play Billing's QueryPurchasesParams / AcknowledgePurchaseParams builder (shrunk name "a_2"): one string
// (the product type or the purchase token) and a build method returning itself.
package com.android.billingclient.api;

public final class a_2 {
    /** Product type for a purchases query, or purchase token for an acknowledgement. */
    public String a;

    /** Builds the params (this object). */
    public a_2 a() {
        return this;
    }
}
