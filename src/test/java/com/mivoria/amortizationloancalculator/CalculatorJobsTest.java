/*
 * Drives MainActivity's calculator tab the way a user types and taps. It then checks the formatted
 * results, the application's current loan and extra payments, the database, dialogs and toasts,
 * and the schedule, chart and extra-payment screens that the buttons start. Results are worked out
 * in the background, so after each input change a test waits with waitUntil, which runs the main
 * looper until a condition on the application's state holds, before it asserts. The local web API
 * server is started once before any launch, and each test begins with a newly launched
 * MainActivity.
 */
package com.mivoria.amortizationloancalculator;

import static com.mivoria.amortizationloancalculator.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.mivoria.amortizationloancalculator.activities.ExtraPaymentsActivity;
import com.mivoria.amortizationloancalculator.activities.GraphActivity;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.activities.ScheduleActivity;
import com.mivoria.amortizationloancalculator.data.DBHelper;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/** The calculator screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {
    /**
     * Kept with the activity so tests can read and set the current loan and the extra-payment list
     * that the calculator works from.
     */
    private MainActivity activity;
    private MyApplication app;

    /**
     * Must run before the first launch, because launch waits for the app's registration with this
     * server.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void launchApp() {
        activity = launch().get();
        app = (MyApplication) activity.getApplication();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private String result(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a loan the way a user does; the amount's digits are cents. */
    private void enterLoan(String amountCents, String rate, String years) {
        // The three fields each start their own recalculation, and all three must be filled before
        // a loan exists.
        field(R.id.etLoanAmount).setText(amountCents);
        field(R.id.etRate).setText(rate);
        field(R.id.etDurationYears).setText(years);
        // Waits for a loan whose rate is above zero, not just any loan, so the assertions see a
        // calculation that already has the rate in it.
        waitUntil("the results", () -> app.getCurrentLoan() != null && app.getCurrentLoan().rate > 0);
    }

    @Test
    public void calculateShowsPaymentTotalsAndNAForBadInput() {
        // At 6% a year the monthly rate is 0.5%, and 30 years gives 360 payments of $599.55; total
        // paid is the $100,000 principal plus $115,838.19 interest.
        enterLoan("10000000", "6.000%", "30");
        assertEquals("$100,000.00", field(R.id.etLoanAmount).getText().toString());
        assertEquals("$599.55", result(R.id.tvResultPayment));
        assertEquals("$115,838.19", result(R.id.tvResultTotalInterest));
        assertEquals("$215,838.19", result(R.id.tvResultTotalPaid));
        assertEquals("30 Yrs 0 Mo", result(R.id.tvResultPaidOffIn));
        assertEquals("$0.00", result(R.id.tvResultTotalSaved));

        // 10000 typed cents is a $100 monthly extra, so the shown payment rises by exactly 100 to
        // $699.55, payoff drops to 21 years and $39,900.25 of interest is saved.
        field(R.id.etExtraPayment).setText("10000");
        waitUntil("the extra payment", () -> app.getCurrentLoan().extraPayment == 100);
        assertEquals("$699.55", result(R.id.tvResultPayment));
        assertEquals("21 Yrs 0 Mo", result(R.id.tvResultPaidOffIn));
        assertEquals("$39,900.25", result(R.id.tvResultTotalSaved));

        // Emptying the years makes the input invalid: every result reads N/A and the current loan
        // becomes null, which later tests use to get "Calculation Required".
        field(R.id.etDurationYears).setText("");
        assertEquals("N/A", result(R.id.tvResultPayment));
        assertEquals("N/A", result(R.id.tvResultTotalSaved));
        assertNull(app.getCurrentLoan());
    }

    @Test
    public void rateDialogOpensOnTheRateDigitsAndOkKeepsTheResults() {
        enterLoan("10000000", "4.100%", "30");
        String payment = result(R.id.tvResultPayment);

        field(R.id.etRate).performClick();
        AlertDialog dialog = latestDialog();
        // There is one picker per rate digit, from whole percent down to thousandths, so 4.100%
        // opens as 4, 1, 0, 0.
        int[] pickers = {R.id.pickerRateWhole, R.id.pickerRateTenths, R.id.pickerRateHundreths, R.id.pickerRateThousandaths};
        int[] digits = new int[4];
        for (int i = 0; i < 4; i++) digits[i] = ((NumberPicker) dialog.findViewById(pickers[i])).getValue();
        assertArrayEquals(new int[]{4, 1, 0, 0}, digits);

        // OK rebuilds the rate from the unchanged digits, so both the rate text and the payment
        // must come back the same.
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitUntil("the recalculation", () -> app.getCurrentLoan() != null);
        assertEquals("4.100%", field(R.id.etRate).getText().toString());
        assertEquals(payment, result(R.id.tvResultPayment));
    }

    /** Taps a calculator button and builds the screen that it starts. */
    private <T extends android.app.Activity> T open(int buttonId, Class<T> screen) {
        // The click only records the started intent in the shadow. Building the target activity
        // from that intent and calling setup takes it through create, start and resume, so its
        // views exist.
        activity.findViewById(buttonId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void saveAs(String name) {
        // The save button opens a dialog whose etInput takes the name and whose positive button
        // tries the save.
        activity.findViewById(R.id.btnSaveLoan).performClick();
        ((EditText) latestDialog().findViewById(R.id.etInput)).setText(name);
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void saveLoanStoresItWithExtraPaymentsAndRefusesBadNames() {
        enterLoan("10000000", "6.000%", "30");
        // Adds the extra payment directly to the application's list; the paymentNo check below
        // shows that saving stores it with the loan.
        app.getExtraPayments().add(new ExtraPayment("", 12, 1000));
        saveAs("House");
        assertEquals("Loan Saved", ShadowToast.getTextOfLatestToast());
        // Reads the database directly, not through the UI. The amount 100000 shows that the stored
        // value is in dollars, not the cents that were typed.
        DBHelper db = new DBHelper(activity);
        db.open();
        ArrayList<Loan> loans = db.getLoans();
        db.close();
        assertEquals(1, loans.size());
        assertEquals("House", loans.get(0).name);
        assertEquals(100000, loans.get(0).amount, 0.001);
        assertEquals(12, loans.get(0).extraPayments.get(0).paymentNo);

        // Each refused save shows a dialog with its own title, not a toast. With the years
        // emptied, the save button shows "Calculation Required" instead of the name dialog.
        saveAs("House");
        assertEquals("Name Already Exists", latestDialogTitle());
        saveAs("");
        assertEquals("Name Required", latestDialogTitle());
        field(R.id.etDurationYears).setText("");
        activity.findViewById(R.id.btnSaveLoan).performClick();
        assertEquals("Calculation Required", latestDialogTitle());
    }

    @Test
    public void clearLoanResetsOnYesAndKeepsOnNo() {
        enterLoan("10000000", "6.000%", "30");
        app.getExtraPayments().add(new ExtraPayment("", 12, 1000));

        activity.findViewById(R.id.btnClearLoan).performClick();
        // Negative on the confirmation must leave both the fields and the extra-payment list
        // unchanged.
        tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("$100,000.00", field(R.id.etLoanAmount).getText().toString());
        assertEquals(1, app.getExtraPayments().size());

        activity.findViewById(R.id.btnClearLoan).performClick();
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        settle(); // the reset fields start calculations, whose results must not land
        assertEquals("N/A", result(R.id.tvResultPayment));
        assertNull(app.getCurrentLoan());
        // After Yes, saving is disabled and the fields show the defaults: zero amount, rate and
        // extra, 30 years and 0 months.
        assertFalse(activity.findViewById(R.id.btnSaveLoan).isEnabled());
        assertEquals("$0.00", field(R.id.etLoanAmount).getText().toString());
        assertEquals("0.000%", field(R.id.etRate).getText().toString());
        assertEquals("30", field(R.id.etDurationYears).getText().toString());
        assertEquals("0", field(R.id.etDurationMonths).getText().toString());
        assertEquals("$0.00", field(R.id.etExtraPayment).getText().toString());
        assertTrue(app.getExtraPayments().isEmpty());
    }

    @Test
    public void calculatorReadsTheLocalesCurrencyAndReloadsTheRate() {
        // The default locale is process-wide, so the finally block restores it for tests that
        // expect dollar formatting.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Expected texts come from the same locale's currency formatter, so no German
            // separators or symbol are written into the test.
            NumberFormat euro = NumberFormat.getCurrencyInstance();
            enterLoan("1000000", "6.000%", "30");
            // An appended digit is read as one more cent digit: 1000000 cents ($10,000) becomes
            // 10000000, which is 100,000, and that is what the wait checks.
            field(R.id.etLoanAmount).append("0");
            waitUntil("the amount", () -> app.getCurrentLoan() != null && app.getCurrentLoan().amount == 100000);
            assertEquals(euro.format(100000), field(R.id.etLoanAmount).getText().toString());
            assertEquals(euro.format(599.55), result(R.id.tvResultPayment));

            ExtraPaymentsActivity screen = open(R.id.btnAddViewExtraPayments, ExtraPaymentsActivity.class);
            addExtraPayment(screen, "50000", 10);
            // 50000 cents at payment 10 shows as 10=500.0.
            assertEquals("10=500.0", rows(screen.findViewById(R.id.lvExtraPayments)));

            // With no current loan, a new launch loads the saved loan into the fields.
            saveAs("Haus");
            app.setCurrentLoan(null);
            // The relaunch must reach the same euro payment, and the rate picker must open on 6.
            // This shows that the loaded rate goes through the locale formatter and back.
            activity = launch().get();
            waitUntil("the loaded loan", () -> result(R.id.tvResultPayment).equals(euro.format(599.55)));
            assertEquals("6.000%", field(R.id.etRate).getText().toString());
            field(R.id.etRate).performClick();
            assertEquals(6, ((NumberPicker) latestDialog().findViewById(R.id.pickerRateWhole)).getValue());
        } finally {
            Locale.setDefault(saved);
        }
    }

    private void addExtraPayment(ExtraPaymentsActivity screen, String amountCents, int paymentNo) {
        // The add dialog is opened from the options menu. Its amount is typed as cents and its
        // number picker chooses the payment number.
        shadowOf(screen).clickMenuItem(R.id.extra_payment_add);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.etExtraPaymentAmount)).setText(amountCents);
        ((NumberPicker) dialog.findViewById(R.id.numPicExtraPayment)).setValue(paymentNo);
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Joins the adapter's items into "paymentNo=amount" pairs in adapter order, separated by
     * spaces, so one string shows both order and values; an empty list gives "".
     */
    private String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ExtraPayment payment = (ExtraPayment) list.getAdapter().getItem(i);
            text.append(payment.paymentNo).append('=').append(payment.amount).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void extraPaymentsScreenKeepsOrderReplacesDeletesAndUpRecalculates() {
        enterLoan("10000000", "6.000%", "30");
        ExtraPaymentsActivity screen = open(R.id.btnAddViewExtraPayments, ExtraPaymentsActivity.class);
        ListView list = screen.findViewById(R.id.lvExtraPayments);

        addExtraPayment(screen, "50000", 10);
        addExtraPayment(screen, "20000", 3);
        // A second payment at number 10 replaces the first one instead of adding a row, and rows
        // stay sorted by payment number even though 3 was added after 10.
        addExtraPayment(screen, "70000", 10);
        assertEquals("3=200.0 10=700.0", rows(list));

        // A zero amount is refused with an "Error" dialog, and the list stays as it was.
        addExtraPayment(screen, "0", 5);
        assertEquals("Error", latestDialogTitle());
        assertEquals("3=200.0 10=700.0", rows(list));

        // Builds row 0's view from the adapter and taps its delete button; payment 3 is removed
        // without any confirmation.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDeleteExtraPayment).performClick();
        assertEquals("10=700.0", rows(list));

        // Up finishes the screen, and the calculator then recalculates with the remaining $700
        // extra, so the total saved moves off $0.00.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        waitUntil("the recalculation", () -> !result(R.id.tvResultTotalSaved).equals("$0.00"));
    }

    @Test
    public void scheduleListsEveryPaymentOrPromptsWithoutCalculation() {
        // With no valid loan, the schedule button shows a dialog instead of starting the schedule
        // screen.
        field(R.id.etDurationYears).setText("");
        activity.findViewById(R.id.btnViewAmortizationSchedule).performClick();
        assertEquals("Calculation Required", latestDialogTitle());

        enterLoan("10000000", "6.000%", "30");
        ScheduleActivity screen = open(R.id.btnViewAmortizationSchedule, ScheduleActivity.class);
        ListView list = screen.findViewById(R.id.lvSchedule);
        // The schedule screen sets its adapter only once the schedule has been built in the
        // background.
        waitUntil("the schedule", () -> list.getAdapter() != null);
        // 30 years is 360 rows. In row 1 the interest is 0.5% of $100,000 = $500.00, the principal
        // is $599.55 − $500.00 = $99.55, and the balance is $100,000 − $99.55 = $99,900.45.
        assertEquals(360, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) first.findViewById(R.id.schedulePayNum)).getText().toString());
        assertEquals("$99.55", ((TextView) first.findViewById(R.id.schedulePrincipal)).getText().toString());
        assertEquals("$500.00", ((TextView) first.findViewById(R.id.scheduleInterest)).getText().toString());
        assertEquals("$99,900.45", ((TextView) first.findViewById(R.id.scheduleBalance)).getText().toString());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void graphDrawsPaidBalanceAndInterestLines() {
        enterLoan("10000000", "6.000%", "30");
        GraphActivity screen = open(R.id.btnViewChart, GraphActivity.class);
        LineChart chart = screen.findViewById(R.id.chart);

        // No window measures the chart here, so it is laid out and drawn by hand into a 400 by 300
        // bitmap; the shadow canvas records every path paint and text drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        chart.layout(0, 0, 400, 300);
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        int[] colors = {R.color.red, R.color.green, R.color.blue};
        String[] labels = {"Paid", "Balance", "Interest"};
        // Exactly three line paths are drawn, in the order Paid, Balance, Interest, each with its
        // own color; the text event with the same index is the matching label.
        assertEquals(3, drawn.getPathPaintHistoryCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(screen.getColor(colors[i]), drawn.getDrawnPathPaint(i).getColor());
            assertEquals(labels[i], drawn.getDrawnTextEvent(i).text);
        }
    }
}
