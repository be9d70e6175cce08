/* Plain stand-in for Google Mobile Ads' InitializationStatus (not served here; no network): the value handed to the initialization listener. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {

    public InitializationStatus() {
    }
}
