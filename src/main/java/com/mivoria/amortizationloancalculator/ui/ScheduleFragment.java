/*
 * Builds the current loan's payment-by-payment schedule off the main thread and shows it in a
 * list. onCreateView inflates the layout, finds the list and the progress container and calls
 * loadLoanIfAvailable. That method shows the progress view and runs the calculation on a single
 * worker thread. The worker reads the loan and extra payments from the application object and
 * formats one currency row per payment. It posts the result back through a Handler, where the
 * progress view is hidden and either the adapter is set or a dialog asks for a calculation first.
 */
package com.mivoria.amortizationloancalculator.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivoria.amortizationloancalculator.BaseFragment;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.adapters.ScheduleAdapter;
import com.mivoria.amortizationloancalculator.databinding.FragmentScheduleBinding;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.models.Schedule;
import com.mivoria.amortizationloancalculator.utils.CalculateUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScheduleFragment extends BaseFragment {

    private static String DEBUG_TAG = "ScheduleFrag";

    private ListView mLvSchedule;
    private boolean isViewShown = false;
    private LinearLayout progressContainer = null;
    private FragmentScheduleBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(DEBUG_TAG, "onCreateView");

        binding = FragmentScheduleBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        mLvSchedule = view.findViewById(R.id.lvSchedule);
        progressContainer = view.findViewById(R.id.loading_schedule_progress_container);

        if (!isViewShown) {
            loadLoanIfAvailable();
        }

        return view;
    }

    private void loadLoanIfAvailable() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Shown before the work starts and hidden again by whichever main-thread callback runs, in
        // both the loan and the no-loan branch.
        progressContainer.setVisibility(View.VISIBLE);
        // A new single-thread executor is made for each load. The shutdown below stops it
        // accepting more tasks but still runs the one already queued, after which its thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Views may only be touched on the main thread, so results come back through this Handler
        // bound to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        // Read on the main thread, because getActivity is null once the fragment is detached.
        MyApplication app = (MyApplication) getActivity().getApplication();

        executor.execute(() -> {
            Loan loan = app.getCurrentLoan();

            if (loan != null) {
                CalculateUtil cu = new CalculateUtil();
                // E.g. 15 years and 0 months gives 180 months.
                int durationInMonths = (loan.durationYears * 12) + loan.durationMonths;
                double scheduledPayment = cu.getMonthlyPayment(loan.amount, durationInMonths, loan.rate);

                ArrayList<ExtraPayment> ep = app.getExtraPayments();
                Amortization a = cu.getAmortization(loan.amount, durationInMonths, scheduledPayment, loan.rate, loan.extraPayment, ep);
                ArrayList<Schedule> schedules = new ArrayList<>();
                double principalPaid, interestPaid, balance;

                // One row per entry of principalHistory. interestHistory must be at least as long,
                // and balanceItemized at least one longer, because row i reads index i + 1 for its
                // balance.
                for (int i = 0; i < a.principalHistory.size(); i++) {
                    principalPaid = a.principalHistory.get(i);
                    interestPaid = a.interestHistory.get(i);
                    balance = a.balanceItemized.get(i + 1);
                    // Uses the currency format of the default locale; a new formatter is made for
                    // each row.
                    NumberFormat formatter = NumberFormat.getCurrencyInstance();

                    // Row numbers are 1-based strings, so the first payment is labelled 1.
                    schedules.add(new Schedule(Integer.toString(i + 1),
                            formatter.format(principalPaid),
                            formatter.format(interestPaid),
                            formatter.format(balance)));
                }

                handler.post(() -> {
                    // Nothing is shown once the fragment has left its activity.
                    if (getActivity() == null) return;
                    progressContainer.setVisibility(View.GONE);
                    ScheduleAdapter adapter = new ScheduleAdapter(getActivity(),
                            schedules.toArray(new Schedule[schedules.size()]));
                    // The adapter gets the rows copied into an array sized to the list.
                    mLvSchedule.setAdapter(adapter);
                });
            } else {
                handler.post(() -> {
                    if (getActivity() == null) return;
                    progressContainer.setVisibility(View.GONE);
                    new OkDialog(getActivity(), "Calculation Required",
                            "You must perform a loan calculation before a schedule can be shown.",
                            false, false).Show();
                });
            }
        });
        executor.shutdown();
    }
}
