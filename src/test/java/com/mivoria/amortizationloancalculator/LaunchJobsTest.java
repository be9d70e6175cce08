/*
 * Checks what MainActivity and the application do against the local web API server at launch and
 * at each start. That covers device registration, session counting, the banner setting sent by the
 * server, interstitials on schedule and chart use, purchase checking and the review prompt. Tests
 * see that background calls have landed through the server's access counts and logged event types
 * for the app id, and through the app's shared preferences, polling them with waitUntil. The
 * server reads ShowMainBanner from a settings file that the whole run shares, so a change to it is
 * undone after each test.
 */
package com.mivoria.amortizationloancalculator;

import static com.mivoria.amortizationloancalculator.Support.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.activities.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** What happens on launch and on each start, ads and review. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    /**
     * The application context is enough for reading preference keys and preferences that the
     * activity also writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * bannerFollowsShowMainBanner writes 0 into the shared settings file; without this reset,
     * later tests and classes would get no banner.
     */
    @After
    public void restoreBannerSetting() throws Exception {
        setShowMainBanner(1);
    }

    /**
     * Preference keys are string resources, so the tests resolve them the same way the app does.
     */
    private String key(int id) {
        return context.getString(id);
    }

    /**
     * A banner counts as shown only when it is visible and holds exactly one TextView reading
     * "Ad".
     */
    private boolean shown(AdView banner) {
        return banner.getVisibility() == View.VISIBLE && banner.getChildCount() == 1
                && "Ad".equals(((TextView) banner.getChildAt(0)).getText().toString());
    }

    /** Reopens the calculator tab, so a new calculator view takes the banner settings. */
    private AdView reopenCalculator(MainActivity activity) {
        // Leaving for Saved and coming back builds a new calculator view, which reads the banner
        // preference afresh.
        tapText(activity.getWindow().getDecorView(), "Saved");
        tapText(activity.getWindow().getDecorView(), "Calculator");
        return activity.findViewById(R.id.adViewCalculator);
    }

    @Test
    public void launchRegistersOnceCountsSessionsAndOpensCalculator() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        String id = appId(activity);
        SharedPreferences prefs = prefs(activity);
        // One launch must register the app id, access the server once, log AppLaunched and store
        // the banner flag; the wait covers all of these because they land in no fixed order.
        waitUntil("the launch calls", () -> prefs.getBoolean(key(R.string.preference_app_id_added_key), false)
                && server().accessCount(id) == 1 && server().logTypes(id).contains("AppLaunched")
                && prefs.getBoolean(key(R.string.preference_app_show_banner_ad_key), false));
        assertFalse(id.isEmpty());
        // The server records the rooted flag that the app reports, and false is expected on this
        // emulated device.
        assertEquals(Boolean.FALSE, server().rooted(id));
        assertEquals("Calculator", activity.getActionBar().getTitle());
        ViewGroup tabs = activity.findViewById(R.id.nav_view);
        assertEquals(3, tabs.getChildCount());
        assertNotNull(activity.findViewById(R.id.etLoanAmount));

        // A stop and start counts as a new session: the server's access count and the stored
        // session count both reach 2, while the app id stays the same.
        controller.stop().start();
        waitUntil("the second start", () -> server().accessCount(id) == 2);
        assertEquals(2, prefs.getInt(key(R.string.preference_app_session_count_key), 0));
        assertEquals(id, appId(activity));
    }

    @Test
    public void bannerFollowsShowMainBannerAndInterstitialEveryThirdUse() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        SharedPreferences prefs = prefs(activity);
        waitUntil("the banner setting", () -> prefs.getBoolean(key(R.string.preference_app_show_banner_ad_key), false));
        assertTrue(shown(reopenCalculator(activity)));

        ((TextView) activity.findViewById(R.id.etLoanAmount)).setText("10000000");
        waitUntil("a calculation", () -> ((MyApplication) activity.getApplication()).getCurrentLoan() != null);
        // Clearing the log makes the InterstitialAd tag entries count only the seven uses below.
        ShadowLog.clear();
        int[] shownAfter = new int[7];
        // Uses alternate between the schedule and chart buttons, and after each one the looper is
        // run once so an ad can be logged.
        for (int use = 0; use < 7; use++) {
            activity.findViewById(use % 2 == 0 ? R.id.btnViewAmortizationSchedule : R.id.btnViewChart).performClick();
            waitUntil("the ad", () -> true);
            shownAfter[use] = ShadowLog.getLogsForTag("InterstitialAd").size();
        }
        // An interstitial comes on the first use and then on every third one: uses 1, 4 and 7.
        assertArrayEquals(new int[]{1, 1, 1, 2, 2, 2, 3}, shownAfter);

        // The new setting takes effect only after a start fetches it again; once the preference
        // turns false, the rebuilt banner is GONE.
        setShowMainBanner(0);
        controller.stop().start();
        waitUntil("the banner setting", () -> !prefs.getBoolean(key(R.string.preference_app_show_banner_ad_key), true));
        assertEquals(View.GONE, reopenCalculator(activity).getVisibility());
    }

    @Test
    public void purchasedFlagIsVerifiedOnStartAndTheBannerComesBack() {
        // Runs twice, so the check happens again on a fresh launch after the stored flags have
        // been forced to purchased.
        for (int launch = 1; launch <= 2; launch++) {
            prefs(context).edit().putBoolean(key(R.string.preference_app_purchased_key), true)
                    .putBoolean(key(R.string.preference_app_show_banner_ad_key), true).commit();

            ActivityController<MainActivity> controller = launch();
            MainActivity activity = controller.get();
            // The check at start is refused, so the purchased flag is cleared and the banner is
            // shown again.
            waitUntil("the refused verification", () -> !prefs(context).getBoolean(key(R.string.preference_app_purchased_key), true));
            waitUntil("the banner", () -> shown(activity.findViewById(R.id.adViewCalculator)));
            // Backing out finishes this screen; the next launch's screen gets its own result.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void reviewRunsOnceAfterFiveSessions() {
        String id = appId(context);
        // Five stored sessions plus this launch reach the number that triggers the review prompt.
        prefs(context).edit().putInt(key(R.string.preference_app_session_count_key), 5).commit();

        ActivityController<MainActivity> controller = launch();
        waitUntil("the review", () -> server().logTypes(id).contains("ReviewShown"));
        assertTrue(prefs(context).getBoolean(key(R.string.preference_app_review_shown_key), false));

        // The restart is the seventh session. ReviewShown must still be logged only once, because
        // the review-shown preference is now true.
        controller.stop().start();
        waitUntil("the seventh session", () -> server().accessCount(id) == 2);
        assertEquals(1, Collections.frequency(server().logTypes(id), "ReviewShown"));
    }
}
