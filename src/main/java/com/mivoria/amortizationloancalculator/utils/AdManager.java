/*
 * Shows and hides a banner ad and shows a full-screen interstitial ad to users who have not bought
 * the app. It reads the purchased flag and banner setting from the app's shared preferences. The
 * constructor starts loading an interstitial at once, and each time one is dismissed or fails to
 * show, another load starts so one is kept ready. A host hands over its banner view through
 * setBannerAdView and reports purchase changes through appPurchasedStateChanged. It calls
 * restrictedFeatureAccessed on each use of a restricted feature, which shows the interstitial on
 * every third use.
 */
package com.mivoria.amortizationloancalculator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mivoria.amortizationloancalculator.R;

public class AdManager {
    private static final String DEBUG_TAG = "AdManager";
    /**
     * Used for preferences and ad loading. In showInterstitialAd it is cast to AppCompatActivity,
     * so it must be an AppCompatActivity for the interstitial to show.
     */
    private Context context;
    /**
     * Null until setBannerAdView is called; until then appPurchasedStateChanged does nothing.
     */
    private AdView adView;
    private int rewardAmount = 3; // show an ad every 3 times restricted features are used
    private SharedPreferences prefs;

    public AdManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        );
        loadInterstitialAd();
    }

    /**
     * Cleared again after an ad is dismissed or fails to show. showInterstitialAd checks it inside
     * its main-thread post before showing.
     */
    protected InterstitialAd mInterstitialAd;
    /**
     * Loads asynchronously, so the result arrives in the callback below, not when this method
     * returns.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        String adUnitId = "ca-app-pub-3940256099942544/1033173712"; // test ad unit id

        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.

                mInterstitialAd = interstitialAd;
                Log.i(DEBUG_TAG, "onAdLoaded");
                // The full-screen callback is attached to each loaded ad, so every ad carries its
                // own reload-on-close behavior.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing first keeps the closed ad from being shown again while the next
                        // one loads.
                        mInterstitialAd = null;
                        loadInterstitialAd(); // load another so it will be ready when trying to show
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        mInterstitialAd = null;
                        loadInterstitialAd(); // load another so it will be ready when trying to show
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(DEBUG_TAG, loadAdError.toString());
                // No new load is started from this branch, so show requests only log while the
                // reference stays null.
                mInterstitialAd = null;
            }
        });
    }
    /**
     * Hides the banner when purchased. When not purchased, it shows the banner and requests a
     * fresh banner ad.
     */
    public void appPurchasedStateChanged(boolean appPurchased) {
        Log.d(DEBUG_TAG, "appPurchasedStateChanged, adView==null" + (adView == null));
        if(adView != null) {
            adView.setVisibility(appPurchased ? View.GONE : View.VISIBLE);

            // The banner is loaded when it is shown again, that is when the app is not purchased.
            if(!appPurchased) {
                // The completion listener is empty, so the banner request below is sent without
                // waiting for initialization to finish.
                MobileAds.initialize(context, initializationStatus -> {
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    public void setBannerAdView(AdView adView) {
        this.adView = adView;

        // Both flags default to false. A banner appears only when the show-banner preference has
        // been stored as true and the purchased flag is not true; in every other case the view is
        // set to GONE.
        boolean appShowAdsShowBannerAd = prefs.getBoolean(context.getString(R.string.preference_app_show_banner_ad_key), false);
        boolean appPurchased = prefs.getBoolean(context.getString(R.string.preference_app_purchased_key), false);
        Log.d(DEBUG_TAG, "setBannerAdView.purchased=" + appPurchased);
        if(appShowAdsShowBannerAd) {
            if(!appPurchased) {
                adView.setVisibility(View.VISIBLE);

                MobileAds.initialize(context, initializationStatus -> {
                });

                // load the banner ad
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts restricted-feature uses in preferences and shows an interstitial when the count, read
     * before incrementing, is a multiple of rewardAmount. The count starts at 0, so with
     * rewardAmount 3 the ad is shown on the 1st, 4th and 7th use, and so on. Purchased users
     * neither see ads nor advance the count.
     */
    public void restrictedFeatureAccessed() {
        boolean appPurchased = prefs.getBoolean(context.getString(R.string.preference_app_purchased_key), false);
        if(!appPurchased) {
            int restrictedFeatureCount = prefs.getInt(context.getString(R.string.preference_restricted_feature_accessed_count_key), 0);
            Log.d(DEBUG_TAG, "RestrictedFeatureAccessed Count=" + restrictedFeatureCount);

            if (restrictedFeatureCount % rewardAmount == 0) { // Show interstitial ad
                showInterstitialAd();
            }

            restrictedFeatureCount += 1;

            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(context.getString(R.string.preference_restricted_feature_accessed_count_key), restrictedFeatureCount);
            // commit writes synchronously, so the next call reads the updated count.
            edit.commit();
        }
    }

    private void showInterstitialAd() {
        // Ad display must run on the main thread, so the check and show are posted to the main
        // looper. The null check runs when the post executes, not at the time of the call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.show((AppCompatActivity) context);
            } else {
                Log.d(DEBUG_TAG, "The rewarded ad wasn't ready yet.");
            }
        });
    }

}
