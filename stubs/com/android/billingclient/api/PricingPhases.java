// Stand-in for Play Billing's ProductDetails.PricingPhases: the list of pricing phases ("j_2" items) of an offer.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class PricingPhases {
    /** Pricing phases. */
    public final ArrayList<j_2> a;

    public PricingPhases(List<j_2> phases) {
        this.a = new ArrayList<>(phases);
    }
}
