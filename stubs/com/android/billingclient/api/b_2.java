// Stand-in for Play Billing's BillingClient.Builder (shrunk name "b_2"): holds the pending-purchases params, the purchases listener and the enable flag, and builds the stand-in client.
package com.android.billingclient.api;

import android.content.Context;

public final class b_2 {
    /** Pending purchases params. */
    public h_2 a;
    /** Listener told the outcome of purchase flows. */
    public PurchasesUpdatedListener c;
    /** Pending purchases enabled. */
    public boolean d;

    public b_2(Context context) {
    }

    /** Builds the client. */
    public c a() {
        return new c(this.c);
    }
}
