/* Plain stand-in for Google Play Billing's ProductDetailsResponseListener (not served here; no network): receives a product details query's answer. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
