/*
 * Hosts the app's bottom navigation between the calculator, save and settings fragments and runs
 * start-up work. onCreate binds the layout, wires the action bar and bottom bar to one
 * NavController, and logs a launch through WebApi on a background thread. Each onStart increments
 * a session counter in shared preferences and sends an access count and fetches a banner setting
 * on separate background threads. After more than five sessions it requests the in-app review
 * once. Fragments call the public navigation methods, which need navController set by onCreate
 * first.
 */
package com.mivoria.amortizationloancalculator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.mivoria.amortizationloancalculator.BaseActivity;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.data.WebApi;
import com.mivoria.amortizationloancalculator.databinding.ActivityMainBinding;
import com.mivoria.amortizationloancalculator.models.WebApiResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivity {
    private static final String DEBUG_TAG = "MainActivity";
    private ActivityMainBinding binding;
    /**
     * Set in onCreate. Every navigation method uses it, so calling one before onCreate would throw
     * a NullPointerException.
     */
    private NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(DEBUG_TAG, "onCreate()");
        // Forces the app-wide default night mode off.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_frag_calculator, R.id.navigation_frag_save, R.id.navigation_frag_settings)
                .build();
        // Looked up after setContentView, since the nav host view must already be in the layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Selecting a bottom bar item now navigates through the same controller.
        NavigationUI.setupWithNavController(binding.navView, navController);

        // The launch log is a network call, so it runs on a background thread instead of blocking
        // the main thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            WebApi api = new WebApi(MainActivity.this);
            api.addLog("AppLaunched", "");
        });
    }

    public void NavigateToCalculator(){

        navController.navigate(R.id.navigation_frag_calculator);
    }

    /**
     * Sets a one-shot preference flag, then opens settings.
     */
    public void NavigateToSettingsAndPurchase(){
        //Set preferences so the settings fragment knows to automatically
        //bring up the purchase banner ad dialog
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(getString(R.string.preference_app_load_purchase), true);
        // commit writes synchronously, so the flag is stored before the settings fragment can read
        // it.
        editor.commit();

        //Load settings fragment
        navController.navigate(R.id.navigation_frag_settings);
    }

    public void PopBackStack(){

        // Removes the current destination from the navigation back stack.
        navController.popBackStack();
    }

    @Override
    public void onStart(){
        super.onStart();

        //Get shared preferences so we can check session count and do start up things
        WebApi api = new WebApi(this);
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
        // Both values take their defaults on first run: a count of 0 and review not yet shown.
        int sessionCount = sharedPref.getInt(getString(R.string.preference_app_session_count_key), 0);
        boolean reviewDisplayed = sharedPref.getBoolean(getString(R.string.preference_app_review_shown_key), false);

        //Increment our session count for this app activation
        sessionCount++;

        //Save updated session count in preferences file
        SharedPreferences.Editor editor = sharedPref.edit();
        // Example: the third start reads 2 and stores 3.
        editor.putInt(getString(R.string.preference_app_session_count_key), sessionCount);
        editor.commit();

        //Use executor service to do our web api calls
        ExecutorService accessExecutor = Executors.newSingleThreadExecutor();
        // Each executor gets one task and is shut down straight away. Shutdown lets the queued
        // task finish and then frees the thread.
        accessExecutor.execute(() -> {
                api.incrementDeviceAccessCount();
        });
        accessExecutor.shutdown();
        ExecutorService configExecutor = Executors.newSingleThreadExecutor();
        configExecutor.execute(() -> {
            WebApiResponse response = api.getConfiguration("ShowMainBanner");
            if(response != null && response.status)
            {
                // The payload is parsed as an integer count: 0 turns the banner preference off,
                // and 1 or more turns it on. With no response or a false status, the stored
                // setting is left as it was.
                int bannerAdUnits = Integer.parseInt((String)response.payload);
                editor.putBoolean(getString(R.string.preference_app_show_banner_ad_key), bannerAdUnits >= 1);
                editor.commit();
            }
        });
        configExecutor.shutdown();

        //If the session count is greater than 5 then show in app review
        if(sessionCount > 5 && !reviewDisplayed){

            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                    // The shown flag is written only after the review flow completes. A failed
                    // request leaves it false, so the review is requested again on the next start.
                    flow.addOnCompleteListener(task2 -> {
                        editor.putBoolean(getString(R.string.preference_app_review_shown_key), true);
                        editor.commit();
                        api.addLog("ReviewShown", "");
                    });
                } else {
                    Log.d(DEBUG_TAG, "Error generating review, error code=" + task.getException().getMessage());
                }
            });
            // These listeners only log; the complete listener above does the work.
            request.addOnSuccessListener(new OnSuccessListener<ReviewInfo>() {
                @Override
                public void onSuccess(ReviewInfo reviewInfo) {
                    Log.d(DEBUG_TAG, "In-app review success");
                }
            });
            request.addOnFailureListener(new OnFailureListener(){
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d(DEBUG_TAG, "Failed to show in-app review, message=" + e.getMessage());
                }
            });
        }
    }
}
