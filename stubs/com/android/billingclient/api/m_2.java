// Stand-in for Play Billing's QueryProductDetailsParams (shrunk name "m_2"): the list of products to ask about.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.p_2;

public final class m_2 {
    /** Products asked for. */
    public p_2<n_2> a;
}
