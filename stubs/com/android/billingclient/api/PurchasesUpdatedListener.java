// Stand-in for Play Billing's PurchasesUpdatedListener (callback shrunk to "c"): told the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void c(g result, List<Purchase> purchases);
}
