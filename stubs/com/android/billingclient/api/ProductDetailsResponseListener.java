// Stand-in for Play Billing's ProductDetailsResponseListener (callback shrunk to "a"): receives the answer to a product details query; the product list is in response.y.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void a(g result, D response);
}
