/* Plain stand-in for Google Play Billing's BillingClientStateListener (not served here; no network): told when the client connects or disconnects. */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
