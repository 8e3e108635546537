// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (shrunk name "k_2"): an offer token and its
// pricing phases.
package com.android.billingclient.api;

public final class k_2 {
    /** Offer token. */
    public final String a;
    /** Pricing phases. */
    public final PricingPhases b;

    public k_2(String offerToken, PricingPhases pricingPhases) {
        this.a = offerToken;
        this.b = pricingPhases;
    }
}
