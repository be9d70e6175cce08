/*
 * Lets the user set a percentage rate with four NumberPicker wheels: whole number, tenths,
 * hundredths and thousandths. The wheels start from the rate passed in. On OK the wheel values are
 * joined into a string such as "4.250%", stored for getValue, and the handler is called before the
 * dialog closes. Until OK is pressed, getValue returns the default "0.000%".
 */
package com.mivoria.amortizationloancalculator.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.mivoria.amortizationloancalculator.R;

public class RateDialog {
	private String DEBUG_TAG = "RateDialog";
	private Context m_context;
	
	private OnOkHandler m_OkHandler = null;
	/**
	 * Holds the last confirmed rate as display text, not as a number; it is overwritten each time
	 * OK is pressed.
	 */
	private String mValue = "0.000%";
	private double mCurrentRate;
	
	public RateDialog(Context context, double rate) {				
		m_context = context;
		mCurrentRate = rate;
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
	
	public String getValue() {
		return mValue;
	}
	
	public void show() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		
		LayoutInflater li = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_rate, null);
	
		final NumberPicker whole = view.findViewById(R.id.pickerRateWhole);
		final NumberPicker tenths = view.findViewById(R.id.pickerRateTenths);
		final NumberPicker hundreths = view.findViewById(R.id.pickerRateHundreths);
		final NumberPicker thousandths = view.findViewById(R.id.pickerRateThousandaths);
		
		// The whole-number wheel runs from 0 to 100, so the highest rate that can be picked is
		// 100.999%.
		whole.setMaxValue(100);
		whole.setMinValue(0);
		tenths.setMaxValue(9);
		tenths.setMinValue(0);
		hundreths.setMaxValue(9);
		hundreths.setMinValue(0);
		thousandths.setMaxValue(9);
		thousandths.setMinValue(0);
		
		// Splits the rate, rounded to thousandths, into its digits. For example, 4.25 gives 4, 2,
		// 5, 0 and 4.1 gives 4, 1, 0, 0.
		long rateThousandths = Math.round(mCurrentRate * 1000);
		// Rounding happens before the split: 3.14159 becomes Math.round(3141.59) = 3142, giving 3,
		// 1, 4, 2.
		int iWhole = (int)(rateThousandths / 1000);
		int iTenth = (int)(rateThousandths / 100 % 10);
		int iHundreth = (int)(rateThousandths / 10 % 10);
		int iThousandths = (int)(rateThousandths % 10);
		
		whole.setValue(iWhole);
		tenths.setValue(iTenth);
		hundreths.setValue(iHundreth);
		thousandths.setValue(iThousandths);
		
		// There is no Cancel button and the dialog is not cancelable, so every close goes through
		// OK and fires the handler.
		builder.setTitle("Set Rate")
		   .setCancelable(false)
		   .setView(view)
		   .setPositiveButton(m_context.getString(android.R.string.ok), null); /* Don't attach listener yet */

		final AlertDialog alertDialog = builder.create();	
		alertDialog.show();

		// So we can control whether the dialog is dismissed or not
		final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// Setting the listener after show replaces the automatic dismiss, so mValue is always
		// built before the handler runs.
		positiveButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
				String sWhole = Integer.toString(whole.getValue());
				String sTenths = Integer.toString(tenths.getValue());
				String sHundreths = Integer.toString(hundreths.getValue());
				String sThousandths = Integer.toString(thousandths.getValue());
				// Each decimal wheel is limited to 0–9, so each adds exactly one character,
				// keeping three decimals. For example, 0, 0, 5, 0 gives "0.050%", while the whole
				// part is never padded.
				mValue = sWhole + "." + sTenths + sHundreths + sThousandths + "%";
		        doFireOk();
		        alertDialog.dismiss();			    
		    }
		});
		
	}
	
	public interface OnOkHandler {
		void onOk();
	}	
}
