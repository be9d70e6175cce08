/*
 * Shows the extra payments held on the application object and lets the user add or change one
 * through a dialog. onStart builds the list adapter from the application's extra payment list. The
 * dialog's OK handler edits the list returned by getExtraPayments, keeping it sorted by payment
 * number, and then tells the adapter to redraw. Pressing Up first asks the application's
 * calculator fragment, when one is set, to recalculate so its results include the edited payments,
 * then goes back.
 */
package com.mivoria.amortizationloancalculator.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.BaseActivity;
import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.adapters.ExtraPaymentsAdapter;
import com.mivoria.amortizationloancalculator.dialogs.ExtraPaymentDialog;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.ui.CalculatorFragment;

import java.util.ArrayList;

public class ExtraPaymentsActivity extends BaseActivity {
    private ListView mLvExtraPayments;
    /**
     * Created in onStart and notified after every add or update so the list view redraws from its
     * list.
     */
    private ExtraPaymentsAdapter mExtraPaymentsAdapter;

    private static String DEBUG_TAG = "ExtraPaymentsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide default night mode to off, so this screen and those opened after it
        // use the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Log.d(DEBUG_TAG, "onCreate()");
        setContentView(R.layout.activity_extra_payments);

        ActionBar ab = getSupportActionBar();
        // The action bar can be null depending on the theme. When it is present it shows the title
        // and an Up arrow, whose presses reach onOptionsItemSelected as android.R.id.home.
        if(ab != null) {
            Log.d(DEBUG_TAG, "Action Bar Not Null");
            ab.setTitle("Extra Payments");
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mLvExtraPayments = findViewById(R.id.lvExtraPayments);

        AdView adView = findViewById(R.id.adViewExtraPayments);
        // adManager comes from BaseActivity and is given this screen's banner view.
        adManager.setBannerAdView(adView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(DEBUG_TAG, "onStart()");

        // Built here rather than in onCreate, so each return to the screen rebinds the list view
        // to the application's current extra payments.
        ArrayList<ExtraPayment> extraPayments = ((MyApplication)getApplication()).getExtraPayments();

        mExtraPaymentsAdapter = new ExtraPaymentsAdapter(this, extraPayments);
        mLvExtraPayments.setAdapter(mExtraPaymentsAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.extra_payment_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up: recalculate through the registered calculator fragment so its results reflect any
        // edits made here, then behave like Back.
        if (id == android.R.id.home) {
            CalculatorFragment fragmentCalculateLoan = ((MyApplication) this.getApplication()).calculatorFragment;
            if(fragmentCalculateLoan != null){
                fragmentCalculateLoan.calculate();
            }

            this.onBackPressed();
            return true;
        }

        if (id == R.id.extra_payment_add) {
            ExtraPaymentDialog dlg = new ExtraPaymentDialog(this);
            dlg.setOkHandlerListener(() -> {
                int paymentNum = dlg.getPaymentNo();
                double extraPayment = dlg.getExtraAmount();

                ArrayList<ExtraPayment> extraPayments = ((MyApplication) this.getApplication()).getExtraPayments();

                // Keep the list ordered by payment number; replace the amount if the payment already exists
                boolean paymentAdded = false;
                // Scans a list sorted by ascending payment number. An equal number updates that
                // amount, and the first larger number marks the insert point. Example: with
                // payments 3 and 10, adding 7 passes 3, stops at 10 and inserts at index 1, giving
                // 3, 7, 10; adding 10 again only replaces its amount.
                for(int i=0;i<extraPayments.size();i++)
                {
                    ExtraPayment pmt = extraPayments.get(i);
                    if(pmt.paymentNo == paymentNum){
                        pmt.amount = extraPayment;
                        paymentAdded = true;
                        break;
                    }
                    else if(paymentNum < pmt.paymentNo)
                    {
                        extraPayments.add(i,new ExtraPayment("", paymentNum, extraPayment));
                        paymentAdded = true;
                        break;
                    }
                }

                // Reached when the list is empty or every payment number is smaller, e.g. adding
                // 12 to 3, 7, 10, so the new payment goes at the end.
                if(!paymentAdded){
                    extraPayments.add(new ExtraPayment("", paymentNum, extraPayment));
                }

                mExtraPaymentsAdapter.notifyDataSetChanged();
            });
            dlg.show();
            return true;
        }

        // Items not handled above go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
