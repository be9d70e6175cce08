package com.mivoria.amortizationloancalculator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mivoria.amortizationloancalculator.data.WebApi;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.models.WebApiResponse;
import com.mivoria.amortizationloancalculator.ui.CalculatorFragment;
import com.mivoria.amortizationloancalculator.utils.PurchaseUtil;
import com.mivoria.amortizationloancalculator.utils.StringUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Application class so data can be shared between activities
 */
public class MyApplication extends Application {

    //region VARIABLES
    //Loan variables used to present Extra payments when view is reloaded
    private ArrayList<ExtraPayment> mExtraPayments = new ArrayList<>();
    /**
     * Returns the live list, so callers' changes are shared by every screen.
     */
    public ArrayList<ExtraPayment> getExtraPayments() { return mExtraPayments; }
    private Loan mCurrentLoan = null;
    /**
     * Starts as null until a loan is set, so callers must handle null.
     */
    public Loan getCurrentLoan() {return mCurrentLoan; }
    public void setCurrentLoan(Loan currentLoan) {
        Log.d(DEBUG_TAG, "setCurrentLoan");
        mCurrentLoan = currentLoan;
    }

    //Reference to the CalculatorFragment
    public CalculatorFragment calculatorFragment = null;

    //Used to know if app has been verified this session or not
    public boolean PurchaseVerifiedForSession = false;
    //endregion

    //Debug strings
    private static final String DEBUG_TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(DEBUG_TAG, "onCreate");

        //region APP ID
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        //Check if it already exists
        String appId = sharedPref.getString(getString(R.string.preference_app_id_key), "");
        // The empty default counts as missing, so the id is made once and kept across launches
        // until app data is cleared.
        if(StringUtil.isNullOrEmpty(appId)) {
            //Generated random id
            appId = UUID.randomUUID().toString();
            //Store in shared pref
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(getString(R.string.preference_app_id_key), appId);
            // commit writes before returning, so the id is stored before it is sent below.
            editor.commit();
            Log.d(DEBUG_TAG, "AppId Generated=" + appId);
        }
        //endregion

        //region API CALL
        //Get flag if it had been added to server
        boolean appIdAddedToServer = sharedPref.getBoolean(getString(R.string.preference_app_id_added_key), false);
        Log.d(DEBUG_TAG, "appIdAddedToServer=" + appIdAddedToServer);
        //If it hasn't, make a call to server
        if(!appIdAddedToServer) {
            //Call the web api to add this device id (no need to wait for response)
            final String _appId = appId;
            // The launch does not wait for this; if the call fails, the flag stays false and the
            // next launch tries again.
            Executors.newSingleThreadExecutor().execute(() -> {
                WebApi api = new WebApi(getApplicationContext());
                WebApiResponse response = api.addDevice(_appId);
                Log.d(DEBUG_TAG, "api.addDevice.status=" + response.status);
                if(response.status) //Set the flag to show it has been added to server
                {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean(getString(R.string.preference_app_id_added_key), true);
                    editor.commit();
                }
            });
        }
        //endregion

        //Set context
        PurchaseUtil.shared.setContext(this);
    }
}
