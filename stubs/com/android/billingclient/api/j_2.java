// Stand-in for Play Billing's ProductDetails.PricingPhase (shrunk name "j_2"): a formatted price.
package com.android.billingclient.api;

public final class j_2 {
    /** Formatted price. */
    public final String a;

    public j_2(String formattedPrice) {
        this.a = formattedPrice;
    }
}
