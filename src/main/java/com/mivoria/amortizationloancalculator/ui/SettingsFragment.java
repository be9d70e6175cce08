/*
 * Builds the settings screen from a preference XML resource and wires its entries to purchasing
 * and restoring the paid app, copying the app id and sending a support email. onCreatePreferences
 * pads the parent fragment's view at the bottom, and onDestroyView sets that padding back to zero,
 * so this fragment must be hosted inside another fragment. The purchased state and app id come
 * from a private SharedPreferences file, and a background task sends an access log through WebApi.
 * When a stored flag asks for a purchase on load, the flag is cleared, the purchase flow starts
 * and the back stack is popped.
 */
package com.mivoria.amortizationloancalculator.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.data.WebApi;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.models.WebApiResponse;
import com.mivoria.amortizationloancalculator.utils.ProgressUtil;
import com.mivoria.amortizationloancalculator.utils.PurchaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingsFragment extends PreferenceFragmentCompat{

    private static String DEBUG_TAG = "SettingsFragment";

    private boolean isViewShown = false;
    private ProgressUtil progressUtil = new ProgressUtil();
    /**
     * Assigned in onCreatePreferences before setPurchasedSummary runs, which reads it.
     */
    private SharedPreferences sharedPref;
    private ClipboardManager clipboard;
    private WebApi api;

    private BroadcastReceiver br;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(DEBUG_TAG, "onDestroyView");
        // getParentFragment() is dereferenced directly, so this fragment must be a child of
        // another fragment with a view. The zero padding undoes the bottom padding added in
        // onCreatePreferences.
        View parent = getParentFragment().getView();
        parent.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        Log.d(DEBUG_TAG, "onCreatePreferences");

        //add bottom padding
        Resources r = getResources();
        // 60dp in pixels, e.g. density 2.75 gives 165px.
        int sixtyDp = Math.round(r.getDisplayMetrics().density * 60);
        View parent = getParentFragment().getView();
        // Only bottom padding is applied; left, top and right are set to zero.
        parent.setPadding(0, 0, 0, sixtyDp);

        sharedPref = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The app id defaults to an empty string when not stored. That value is shown as the
        // summary, copied on click and put in the email subject.
        String appId = sharedPref.getString(getString(R.string.preference_app_id_key), "");

        //remove icon
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Only the screen's direct children are visited here; the entries found by key below are
        // cleared one by one as well.
        for (int i = 0, count = preferenceScreen.getPreferenceCount(); i < count; i++)
            removeSpace(preferenceScreen.getPreference(i));

        //clipboard manager for copy to clipboard operations
        clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        //web server api
        api = new WebApi(getContext());

        //setup Settings UI
        Preference pAbout = preferenceScreen.findPreference(getString(R.string.settings_screen_about_key));
        Preference pContact = preferenceScreen.findPreference(getString(R.string.settings_screen_contact_key));
        Preference pAppId = preferenceScreen.findPreference(getString(R.string.settings_screen_app_id_key));
        Preference pRestoreApp = preferenceScreen.findPreference(getString(R.string.settings_screen_app_restore_app));
        Preference pPurchaseApp = preferenceScreen.findPreference(getString(R.string.settings_screen_app_purchase_app));
        Preference pPurchaseAppStatus = preferenceScreen.findPreference(getActivity().getString(R.string.settings_screen_app_purchase_status_key));
        Preference pPurchaseAgreement = preferenceScreen.findPreference(getActivity().getString(R.string.settings_screen_app_purchase_agreement_key));

        removeSpace(pAbout);
        removeSpace(pContact);
        removeSpace(pAppId);
        removeSpace(pPurchaseApp);
        removeSpace(pRestoreApp);
        removeSpace(pPurchaseAppStatus);
        removeSpace(pPurchaseAgreement);

        //event listeners
        pPurchaseApp.setOnPreferenceClickListener(preference -> {
            // purchase returns false when the purchase flow cannot be launched; returning true
            // marks the click as handled.
            if (!PurchaseUtil.shared.purchase(getActivity())){
                //launching the purchase workflow failed, tell the user
                new OkDialog(getActivity(), "Purchasing Error", "There was an issue launching the Google purchasing workflow. Please check your connection and try again.").Show();
            }
            return true;
        });

        //restore the paid app
        pRestoreApp.setOnPreferenceClickListener(preference -> {
            // A progress dialog opens before restore starts, and the click is reported as handled.
            ProgressUtil.showDialog(getContext(),"Restoring...");
            PurchaseUtil.shared.restore(getActivity());
            return true;
        });

        // Shows either "Purchased" or the restore hint, depending on the stored purchased flag.
        setPurchasedSummary();

        //paid app purchase agreement
        setPurchasedAgreementSummary();

        //app id
        pAppId.setSummary(appId);
        // appId was read once above, so a later change to the stored id shows only after the
        // preferences are created again.
        pAppId.setOnPreferenceClickListener(preference -> {
            setClipboard("App Id", appId);
            return true;
        });

        //email us
        pContact.setOnPreferenceClickListener(preference -> {
            String contactEmail = getString(R.string.settings_screen_contact_summary);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            //set to emailtype
            emailIntent.setType("message/rfc822");

            //add data to the intent, the receiving app will decide what to do with it.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {contactEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Amortization Calculator Support (Android) [AppId=" + appId + "]");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            // The new-task flag is set on the email intent inside the chooser; the chooser itself
            // is started from this fragment.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // If no activity can handle the chooser, the address is copied to the clipboard
                // and a dialog explains why.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                //no email client installed, copy the address to the clipboard instead
                setClipboard("Contact Email", contactEmail);

                new AlertDialog.Builder(getActivity())
                        .setTitle("Error")
                        .setMessage("No email clients installed on your device...Email address has been copied to your clipboard.")
                        .setNegativeButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            // Returns false, so the click is reported as not handled even after the chooser opens.
            return false;
        });

        // addLog returns its response directly, so it runs on a worker thread, off the main
        // thread. shutdown lets that one task finish, and the result is only logged.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            WebApiResponse wresp = api.addLog("InfoAccessed", "");
            Log.d(DEBUG_TAG,"addLog=" + wresp.status + ", message=" + wresp.message + ", code=" + wresp.responseCode);
        });
        executor.shutdown();

        // The flag is a one-shot. It is cleared with commit, which writes at once, before the
        // purchase flow starts, so a later load of this screen does not start the flow again.
        boolean purchaseApp = sharedPref.getBoolean(getString(R.string.preference_app_load_purchase), false);
        if (purchaseApp) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(getString(R.string.preference_app_load_purchase), false);
            editor.commit();
            // Whether or not the launch succeeds, the screen is then popped from the back stack.
            if (!PurchaseUtil.shared.purchase(getActivity())){
                new OkDialog(getActivity(), "Purchasing Error", "There was an issue launching the Google purchasing workflow. Please check your connection and try again.").Show();
            }
            ((MainActivity)getActivity()).PopBackStack();
        }
    }

    /**
     * Puts a plain-text clip under the given label and shows a long toast naming that label, e.g.
     * "App Id copied to clipboard".
     */
    private void setClipboard(String label, String copy) {
        ClipData clip = ClipData.newPlainText(label, copy);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(getContext(), label + " copied to clipboard" , Toast.LENGTH_LONG);
        toast.show();
    }

    //remove the blank icon space to the left
    private void removeSpace(Preference p) {
        p.setIconSpaceReserved(false);
    }

    private void setPurchasedSummary() {
        // Skipped when the fragment has no activity. Otherwise the summary follows the purchased
        // flag, which defaults to false when not stored.
        if(getActivity() != null) {
            Preference pPurchaseAppStatus = getPreferenceScreen().findPreference(getActivity().getString(R.string.settings_screen_app_purchase_status_key));

            boolean purchased = sharedPref.getBoolean(getActivity().getString(R.string.preference_app_purchased_key), false);
            String s = "Not purchased. If you purchased this before from another device and/or you reinstalled the app, click Restore.";

            if (purchased) {
                s = "Purchased";
            }

            pPurchaseAppStatus.setSummary(s);
        }
    }

    /**
     * Fills the agreement entry's summary from the purchase_agreement string resource, only while
     * attached to an activity.
     */
    private void setPurchasedAgreementSummary() {
        if (getActivity() != null) {
            Preference pAgreement = getPreferenceScreen().findPreference(getActivity().getString(R.string.settings_screen_app_purchase_agreement_key));
            pAgreement.setSummary(getActivity().getString(R.string.purchase_agreement));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(DEBUG_TAG,"onStart");
    }
}
