/*
 * Shows a modal dialog for an extra payment amount and a payment number chosen from the current
 * loan's term. show reads the loan from MyApplication, builds the amount field and the picker, and
 * then replaces the OK button's click handling so that OK can validate the amount. OK closes the
 * dialog and notifies OnOkHandler only when the amount parses to more than zero. The caller then
 * reads getExtraAmount and getPaymentNo, which rely on fields that only show assigns.
 */
package com.mivoria.amortizationloancalculator.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.models.Loan;
import com.mivoria.amortizationloancalculator.utils.MoneyTextWatcher;
import com.mivoria.amortizationloancalculator.utils.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExtraPaymentDialog {
	private String DEBUG_TAG = "ExtraPaymentDialog";
	private Context m_context;
	
	/**
	 * When no handler is set, OK still validates the amount and closes the dialog, but nobody is
	 * notified.
	 */
	private OnOkHandler m_OkHandler = null;

	private EditText mEtExtraPaymentAmount;
	private NumberPicker mPicker;

	public ExtraPaymentDialog(Context context) {				
		m_context = context;
	}
	
	public void setOkHandlerListener(OnOkHandler listen) {
		m_OkHandler = listen;
	}
	
	private void doFireOk() {
		Log.d(DEBUG_TAG,"doFireYesNo(int whichButton)");
		if(m_OkHandler != null) {
			m_OkHandler.onOk();
		}
	}
	
	/**
	 * Only valid after show(), which creates the field. The text is read in the default locale's
	 * currency format, so "$1,250.50" gives 1250.5, and text that won't parse gives 0.
	 */
	public double getExtraAmount() {
		String extraAmount = mEtExtraPaymentAmount.getText().toString();
		extraAmount = StringUtil.moneyToNumber(extraAmount);
		double dbl = 0;
		try {
			dbl = Double.parseDouble(extraAmount);
		} catch(Exception e) {
			dbl = 0;
		}
		return dbl;
	}
	
	/**
	 * Returns a payment number between 1 and the loan's total payments; it is valid only after
	 * show has created the picker.
	 */
	public int getPaymentNo() {
		return mPicker.getValue();
	}

	public void show() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		
		LayoutInflater li = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_extra_payment, null);
	
		// Both casts require the context to be an Activity whose Application is a MyApplication;
		// getCurrentLoan must return a loan, or the duration reads below fail.
		MyApplication application = (MyApplication) ((Activity) m_context).getApplication();
		Loan loan = application.getCurrentLoan();

		mEtExtraPaymentAmount = view.findViewById(R.id.etExtraPaymentAmount);
		mEtExtraPaymentAmount.addTextChangedListener(new MoneyTextWatcher(mEtExtraPaymentAmount));

		mPicker = view.findViewById(R.id.numPicExtraPayment);
		// For example, a 15-year, 6-month loan gives 12 * 15 + 6 = 186, so the picker offers
		// payments 1 through 186.
		int totalPayments = (12 * loan.durationYears) + loan.durationMonths;
		mPicker.setMinValue(1);
		mPicker.setMaxValue(totalPayments);
		mPicker.setFormatter(new NumberPicker.Formatter() {
			public String format(int i) {
				int payment = i;
				// Worked example: value 14 gives year 1 and month 2, shown as "Pymt # 014 (Yr #
				// 01, Mo # 02)". Value 12 gives year 1 and month 0, because the month is the
				// remainder after whole years.
				int year = (int)(i / 12.0);
				int month = i % 12;				
				String str = "Pymt # " + String.format("%03d", payment) + " (Yr # " + String.format("%02d", year) + ", Mo # " + String.format("%02d", month) + ")";
				return str;
			}
		});
		
		// Nudge the picker via its hidden method so the formatter is applied to the initial value
		try {
			// Any reflection failure is only printed, and show carries on with the picker as
			// already configured.
			Method m = mPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
			m.setAccessible(true);
			m.invoke(mPicker, true);
		} catch(NoSuchMethodException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		} catch(InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// setCancelable(false) blocks back-press and outside-touch dismissal. Cancel keeps its
		// default dismiss behaviour and never calls the handler.
		builder.setTitle("Extra Payment")
		   .setCancelable(false)
		   .setView(view)
		   .setNegativeButton(m_context.getString(android.R.string.cancel), null) // Placeholder - see below	
		   .setPositiveButton(m_context.getString(android.R.string.ok), null); // Placeholder - see below

		final AlertDialog alertDialog = builder.create();	
		alertDialog.show();
		
		// So we can control whether the dialog is dismissed or not
		final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
				double dbl = getExtraAmount();
				// An amount of zero or less, or unparsable text, shows an error and leaves this
				// dialog open.
				if(dbl > 0) {					
					// The handler runs before dismiss, so it can still read getExtraAmount and
					// getPaymentNo from this dialog.
					doFireOk();
					alertDialog.dismiss();
				} else {
					// The error is a separate OkDialog stacked on top; it has no checkbox and uses
					// plain text.
					OkDialog errorDialog = new OkDialog(m_context, "Error", "The value must be greate than $0.00.", false, false);
					errorDialog.Show();
					return;
				}			    
		    }
		});		
		
		mEtExtraPaymentAmount.requestFocus();
	}
	
	public interface OnOkHandler {
		void onOk();
	}	
}
