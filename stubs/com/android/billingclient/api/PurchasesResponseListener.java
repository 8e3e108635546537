// Stand-in for Play Billing's PurchasesResponseListener (callback shrunk to "g"): receives the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void g(g result, List<Purchase> purchases);
}
