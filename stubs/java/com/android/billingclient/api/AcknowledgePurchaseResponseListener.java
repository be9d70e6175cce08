/* Plain stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not served here; no network): receives an acknowledgement's result. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
