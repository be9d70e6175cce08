package com.mivoria.amortizationloancalculator.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivoria.amortizationloancalculator.ui.CalculatorFragment;

import java.text.NumberFormat;

/**
 * Formats input as currency while typing, treating the digits as cents.
 */
public class MoneyTextWatcher implements TextWatcher {

    private EditText mEditText;
    private CalculatorFragment mCalculatorFrag; // TODO: a class should not use the fragment. change this.
    public MoneyTextWatcher(EditText editText, CalculatorFragment fragment) {
        mEditText = editText;
        mCalculatorFrag = fragment;
    }

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
        // nothing here for now
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // detach the watcher so that we don't get in an infinite loop
        mEditText.removeTextChangedListener(this);
        try {
            // Stripping all but the digits, such as the locale's currency symbol and separators,
            // turns the text into a count of cents. For example, "12345" becomes 123.45 and is
            // shown in the default locale's currency format. Text without digits is left as typed.
            double d = Double.parseDouble(cs.toString().replaceAll("[^0-9]",""));
            String num = NumberFormat.getCurrencyInstance().format(d/100);

            //change the editText
            mEditText.setText(num);
            // Cursor moves to the end so the next digit appends.
            mEditText.setSelection(num.length());
        } catch (Exception e) {
            // leave the text as typed if it can't be formatted
        }

        // reattach the watcher
        mEditText.addTextChangedListener(this);
    }

    /**
     * The nested setText runs while this watcher is detached, so calculate runs once per edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Update Results
        if(mCalculatorFrag != null)
            mCalculatorFrag.calculate();
    }
}
