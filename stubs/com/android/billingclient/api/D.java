// Stand-in for Play Billing's shrunk multi-role builder "D": builds a Product (y = id, z = type), builds
// BillingFlowParams (y = list of product details params, z = update params), and carries a product details
// response (y = list of product details).
package com.android.billingclient.api;

public final class D {
    public Object y;
    public Object z;

    /** Builds a product from y (product id) and z (product type). */
    public n_2 n() {
        return new n_2((String) y, (String) z);
    }

    /** Builds billing flow params from y (list of product details params) and z (update params). */
    public e_2 l() {
        return new e_2(this);
    }
}
