/*
 * Checks that AdManager shows no ads once the purchase flag is stored. Accessing a restricted
 * feature neither records an interstitial show nor raises the access count. A banner view handed
 * to the manager, or made visible again before a purchase-state change, ends hidden and empty.
 * Flags are written straight into the app's preference file before the manager is built. The main
 * looper is drained after construction and after calls, so any posted work has run before the
 * assertions.
 */
package com.mivoria.amortizationloancalculator.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;
    private String countKey;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        prefs = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        countKey = activity.getString(R.string.preference_restricted_feature_accessed_count_key);
    }

    private AdManager newManager() {
        AdManager ads = new AdManager(activity);
        idle();
        return ads;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Interstitial shows are counted as ShadowLog entries under the InterstitialAd tag.
     */
    private static int shown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private void setFlag(int key, boolean value) {
        // commit writes synchronously, unlike apply, so the flag is stored before the manager
        // reads it.
        prefs.edit().putBoolean(activity.getString(key), value).commit();
    }

    @Test
    public void purchasedAppShowsNoAds() {
        setFlag(R.string.preference_app_purchased_key, true);
        // The banner flag is also set to true, so the test shows that the purchase flag outweighs
        // it.
        setFlag(R.string.preference_app_show_banner_ad_key, true);
        AdManager ads = newManager();

        ads.restrictedFeatureAccessed();
        idle();
        assertEquals(0, shown());
        assertEquals(0, prefs.getInt(countKey, 0));

        AdView banner = new AdView(activity);
        ads.setBannerAdView(banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());

        // The banner is made visible by hand, so the next call must actively hide it again rather
        // than merely leave it hidden.
        banner.setVisibility(View.VISIBLE);
        ads.appPurchasedStateChanged(true);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
