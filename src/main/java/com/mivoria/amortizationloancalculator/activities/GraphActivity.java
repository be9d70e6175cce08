/*
 * Plots the current loan's amortization as a line chart with three series: paid, balance and
 * interest. onCreate sets up the action bar and chart, then loadLoanIfAvailable reads the loan and
 * extra payments from the application object. It computes the amortization with CalculateUtil on
 * the main thread and gives the chart one LineData. Without a current loan it shows a dialog
 * asking for a calculation first. Up asks the calculator fragment to recalculate, when one is set,
 * before going back.
 */
package com.mivoria.amortizationloancalculator.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mivoria.amortizationloancalculator.BaseActivity;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.ui.CalculatorFragment;
import com.mivoria.amortizationloancalculator.utils.CalculateUtil;

import java.util.ArrayList;

public class GraphActivity extends BaseActivity {
    private LineChart mLineChart;
    private static String DEBUG_TAG = "GraphActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide default night mode is forced off, keeping the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Log.d(DEBUG_TAG, "onCreate()");
        setContentView(R.layout.activity_graph);

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            Log.d(DEBUG_TAG, "Action Bar Not Null");
            ab.setTitle("Amortization Graph");
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        //Initialize our invoked controls
        mLineChart = findViewById(R.id.chart);

        //Check if there is a loan set for display and show it
        loadLoanIfAvailable();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Must run after mLineChart is assigned, since the loan branch calls setData on it. Reads the
     * shared loan state each time, so it plots whatever calculation was last stored on the
     * application. Unlike the schedule screen, all of this work runs on the main thread.
     */
    private void loadLoanIfAvailable(){
        //We need to close the keyboard if still active
        View view = this.getCurrentFocus();
        // getCurrentFocus is null when no view holds focus, and then there is no keyboard window
        // to hide.
        if(view != null){
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        //Get current loan settings
        Loan loan = ((MyApplication) this.getApplication()).getCurrentLoan();
        if(loan != null){
            //Calculate the total number of payments and monthly amount
            CalculateUtil calcUtil = new CalculateUtil();
            // Total months: e.g. 30 years and 6 months gives 30 * 12 + 6 = 366 payments.
            int payments = (loan.durationYears * 12) + loan.durationMonths;
            double monthlyPayment = calcUtil.getMonthlyPayment(loan.amount, payments, loan.rate);

            //Get the total amortization data
            ArrayList<ExtraPayment> extraPayments = ((MyApplication) GraphActivity.this.getApplication()).getExtraPayments();
            // Both the loan's own extra payment field and the per-payment extra payments list go
            // in, so the curves reflect both.
            Amortization amortization = calcUtil.getAmortization(loan.amount, payments, monthlyPayment, loan.rate, loan.extraPayment, extraPayments);

            //Convert itemized values into chart points
            ArrayList<Entry> paymentEntries = new ArrayList<>();
            ArrayList<Entry> balanceEntries = new ArrayList<>();
            ArrayList<Entry> interestEntries = new ArrayList<>();
            // Each series uses x = index + 1, so the first item plots at 1 rather than 0. The
            // value is turned into a float through its decimal string, e.g. 1234.56 becomes
            // 1234.56f, narrowing it to float precision. The three lists are read by separate
            // loops, so each series takes its own list's length.
            for (int i = 0; i < amortization.paidItemized.size(); i++)
                paymentEntries.add(new Entry((i+1), Float.valueOf(String.valueOf(amortization.paidItemized.get(i)))));
            for (int i = 0; i < amortization.balanceItemized.size(); i++)
                balanceEntries.add(new Entry((i+1), Float.valueOf(String.valueOf(amortization.balanceItemized.get(i)))));
            for (int i = 0; i < amortization.interestItemized.size(); i++)
                interestEntries.add(new Entry((i+1), Float.valueOf(String.valueOf(amortization.interestItemized.get(i)))));

            //Prepare Paid Total DataSet
            LineDataSet paidDataSet = new LineDataSet(paymentEntries, "Paid");
            // This setColors overload treats the ints as color resource ids and resolves them
            // through the given context.
            paidDataSet.setColors(new int[]{ R.color.red}, GraphActivity.this);
            paidDataSet.setDrawCircles(false); //Don't draw a circle at each item

            //Prepare Balance DataSet
            LineDataSet balanceDataSet = new LineDataSet(balanceEntries, "Balance");
            balanceDataSet.setColors(new int[]{ R.color.green}, GraphActivity.this);
            balanceDataSet.setDrawCircles(false); //Don't draw a circle at each item

            //Prepare Interest DataSet
            LineDataSet interestDataSet = new LineDataSet(interestEntries, "Interest");
            interestDataSet.setColors(new int[]{ R.color.blue}, GraphActivity.this);
            interestDataSet.setDrawCircles(false); //Don't draw a circle at each item

            // All three sets go into one LineData, so they draw on the same axes with a legend
            // built from their labels.
            LineData lineData = new LineData();
            lineData.addDataSet(paidDataSet);
            lineData.addDataSet(balanceDataSet);
            lineData.addDataSet(interestDataSet);

            mLineChart.setData(lineData);
        }
        else {
            //Show a dialog to tell user to load a loan
            OkDialog dlg = new OkDialog(this,
                    "Calculation Required",
                    "You must perform a loan calculation before the graph can be shown.",
                    false,
                    false);
            // Only the dialog is shown in this branch; the chart is left without data.
            dlg.Show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up: recalculate through the registered calculator fragment so its results are current,
        // then act like Back.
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
