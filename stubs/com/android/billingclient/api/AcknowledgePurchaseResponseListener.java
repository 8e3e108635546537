// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (callback shrunk to "a"): told the outcome of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void a(g result);
}
