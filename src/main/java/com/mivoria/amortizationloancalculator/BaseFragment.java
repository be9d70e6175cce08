package com.mivoria.amortizationloancalculator;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Base Fragment for all other fragments of the application
 */
public class BaseFragment extends Fragment {
    //Debug strings
    private static final String DEBUG_TAG = "BaseFragment";

    /**
     * Only adds logging; overrides must still call super, which Fragment checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(DEBUG_TAG, "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(DEBUG_TAG, "onStart");
    }
}
