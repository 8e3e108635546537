// Stand-in for Play Billing's BillingResult (shrunk name "g"): a response code (0 = OK, 1 = user canceled) and a debug message.
package com.android.billingclient.api;

public final class g {
    /** Response code: 0 = OK, 1 = user canceled. */
    public final int a;
    /** Debug message. */
    public final String c;

    public g(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }
}
