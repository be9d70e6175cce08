/*
 * Covers the Saved and Settings tabs of MainActivity and the purchase and restore flows through
 * PurchaseUtil.shared. Loans are written to the database with DBHelper before launch. The UI is
 * driven by finding and tapping views by their text, and outcomes are read from list adapters,
 * dialogs, toasts, the clipboard, started intents, the PurchaseUtil log tag and the server's event
 * log. Purchase state is forced by reflection, either by clearing PurchaseUtil's product details
 * or by adding an owned purchase to its billing client's list.
 */
package com.mivoria.amortizationloancalculator;

import static com.mivoria.amortizationloancalculator.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.data.DBHelper;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.utils.PurchaseUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/** The Saved and Settings tabs, purchase and restore. */
@RunWith(RobolectricTestRunner.class)
public class SavedAndSettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Opens and closes its own DBHelper around each insert, so the launched app finds the loan
     * already stored.
     */
    private static void store(Context context, Loan loan) {
        DBHelper db = new DBHelper(context);
        db.open();
        db.addLoan(loan);
        db.close();
    }

    private static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void savedTabListsNewestFirstDeletesLoadsAndShowsEmptyText() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        store(context, new Loan("Old", 50000, 15, 0, 3.5, 0));
        // The assertions below show this loan's 250000, 6 and 4.25 coming back as amount, months
        // and rate, and its extra payment at number 24 coming back too.
        Loan newest = new Loan("New", 250000, 30, 6, 4.25, 0);
        newest.extraPayments.add(new ExtraPayment("New", 24, 5000));
        store(context, newest);

        // With no current loan, launch fills the calculator from the newest saved loan, so the
        // amount reads $250,000.00.
        MainActivity activity = launch().get();
        EditText amount = activity.findViewById(R.id.etLoanAmount);
        assertEquals("$250,000.00", amount.getText().toString());

        tapText(root(activity), "Saved");
        assertEquals("Saved", activity.getActionBar().getTitle());
        ListView list = activity.findViewById(R.id.lvSaved);
        // The list shows the newest first, so "New", stored second, is at position 0.
        assertEquals("New", ((Loan) list.getAdapter().getItem(0)).name);
        assertEquals("Old", ((Loan) list.getAdapter().getItem(1)).name);

        // Deleting asks for confirmation; only after the positive button are the toast shown and
        // the adapter shrunk to one row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnSavedDeleteLoan).performClick();
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Loan Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        MyApplication app = (MyApplication) activity.getApplication();
        // A current unsaved loan is set on purpose, so that Load must replace it rather than be
        // skipped.
        app.setCurrentLoan(new Loan("unsaved", 1000, 1, 0, 1, 0));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnSavedLoadLoan).performClick();
        waitUntil("the loaded loan", () -> activity.findViewById(R.id.etLoanAmount) != null
                && app.getCurrentLoan() != null && app.getCurrentLoan().amount == 250000);
        // Loading switches to the Calculator tab and fills its fields, including the months and
        // the saved extra payment.
        assertEquals("Calculator", activity.getActionBar().getTitle());
        assertEquals("4.250%", ((TextView) activity.findViewById(R.id.etRate)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.etDurationMonths)).getText().toString());
        assertEquals(24, app.getExtraPayments().get(0).paymentNo);

        tapText(root(activity), "Saved");
        ListView reloaded = activity.findViewById(R.id.lvSaved);
        // Deletes the last loan. Switching away and back rebuilds the Saved view, which then shows
        // the empty text.
        reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.btnSavedDeleteLoan).performClick();
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        tapText(root(activity), "Calculator");
        tapText(root(activity), "Saved");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSavedEmpty).getVisibility());
    }

    @Test
    public void settingsShowsSummariesCopiesAppIdMailsSupportAndLogs() {
        MainActivity activity = launch().get();
        String appId = appId(activity);
        tapText(root(activity), "Settings");
        assertEquals("Settings", activity.getActionBar().getTitle());
        // Each of these texts must be visible on the Settings screen, including the app id itself
        // and the not-purchased summary.
        for (String shown : new String[]{"About", appId, "support@loancalc.example", "Purchase", "Restore",
                activity.getString(R.string.purchase_agreement),
                "Not purchased. If you purchased this before from another device and/or you reinstalled the app, click Restore."}) {
            assertNotNull(shown, findText(root(activity), shown));
        }

        // Tapping the App Id row puts the id on the clipboard as plain text.
        tapText(root(activity), "App Id");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(appId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tapText(root(activity), "Contact Us");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Contact Us starts a chooser, and the email intent wrapped inside it carries the support
        // address and a subject tagged with the app id.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@loancalc.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("[AppId=" + appId + "]"));

        // Opening Settings logs InfoAccessed to the server in the background.
        waitUntil("the InfoAccessed log", () -> server().logTypes(appId).contains("InfoAccessed"));
    }

    private static boolean purchasedFlag(Context context) {
        return prefs(context).getBoolean(context.getString(R.string.preference_app_purchased_key), false);
    }

    @Test
    public void purchaseRunsTheBillingFlowAndEndsUnpaid() throws Exception {
        MainActivity activity = launch().get();
        // Clears the log so the Purchase Canceled message found later belongs to this flow.
        ShadowLog.clear();
        activity.findViewById(R.id.btnUpgradeAddFree).performClick();
        assertEquals("Purchase?", latestDialogTitle());
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitUntil("the cancelled purchase", () -> ShadowLog.getLogsForTag("PurchaseUtil").stream()
                .anyMatch(log -> log.msg.contains("Purchase Canceled")));
        assertEquals("Calculator", activity.getActionBar().getTitle());
        // Cancelling the billing flow leaves the app on Calculator and the purchased flag false.
        assertFalse(purchasedFlag(activity));

        // With productDetails set to null by reflection, a purchase from Settings cannot start and
        // shows "Purchasing Error".
        Field details = PurchaseUtil.class.getDeclaredField("productDetails");
        details.setAccessible(true);
        details.set(PurchaseUtil.shared, null);
        tapText(root(activity), "Settings");
        tapText(root(activity), "Purchase");
        assertEquals("Purchasing Error", latestDialogTitle());
    }

    /** Test-only: the billing stand-in answers unpaid unless a test hands it an owned purchase. */
    @SuppressWarnings("unchecked")
    private static void ownSubscription() throws Exception {
        // Reaches PurchaseUtil's billing client and its owned list by reflection, then adds a
        // PURCHASED purchase of sub1 built with the non-public constructor.
        Field client = PurchaseUtil.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        Field owned = BillingClient.class.getDeclaredField("owned");
        owned.setAccessible(true);
        Constructor<Purchase> purchase = Purchase.class.getDeclaredConstructor(String.class, String.class, int.class);
        purchase.setAccessible(true);
        ((List<Purchase>) owned.get(client.get(PurchaseUtil.shared))).add(purchase.newInstance(
                "com.mivoria.amortizationloancalculator.sub1", "token", Purchase.PurchaseState.PURCHASED));
    }

    @Test
    public void restoreReportsNothingToRestoreThenTheServersRefusal() throws Exception {
        MainActivity activity = launch().get();
        tapText(root(activity), "Settings");
        tapText(root(activity), "Restore");
        // With nothing owned, restore answers "Not Restored or Purchased".
        waitUntil("the restore answer", () -> latestDialogTitle().equals("Not Restored or Purchased"));

        // Once a purchase is owned, restore sends it to the server, and the server's refusal shows
        // "Not Purchased" with the flag left false.
        ownSubscription();
        tapText(root(activity), "Restore");
        waitUntil("the server's answer", () -> latestDialogTitle().equals("Not Purchased"));
        assertFalse(purchasedFlag(activity));
    }
}
