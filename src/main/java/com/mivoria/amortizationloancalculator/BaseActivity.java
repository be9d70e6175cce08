package com.mivoria.amortizationloancalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.utils.AdManager;
import com.mivoria.amortizationloancalculator.utils.ProgressUtil;
import com.mivoria.amortizationloancalculator.utils.PurchaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base Activity for all other activities of the application
 */
public class BaseActivity extends AppCompatActivity {
    private static final String DEBUG_TAG = "BaseActivity";

    //region VARIABLES
    private BroadcastReceiver receiver;
    private int rewardAmount = 3;

    public AdManager adManager;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Init the Ad Manager class
        adManager = new AdManager(this);

        //region BROADCAST RECEIVER
        // Each activity registers its own receiver and unregisters it in onDestroy, so a result
        // updates the adManager of every live activity and shows its dialogs on a live one.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Posting to the main looper keeps the dialog and ad updates on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    //Dismiss the progress dialog
                    ProgressUtil.dismissDialog();

                    //Update if app purchased
                    boolean appPurchased = intent.getBooleanExtra(PurchaseUtil.IntentFilterExtraStatus, false);
                    // A broadcast without the status extra counts as not purchased.
                    adManager.appPurchasedStateChanged(appPurchased);
                    //If a title and message were passed, show OK Dialog
                    String title = intent.getStringExtra(PurchaseUtil.IntentFilterExtraTitle);
                    // The dialog appears only when both title and message are non-empty; a
                    // status-only broadcast just updates the ads.
                    String message = intent.getStringExtra(PurchaseUtil.IntentFilterExtraMessage);
                    //If there is a Title and a message, then show this
                    if (title != null && message != null && !title.isEmpty() && !message.isEmpty()) {
                        new OkDialog(BaseActivity.this, title, message).Show();
                    }
                });
            }
        };
        Log.d(DEBUG_TAG, "BroadcastReceiver.Registered");
        // Not exported, so only broadcasts sent from this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(PurchaseUtil.IntentFilter),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        //endregion
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(DEBUG_TAG, "onStart");

        //region VERIFY PURCHASE
        //Get app instance
        MyApplication app = (MyApplication) getApplication();
        //Get shared pref
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        //Was app purchased
        boolean appPurchased = sharedPref.getBoolean(getString(R.string.preference_app_purchased_key), false);
        Log.d(DEBUG_TAG, "onStart, app purchased=" + appPurchased + ", PurchaseVerifiedForSession=" + app.PurchaseVerifiedForSession);
        // On an activity switch the new activity starts before the old one stops, so it sees the
        // flag still true and skips this; the old onStop then clears it.
        if(appPurchased && !app.PurchaseVerifiedForSession) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> PurchaseUtil.shared.VerifySubscription());
            executor.shutdown();
        }
        //Set purchase Verified for this session so we don't make this call again
        app.PurchaseVerifiedForSession = true;
        //endregion
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(DEBUG_TAG, "onStop");

        //To force rechecking Purchase verification
        MyApplication app = (MyApplication) getApplication();
        // Cleared here so the next onStart, such as a return from the background, verifies again.
        app.PurchaseVerifiedForSession = false;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
