/*
 * Shows the current loan's amortization as a line chart of three series, paid, balance and
 * interest, each plotted against payment number. onCreateView inflates the layout through view
 * binding and gives the banner view to the activity's ad manager. It then finds the chart and
 * calls loadLoanIfAvailable. That method reads the loan and extra payments held by the application
 * object, runs the calculation on the main thread and sets the chart data. When no loan is held, a
 * dialog asks the user to run a calculation first.
 */
package com.mivoria.amortizationloancalculator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mivoria.amortizationloancalculator.BaseFragment;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.databinding.FragmentGraphBinding;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.utils.CalculateUtil;

import java.util.ArrayList;
import java.util.List;

public class GraphFragment extends BaseFragment {

    private static final String DEBUG_TAG = "GraphFragment";

    private LineChart mLineChart;
    /**
     * The load in onCreateView runs only while this is false.
     */
    private boolean isViewShown = false;
    private FragmentGraphBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Log.d(DEBUG_TAG, "onCreateView");

        binding = FragmentGraphBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        //banner ad
        ((MainActivity) getActivity()).adManager.setBannerAdView(binding.adViewGraph);

        // The ad call above casts the host to MainActivity, so any other host activity throws
        // ClassCastException there. The chart must be found before loadLoanIfAvailable, which sets
        // data on it.
        mLineChart = view.findViewById(R.id.chart);

        if (!isViewShown){
            loadLoanIfAvailable();
        }

        return view;
    }

    private void loadLoanIfAvailable() {
        // Hides the soft keyboard of whichever view holds focus; with no focused view there is
        // nothing to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        Loan loan = ((MyApplication)getActivity().getApplication()).getCurrentLoan();

        if (loan != null) {
            CalculateUtil cu = new CalculateUtil();
            // Total term in months, e.g. 30 years and 6 months gives 30 * 12 + 6 = 366.
            int durationInMonths = (loan.durationYears * 12) + loan.durationMonths;
            double scheduledPayment = cu.getMonthlyPayment(loan.amount, durationInMonths, loan.rate);

            ArrayList<ExtraPayment> ep = ((MyApplication)getActivity().getApplication()).getExtraPayments();
            // The schedule uses the scheduled payment plus the loan's own extra payment and the
            // listed extra payments; its three itemized lists feed the three series below.
            Amortization a = cu.getAmortization(loan.amount, durationInMonths, scheduledPayment, loan.rate, loan.extraPayment, ep);
            final List<Entry> paidItemized = new ArrayList<>();
            final List<Entry> interestItemized = new ArrayList<>();
            final List<Entry> balanceItemized = new ArrayList<>();

            // X values start at 1, so the first point is payment 1; each value passes through its
            // string form to become a float.
            for (int i=0;i<a.paidItemized.size();i++) {
                paidItemized.add(new Entry(i+1, Float.valueOf(String.valueOf(a.paidItemized.get(i)))));

            }

            for (int i=0; i <a.balanceItemized.size();i++) {
                balanceItemized.add(new Entry(i + 1, Float.valueOf(String.valueOf(a.balanceItemized.get(i)))));

            }
            for (int i=0;i<a.interestItemized.size();i++) {
                interestItemized.add(new Entry(i + 1, Float.valueOf(String.valueOf(a.interestItemized.get(i)))));
            }

            LineDataSet paidSet = new LineDataSet(paidItemized, "Paid");
            // Passing a Context makes setColors treat the ints as color resource ids and resolve
            // them, giving each series one color for its whole line.
            paidSet.setColors(new int[] {R.color.red}, getActivity());
            // Only the line is drawn, with no circle at each point.
            paidSet.setDrawCircles(false);

            LineDataSet balanceSet = new LineDataSet(balanceItemized, "Balance");
            balanceSet.setColors(new int[] {R.color.green}, getActivity());
            balanceSet.setDrawCircles(false);

            LineDataSet interestSet = new LineDataSet(interestItemized, "Interest");
            interestSet.setColors(new int[] {R.color.blue}, getActivity());
            interestSet.setDrawCircles(false);

            // The data sets are added in this order, which is their order in the chart data.
            LineData lineData = new LineData();
            lineData.addDataSet(paidSet);
            lineData.addDataSet(balanceSet);
            lineData.addDataSet(interestSet);
            // setData replaces any data the chart held before.
            mLineChart.setData(lineData);

        }
        else {
            // Reached when the application holds no current loan; no data is set, so the chart
            // stays empty.
            new OkDialog(getActivity(),"Calculation Required", "You must perform a loan calculation before the graph can be shown.",false,false).Show();
        }
    }

}
