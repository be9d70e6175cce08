/* Plain stand-in for Google Mobile Ads' InterstitialAd (not served here; no network): load always succeeds; show logs and reports shown, then dismissed. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown at once; the dismissal is posted to the main looper. */
    public void show(Activity activity) {
        Log.i(TAG, "show " + adUnitId);
        FullScreenContentCallback shownTo = callback;
        if (shownTo == null) {
            return;
        }
        shownTo.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(shownTo::onAdDismissedFullScreenContent);
    }
}
