/*
 * Shows the current loan's payment-by-payment schedule in a list. onCreate sets up the action bar,
 * progress container, list and banner, then loadLoanIfAvailable shows the progress view and
 * computes the amortization on a background thread. The finished rows, or a message that no loan
 * exists, are posted back to the main thread through a Handler, which hides the progress view in
 * both cases. Up asks the calculator fragment to recalculate, when one is set, before going back.
 */
package com.mivoria.amortizationloancalculator.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.BaseActivity;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.adapters.ScheduleAdapter;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.models.Schedule;
import com.mivoria.amortizationloancalculator.ui.CalculatorFragment;
import com.mivoria.amortizationloancalculator.utils.CalculateUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScheduleActivity extends BaseActivity {
    private ListView mLvSchedule;
    /**
     * Visible while the schedule is built; hidden by whichever result is posted back.
     */
    private LinearLayout progressContainer = null;

    private static String DEBUG_TAG = "ScheduleActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Log.d(DEBUG_TAG, "onCreate()");
        setContentView(R.layout.activity_schedule);

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            Log.d(DEBUG_TAG, "Action Bar Not Null");
            ab.setTitle("Amortization Schedule");
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        progressContainer = findViewById(R.id.loading_schedule_progress_container);
        mLvSchedule = findViewById(R.id.lvSchedule);

        AdView adView = findViewById(R.id.adViewSchedule);
        // adManager comes from BaseActivity and receives this screen's banner view.
        adManager.setBannerAdView(adView);

        loadLoanIfAvailable();
    }

    /**
     * Needs progressContainer and mLvSchedule set first, so onCreate calls it after the
     * findViewById lookups.
     */
    private void loadLoanIfAvailable(){
        //We need to close the keyboard if still active
        View view = this.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        //Show the loading progress UI
        progressContainer.setVisibility(View.VISIBLE);

        //Since we could be doing long processing here create a thread to do that
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Handler for communicating with UI thread
        final Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            //Get current loan settings
            Loan loan = ((MyApplication) this.getApplication()).getCurrentLoan();
            // A null loan means no calculation has been stored yet, so the else branch posts the
            // dialog instead of rows.
            if(loan != null){
                //Calculate the total number of payments and monthly amount
                CalculateUtil calcUtil = new CalculateUtil();
                // Example: 15 years and 0 months gives 180 payments.
                int payments = (loan.durationYears * 12) + loan.durationMonths;
                double monthlyPayment = calcUtil.getMonthlyPayment(loan.amount, payments, loan.rate);

                //Get the total amortization
                ArrayList<ExtraPayment> extraPayments = ((MyApplication) ScheduleActivity.this.getApplication()).getExtraPayments();
                Amortization amortization = calcUtil.getAmortization(loan.amount, payments, monthlyPayment, loan.rate, loan.extraPayment, extraPayments);

                //Put principal, interest, and balance due into array list of schedules in order to fill our listview
                ArrayList<Schedule> schedules = new ArrayList<>();

                // One row for each principalHistory entry. interestHistory is read at the same
                // index, so it must be at least as long.
                for (int i = 0; i < amortization.principalHistory.size(); i++) {
                    double principal = amortization.principalHistory.get(i);
                    double interest = amortization.interestHistory.get(i);
                    // Balance is read one index ahead, so row n shows balanceItemized entry n.
                    // This needs that list to have at least one more entry than principalHistory,
                    // e.g. 181 for 180 rows.
                    double balance = amortization.balanceItemized.get(i+1);
                    // Currency formatting follows the device's default locale.
                    NumberFormat format = NumberFormat.getCurrencyInstance();
                    // Row numbers are 1-based: index 0 becomes "1".
                    schedules.add(new Schedule(
                            (Integer.toString(i+1)),
                            format.format(principal),
                            format.format(interest),
                            format.format(balance)));
                }

                handler.post(() -> {
                    progressContainer.setVisibility(View.GONE);
                    // The adapter takes an array, so the rows are copied into one sized to the row
                    // count.
                    ScheduleAdapter adapter = new ScheduleAdapter(this, schedules.toArray(new Schedule[schedules.size()]));
                    mLvSchedule.setAdapter(adapter);
                });
            }
            else {
                handler.post(() -> {
                    progressContainer.setVisibility(View.GONE);
                    //Show a dialog to tell user to load a loan
                    OkDialog dlg = new OkDialog(this,
                            "Calculation Required",
                            "You must perform a loan calculation before a schedule can be shown.",
                            false,
                            false);
                    dlg.Show();
                });
            }
        });
        // Shutdown does not cancel the queued task; it lets the worker thread end once the
        // schedule is built.
        executor.shutdown();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up: recalculate through the registered calculator fragment, then act like Back.
        if (id == android.R.id.home) {
            CalculatorFragment fragmentCalculateLoan = ((MyApplication) this.getApplication()).calculatorFragment;
            if(fragmentCalculateLoan != null){
                fragmentCalculateLoan.calculate();
            }

            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
