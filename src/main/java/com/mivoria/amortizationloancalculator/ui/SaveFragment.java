/*
 * Lists the loans stored in the local database, or shows an empty-state text when there are none.
 * onCreateView inflates the layout through view binding and passes the banner view to
 * MainActivity's ad manager. It then finds the list and the empty text and calls loadSavedLoans.
 * That method hides the soft keyboard, opens a DBHelper, reads all loans into a SavedAdapter and
 * closes the helper again.
 */
package com.mivoria.amortizationloancalculator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.BaseFragment;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.adapters.SavedAdapter;
import com.mivoria.amortizationloancalculator.data.DBHelper;
import com.mivoria.amortizationloancalculator.databinding.FragmentSaveBinding;
import com.mivoria.amortizationloancalculator.models.Loan;

import java.util.ArrayList;

public class SaveFragment extends BaseFragment {

    private static String DEBUG_TAG = "SaveFragment";

    private ListView mLvSaved;
    private TextView mTvEmpty;
    private boolean isViewShown = false;
    private FragmentSaveBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Log.d(DEBUG_TAG, "onCreateView");

        binding = FragmentSaveBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        //ads
        ((MainActivity) getActivity()).adManager.setBannerAdView(binding.adViewSaved);

        mLvSaved = view.findViewById(R.id.lvSaved);
        mTvEmpty = view.findViewById(R.id.tvSavedEmpty);

        // The list is loaded only while this flag is false.
        if (!isViewShown) {
            loadSavedLoans();
        }

        return view;
    }

    private void loadSavedLoans() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The helper is opened before reading and closed at the end of this method; the adapter
        // receives only the loan list, not the helper.
        DBHelper dbh = new DBHelper(getActivity());
        dbh.open();

        ArrayList<Loan> loans = dbh.getLoans();

        // With at least one loan, the empty text is hidden and the adapter is set. With none, no
        // adapter is set and the ListView shows mTvEmpty through setEmptyView.
        if (loans.size() > 0) {
            mTvEmpty.setVisibility(View.GONE);
            SavedAdapter adapter = new SavedAdapter(getActivity(), loans);
            mLvSaved.setAdapter(adapter);
        }
        else {
            mLvSaved.setEmptyView(mTvEmpty);
        }

        dbh.close();
    }


}
