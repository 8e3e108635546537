// Stand-in for Play Billing's PendingPurchasesParams (shrunk name "h_2"): an empty marker handed to the client builder.
package com.android.billingclient.api;

public final class h_2 {
}
