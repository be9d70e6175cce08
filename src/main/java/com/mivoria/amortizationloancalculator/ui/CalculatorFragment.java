/*
 * Reads the loan form and shows the monthly payment, total interest, total paid, payoff time and
 * saving. calculate parses five fields into a Loan, and a worker thread computes the base payment
 * and two amortizations: one with no extra payments, and one with the fixed monthly extra plus the
 * itemized extra payments held by MyApplication. A main-thread Handler then writes the results.
 * MyApplication's current loan is the shared state: a posted result sets it, clearResults and
 * clearInputs set it to null, and the save, extra payments, schedule and graph buttons check it
 * first. mLatestCalculation lets only the newest result reach the screen.
 */
package com.mivoria.amortizationloancalculator.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.BaseFragment;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.activities.ExtraPaymentsActivity;
import com.mivoria.amortizationloancalculator.activities.GraphActivity;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.activities.ScheduleActivity;
import com.mivoria.amortizationloancalculator.data.DBHelper;
import com.mivoria.amortizationloancalculator.databinding.FragmentCalculatorBinding;
import com.mivoria.amortizationloancalculator.dialogs.InputDialog;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.dialogs.RateDialog;
import com.mivoria.amortizationloancalculator.dialogs.YesNoDialog;
import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.utils.CalculateUtil;
import com.mivoria.amortizationloancalculator.utils.MoneyTextWatcher;
import com.mivoria.amortizationloancalculator.utils.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class CalculatorFragment extends BaseFragment {
    private static final String DEBUG_TAG = "CalculatorFragment";
    private FragmentCalculatorBinding binding;
    private EditText mEtLoanAmount;
    private EditText mEtRateAmount;
    private EditText mEtDurationYears;
    private EditText mEtDurationMonths;
    private EditText mEtExtraPayment;
    private TextView mResultPayment;
    private TextView mResultTotalInterest;
    private TextView mResultTotalPaid;
    private TextView mResultPaidOffIn;
    private TextView mResultTotalSaved;
    private AppCompatButton mBtnSaveLoan;
    private Button mBtnAddViewExtraPayments;
    private boolean isVisible = false;
    /**
     * True only while loadLoanIfAvailable writes the fields; calculate returns at once while it is
     * set.
     */
    private boolean isLoadingLoan = false;
    /**
     * Kept as fields so loadLoanIfAvailable can detach and reattach the same watchers around its
     * setText calls.
     */
    private MoneyTextWatcher mLoanAmountTextWatcher;
    private MoneyTextWatcher mExtraPaymentTextWatcher;
    private AdView adview;

    /**
     * The last inputs that all parsed. calculate writes all five together, and only when every
     * field parses.
     */
    private double mLoanAmount = 0;
    private double mExtraPayment = 0;
    private int mDurationYears = 0;
    private int mDurationMonths = 0;
    private double mRate = 0;
    // Counts calculations and clears on the main thread, so only the latest result is shown.
    private int mLatestCalculation = 0;

    /**
     * Parses fields on the main thread and gives the monthly payment inside the background task,
     * which makes its own CalculateUtil for the amortizations.
     */
    CalculateUtil mCU = new CalculateUtil();

    /**
     * Wires the form, then fills it from the current loan (or from the first saved loan when none
     * is current) and calculates. Listeners and result views are bound before any calculate call,
     * because calculate reads the fields and its posted result writes the TextViews and enables
     * the buttons.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Log.d(DEBUG_TAG, "onCreateView");
        binding = FragmentCalculatorBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        adview = binding.adViewCalculator;
        // The cast assumes the host activity is MainActivity, whose adManager shows the banner.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.adManager.setBannerAdView(adview);

        mEtLoanAmount = root.findViewById(R.id.etLoanAmount);
        mLoanAmountTextWatcher = new MoneyTextWatcher(mEtLoanAmount, this);
        mEtLoanAmount.addTextChangedListener(mLoanAmountTextWatcher);
        // Puts the cursor at the end of the amount when the field gains focus; the extra payment
        // field below does the same.
        mEtLoanAmount.setOnFocusChangeListener((view, b) -> {
            if (b) mEtLoanAmount.setSelection(mEtLoanAmount.getText().length());
        });

        mEtRateAmount = root.findViewById(R.id.etRate);
        // Both listeners open the rate dialog. Focus covers the tap that first focuses the field,
        // and click covers taps while it already has focus.
        mEtRateAmount.setOnClickListener(view -> {
            loadRateDialog();
        });
        mEtRateAmount.setOnFocusChangeListener((view, b) -> {
            if (b){
                loadRateDialog();
            }
        });

        mEtExtraPayment = root.findViewById(R.id.etExtraPayment);
        mExtraPaymentTextWatcher = new MoneyTextWatcher(mEtExtraPayment, this);
        mEtExtraPayment.addTextChangedListener(mExtraPaymentTextWatcher);
        mEtExtraPayment.setOnFocusChangeListener((view, b) -> {
            if (b) mEtExtraPayment.setSelection(mEtExtraPayment.getText().length());
        });

        mEtDurationYears = root.findViewById(R.id.etDurationYears);
        // Each edit of years or months recalculates, including text set by clearInputs and
        // loadLoanIfAvailable; edits during a load are ignored through isLoadingLoan.
        mEtDurationYears.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                calculate();
            }
        });

        mEtDurationMonths = root.findViewById(R.id.etDurationMonths);
        mEtDurationMonths.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                calculate();
            }
        });

        mBtnAddViewExtraPayments = root.findViewById(R.id.btnAddViewExtraPayments);
        // Extra payments can be edited only after a calculation has set the current loan.
        mBtnAddViewExtraPayments.setOnClickListener(view -> {
            MyApplication myApp = (MyApplication) getActivity().getApplication();
            if(myApp.getCurrentLoan() == null){
                new OkDialog(getActivity(), "Calculation Required", "A calculation is required to add extra payments. First perform a calculation then tap this button again.").Show();
                return;
            }
            Intent intent = new Intent(getActivity(), ExtraPaymentsActivity.class);
            startActivity(intent);
        });

        mResultPayment = root.findViewById(R.id.tvResultPayment);
        mResultTotalInterest = root.findViewById(R.id.tvResultTotalInterest);
        mResultTotalPaid = root.findViewById(R.id.tvResultTotalPaid);
        mResultPaidOffIn = root.findViewById(R.id.tvResultPaidOffIn);
        mResultTotalSaved = root.findViewById(R.id.tvResultTotalSaved);
       
        mBtnSaveLoan = root.findViewById(R.id.btnSaveLoan);
        // Saving needs a current loan. The name is checked in the dialog's OK handler, where an
        // empty or already used name shows a dialog and writes nothing.
        mBtnSaveLoan.setOnClickListener(view -> {
            MyApplication myApp = (MyApplication) getActivity().getApplication();
            Loan loan = myApp.getCurrentLoan();
            if(loan != null){
                InputDialog dlg = new InputDialog(getActivity(), "Save Loan", "Desired name of loan (e.g. MyHamptonHouse Loan).");
                dlg.setOkHandlerListener(() -> {
                    String loanName = dlg.getInputText();
                    if(!TextUtils.isEmpty(loanName)) {
                        // The database is opened only for the name check and the insert, and it is
                        // closed on each path after them.
                        DBHelper helper = new DBHelper(getActivity());
                        helper.open();
                        if (!helper.loanExists(loanName)) {
                            // Renames the application's current loan object itself, so it keeps
                            // this name until the next calculation replaces it with a new
                            // "unsaved" loan.
                            loan.name = loanName;
                            // The loan is saved with the itemized extra payments held by MyApplication.
                            loan.extraPayments = myApp.getExtraPayments();
                            boolean result = helper.addLoan(loan);
                            if (result == true) {
                                Toast.makeText(getActivity(), "Loan Saved", Toast.LENGTH_LONG).show();
                            } else {
                                // Goes back to the name every calculated loan starts with, so a
                                // failed save does not leave a name that was never stored.
                                loan.name = "unsaved";
                                new OkDialog(getActivity(), "Problem Saving", "Problem saving the loan.", false, false).Show();
                            }
                        } else {
                            new OkDialog(getActivity(), "Name Already Exists", "The name you provided for the loan already exists.", false, false).Show();
                        }
                        helper.close();
                    } else {
                        new OkDialog(getActivity(), "Name Required", "Empty strings are not allowed for the loan", false, false).Show();
                    }
                });
                dlg.show();
            } else {
                new OkDialog(getActivity(), "Calculation Required", "You must perform a loan calculation before you can save the loan.", false, false).Show();
            }
        });

        AppCompatButton btnClearLoan = root.findViewById(R.id.btnClearLoan);
        btnClearLoan.setOnClickListener(view -> {
            YesNoDialog dialog = new YesNoDialog(getActivity(), "Are you sure","All fields, extra payments, schedule and graph will be cleared.\n\nAre you sure you want to clear the loan?");
            dialog.setHandlerListener((val)->{
                if (val == YesNoDialog.BUTTON_YES) {
                    MyApplication myApp = (MyApplication) getActivity().getApplication();
                    // Emptied before clearInputs, because clearInputs's setText calls on the
                    // duration fields start calculations that read this list.
                    myApp.getExtraPayments().clear();
                    clearInputs();
                }
            });
            dialog.Show();
        });

        AppCompatButton btnViewAmortizationSchedule = root.findViewById(R.id.btnViewAmortizationSchedule);
        // Like the graph button below, this needs a current loan and notifies the ad manager
        // before opening its screen.
        btnViewAmortizationSchedule.setOnClickListener(view -> {
            MyApplication myApp = (MyApplication) getActivity().getApplication();
            if(myApp.getCurrentLoan() == null){
                new OkDialog(getActivity(), "Calculation Required", "A calculation is required to view the amortization schedule. First perform a calculation then tap this button again.").Show();
                return;
            }
            MainActivity activity = (MainActivity)getActivity();
            activity.adManager.restrictedFeatureAccessed();

            Intent intent = new Intent(getActivity(), ScheduleActivity.class);
            startActivity(intent);
        });

        AppCompatButton btnViewChart = root.findViewById(R.id.btnViewChart);
        btnViewChart.setOnClickListener(view -> {
            MyApplication myApp = (MyApplication) getActivity().getApplication();
            if(myApp.getCurrentLoan() == null){
                new OkDialog(getActivity(), "Calculation Required", "A calculation is required to view the graph. First perform a calculation then tap this button again.").Show();
                return;
            }
            MainActivity activity = (MainActivity)getActivity();
            activity.adManager.restrictedFeatureAccessed();

            Intent intent = new Intent(getActivity(), GraphActivity.class);
            startActivity(intent);
        });

        AppCompatButton btnUpgradeAddFree = root.findViewById(R.id.btnUpgradeAddFree);
        // Confirms with the purchase agreement text before MainActivity moves to settings and the
        // purchase.
        btnUpgradeAddFree.setOnClickListener(view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Purchase?");
            alertDialog.setMessage(getActivity().getString(R.string.purchase_agreement) + "\n\nDo you want to continue?");
            alertDialog.setPositiveButton("Yes", (dlg, which) -> {
                MainActivity activity = (MainActivity)getActivity();
                activity.NavigateToSettingsAndPurchase();
            });
            alertDialog.setNegativeButton("No", (dlg, which) -> { });
            alertDialog.show();
        });

        // These stay disabled until a calculation's posted result enables them.
        mBtnSaveLoan.setEnabled(false);
        mBtnAddViewExtraPayments.setEnabled(false);

        mEtLoanAmount.requestFocus();
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        // With no current calculation (for example, on first start), the first loan from getLoans
        // becomes current and is shown.
        if(myApp.getCurrentLoan() == null){
            // ok to set to default so let's load any saved loan if any exist
            DBHelper helper = new DBHelper(getActivity());
            helper.open();
            ArrayList<Loan> loans = helper.getLoans();
            helper.close();
            if(loans.size() > 0) {
                // let's load first loan
                myApp.setCurrentLoan(loans.get(0));
                loadLoanIfAvailable();
                calculate();
            }
        }

        // Fills the fields from MyApplication's current loan, so coming back to this fragment
        // shows the last calculation, then recalculates. With no loan, calculate runs on whatever
        // the fields hold.
        if(isVisible == false) {
            loadLoanIfAvailable();
            calculate();
        }

        KeyboardVisibilityEvent.setEventListener( getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
            }
        });

        myApp.calculatorFragment = this;

        return root;
    }

    /**
     * Opens RateDialog at the field's current rate. On OK, the dialog's text replaces the field
     * and calculate is called directly, since the rate field has no text watcher.
     */
    private void loadRateDialog(){
        // Every "%" is removed before parsing, so "4.500%" opens the dialog at 4.5.
        Double rate = Double.valueOf(mEtRateAmount.getText().toString().replaceAll("[%]", ""));
        RateDialog dlg = new RateDialog(getActivity(), rate);
        dlg.setOkHandlerListener(() -> {
            mEtRateAmount.setText(dlg.getValue());
            // Moving focus away lets the next tap refocus the rate field and reopen the dialog.
            mEtDurationYears.requestFocus();
            calculate();
        });
        dlg.show();
    }

    /**
     * Resets the current loan, the fields and the results. The duration setText calls run
     * calculate on partly reset fields, for example 30 years with the old months. clearResults
     * runs last and moves mLatestCalculation on, so those results are dropped and N/A stays on
     * screen.
     */
    private void clearInputs(){
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        myApp.setCurrentLoan(null);
        mEtLoanAmount.setText("$0.00");
        mEtRateAmount.setText("0.000%");
        mEtDurationYears.setText("30");
        mEtDurationMonths.setText("0");
        mEtExtraPayment.setText("$0.00");
        mBtnSaveLoan.setEnabled(false);
        mBtnAddViewExtraPayments.setEnabled(false);
        clearResults();
    }

    /**
     * Copies the current loan, if there is one, into the fields without starting any calculation;
     * the caller calculates once afterwards.
     */
    private void loadLoanIfAvailable(){
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        Loan loan = myApp.getCurrentLoan();
        if(loan != null){
            Log.d(DEBUG_TAG, "Loan Amount = " + loan.amount);
            Log.d(DEBUG_TAG, "Loan Rate = " + loan.rate);
            Log.d(DEBUG_TAG, "Loan Duration = " + loan.durationYears + "," + loan.durationMonths);

            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
            DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
            // The money watchers are detached while the fields are written. The duration watchers
            // stay attached, but their calculate calls return early while isLoadingLoan is true.
            mEtLoanAmount.removeTextChangedListener(mLoanAmountTextWatcher);
            mEtExtraPayment.removeTextChangedListener(mExtraPaymentTextWatcher);
            isLoadingLoan = true;
            Log.d(DEBUG_TAG, "IsLoading = True");
            // calculate reads this back in the same locale, e.g. "$250,000.00" gives 250000.00.
            mEtLoanAmount.setText(formatCurrency.format(loan.amount));
            // Three decimals with a "." in every locale plus "%", the form calculate strips and
            // parses, e.g. 4.5 gives "4.500%".
            mEtRateAmount.setText(df.format(loan.rate) + "%");
            mEtDurationYears.setText(Integer.toString(loan.durationYears));
            mEtDurationMonths.setText(Integer.toString(loan.durationMonths));
            // Uses the same currency format as the amount, so calculate reads both back the same
            // way.
            mEtExtraPayment.setText(formatCurrency.format(loan.extraPayment));
            isLoadingLoan = false;
            Log.d(DEBUG_TAG, "IsLoading = False");
            // Reattaching does not fire the watchers, so the text set above stays as written until
            // the user edits it.
            mEtLoanAmount.addTextChangedListener(mLoanAmountTextWatcher);
            mEtExtraPayment.addTextChangedListener(mExtraPaymentTextWatcher);
        } else {
            Log.d(DEBUG_TAG, "Loan IS null");

        }
    }

    /**
     * Parses all five fields. If any field fails, the results and the current loan are cleared.
     * Otherwise the values are stored and a background task computes the base payment and two
     * amortizations. The display is then posted back to the main thread, tagged with a run number
     * so that an older result cannot overwrite a newer one.
     */
    public void calculate(){
        String value;

        // During a load, each setText would otherwise calculate on a mix of old and new field
        // values.
        if(isLoadingLoan)
            return;

        Log.d(DEBUG_TAG, "calculate");

        // Any failed field turns this false. Parsing continues for the rest, but then nothing is
        // stored or calculated and the results are cleared.
        boolean parseSuccess = true;

        // The money fields are read in the default locale's currency format, e.g. "$1,200.50"
        // gives 1200.50.
        value = StringUtil.moneyToNumber(mEtLoanAmount.getText().toString());
        double loanAmount;
        // A failed field counts as 0 only locally; parseSuccess going false keeps that 0 from
        // being used.
        if(mCU.tryParseDouble(value) == true)
            loanAmount = Double.parseDouble(value);
        else {
            loanAmount = 0;
            parseSuccess = false;
            Log.d(DEBUG_TAG, "Failed to parse loan amount: " + value);
        }

        value = StringUtil.moneyToNumber(mEtExtraPayment.getText().toString());
        double extraPayment;
        if(mCU.tryParseDouble(value) == true)
            extraPayment = Double.parseDouble(value);
        else {
            extraPayment = 0;
            parseSuccess = false;
            Log.d(DEBUG_TAG, "Failed to parse extra payment: " + value);
        }

        // The rate is percent text with only "%" removed, so "4.500%" gives 4.5.
        value = mEtRateAmount.getText().toString().replace("%","");
        double rate;
        if(mCU.tryParseDouble(value) == true)
            rate = Double.parseDouble(value);
        else {
            rate = 0;
            parseSuccess = false;
            Log.d(DEBUG_TAG, "Failed to parse rate");
        }

        // Durations must be plain integers, such as "30" years and "6" months.
        value = mEtDurationYears.getText().toString();
        int durationYears;
        if(mCU.tryParseInt(value) == true)
            durationYears = Integer.parseInt(value);
        else {
            durationYears = 0;
            parseSuccess = false;
            Log.d(DEBUG_TAG, "Failed to parse duration years");
        }

        value = mEtDurationMonths.getText().toString();
        int durationMonths;
        if(mCU.tryParseInt(value) == true)
            durationMonths = Integer.parseInt(value);
        else {
            durationMonths = 0;
            parseSuccess = false;
            Log.d(DEBUG_TAG, "Failed to parse duration months");
        }

        if(parseSuccess == true) {
            mLoanAmount = loanAmount;
            mExtraPayment = extraPayment;
            mDurationYears = durationYears;
            mDurationMonths = durationMonths;
            mRate = rate;

            // Snapshot for the background task, so later edits to the fields or the m-prefixed
            // values do not change a running calculation.
            Loan loan = new Loan("", mLoanAmount, mDurationYears, mDurationMonths, mRate, mExtraPayment);
            // Each run takes the next number. Its posted result is shown only if no later
            // calculate or clearResults has moved mLatestCalculation on. For example, typing "3"
            // then "30" in years starts runs 5 and 6, and only run 6 is shown.
            final int calculation = ++mLatestCalculation;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Results are posted through this Handler because the views may only be touched on the
            // main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // Read on the main thread, because getActivity is null once the fragment is detached.
            Application application = getActivity().getApplication();
            // The task runs on the worker thread and touches no views.
            executor.execute(() -> {
                CalculateUtil cu = new CalculateUtil();

                final List<Amortization> amortizations = new ArrayList<>();

                // For example, 30 years and 6 months give 366 monthly periods.
                int totalPeriods = (loan.durationYears * 12) + loan.durationMonths;
                // Computed once and shared by both amortizations, so the two differ only in their
                // extra payments.
                double monthlyPayment = mCU.getMonthlyPayment(loan.amount, totalPeriods, loan.rate);
                if(application != null) {
                    MyApplication myApp = (MyApplication) application;

                    ArrayList<ExtraPayment> extraPayments = myApp.getExtraPayments();

                    // a1 is the baseline with no extra payments of any kind. a2 adds the fixed
                    // monthly extra and the itemized list, so a1.totalPaid - a2.totalPaid below is
                    // the saving.
                    Amortization a1 = cu.getAmortization(loan.amount, totalPeriods, monthlyPayment, loan.rate,0, new ArrayList<ExtraPayment>());
                    Amortization a2 = cu.getAmortization(loan.amount, totalPeriods, monthlyPayment, loan.rate, loan.extraPayment, extraPayments);

                    amortizations.add(a1);
                    amortizations.add(a2);

                    // Runs on the main thread after the task; the lambda sees this run's a1, a2
                    // and monthlyPayment.
                    handler.post(() -> {
                        // A later calculation or a clear has replaced this result.
                        if (calculation != mLatestCalculation) return;
                        // The shown payment is the base payment plus the fixed monthly extra, so
                        // 1,000.00 + 200.00 shows 1,200.00. Itemized extras are not included.
                        double mp = monthlyPayment + loan.extraPayment;
                        // For example, 360,000.00 paid without extras and 300,000.00 paid with
                        // them gives 60,000.00 saved.
                        double ts = (a1.totalPaid - a2.totalPaid);

                        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
                        mResultPayment.setText(formatCurrency.format(mp));
                        mResultTotalInterest.setText(formatCurrency.format(a2.totalInterest));
                        mResultTotalPaid.setText(formatCurrency.format(a2.totalPaid));
                        // Payoff time comes from a2's payment count; 283 payments give 23 Yrs 7
                        // Mo.
                        int years = a2.totalPayments / 12;
                        int months = a2.totalPayments % 12;
                        mResultPaidOffIn.setText(years + " Yrs " + months + " Mo");
                        mResultTotalSaved.setText(formatCurrency.format(ts));

                        // A fresh "unsaved" copy becomes the current loan, which the save, extra
                        // payments, schedule and graph buttons check for. Its extraPayments list
                        // is new and empty, and saving fills it from MyApplication.
                        myApp.setCurrentLoan(new Loan("unsaved", loan.amount, loan.durationYears, loan.durationMonths, loan.rate, loan.extraPayment));

                        // Enabled only here, once a result is on screen.
                        mBtnSaveLoan.setEnabled(true);
                        mBtnAddViewExtraPayments.setEnabled(true);
                    });
                }
            });
            // Called right after execute; the task already submitted still runs, then the thread
            // ends.
            executor.shutdown();
        } else {
            // Any unparsable field clears the results and the current loan.
            clearResults();
        }
    }

    /**
     * Sets the current loan to null and shows N/A. The buttons are not disabled here, but their
     * handlers find no current loan and show a dialog instead.
     */
    private void clearResults(){
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        myApp.setCurrentLoan(null);
        // Results still being calculated are dropped.
        mLatestCalculation++;
        mResultPayment.setText("N/A");
        mResultTotalInterest.setText("N/A");
        mResultTotalPaid.setText("N/A");
        mResultPaidOffIn.setText("N/A");
        mResultTotalSaved.setText("N/A");
    }
}
