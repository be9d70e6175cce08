/*
 * Checks that MoneyTextWatcher rewrites the digits typed into an EditText as a dollar amount
 * counted in cents, with the cursor at the end. It also checks that text with no digits is left as
 * typed. The default locale is forced to US for each test and restored afterwards, because the
 * formatted text depends on it.
 */
package com.mivoria.amortizationloancalculator.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextWatcherTest {
    private Locale saved;
    private EditText edit;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new MoneyTextWatcher(edit));
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void digitsAreFormattedAsCents() {
        edit.setText("123456");
        assertEquals("$1,234.56", edit.getText().toString());
        // $1,234.56 has 9 characters, so the cursor sits after the last one.
        assertEquals(9, edit.getSelectionStart());

        edit.append("7"); // all but the digits are stripped, so the next digit shifts the cents
        assertEquals("$12,345.67", edit.getText().toString());
    }

    @Test
    public void unparseableTextIsLeftAsTyped() {
        edit.setText("$");
        // A lone "$" has no digits, so the watcher keeps the text exactly as typed.
        assertEquals("$", edit.getText().toString());

        edit.setText("7"); // the watcher is still attached
        assertEquals("$0.07", edit.getText().toString());
    }
}
