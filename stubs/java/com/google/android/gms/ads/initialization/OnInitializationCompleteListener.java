/* Plain stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here; no network): called when MobileAds.initialize finishes. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
