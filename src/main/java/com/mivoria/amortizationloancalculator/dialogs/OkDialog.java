/*
 * Shows a modal message dialog with a single OK button and an optional "don't show again"
 * checkbox. The message is shown either as plain text or as HTML. Each checkbox toggle is reported
 * right away through OnDontShowAgainHandler, not only when OK is pressed. OK calls OnOkHandler and
 * then dismisses the dialog. Handlers must be set before Show, and each Show call inflates a fresh
 * view.
 */
package com.mivoria.amortizationloancalculator.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.R;

public class OkDialog {
	private String DEBUG_TAG = "OkDialog";
	private Context m_context;
	private String m_title;
	private String m_message;
	private boolean m_showDontShowAgain;
	private boolean mTextHtml;
	
	private OnOkHandler m_OkHandler = null;
	private OnDontShowAgainHandler m_dontShowAgainHandler = null;

	/**
	 * Same as the five-argument form with both flags false: plain text and no checkbox.
	 */
	public OkDialog(Context context, String title, String message) {
		m_context = context;
		m_title = title;
		m_message = message;
		m_showDontShowAgain = false;
		mTextHtml = false;
	}
	
	public OkDialog(Context context, String title, String message, boolean showDontShowAgain, boolean textHtml) {
		m_context = context;
		m_title = title;
		m_message = message;
		m_showDontShowAgain = showDontShowAgain;
		mTextHtml = textHtml;		
	}
	
	public void setOkHandlerListener(OnOkHandler listen) {
		m_OkHandler = listen;
	}
	
	public void setDontShowAgainHandlerListener(OnDontShowAgainHandler listen) {
		m_dontShowAgainHandler = listen;
	}
	
	private void doFireOk() {
		Log.d(DEBUG_TAG,"doFireYesNo(int whichButton)");
		if(m_OkHandler != null) {
			m_OkHandler.onOk();
		}
	}
	
	/**
	 * Runs on every toggle, so checking and then unchecking reports true and then false; the last
	 * value reported matches the box's final state.
	 */
	private void doDontShowAgain(boolean checked) {
		Log.d(DEBUG_TAG,"doDontShowAgain(boolean b)");
		if(m_dontShowAgainHandler != null) {
			m_dontShowAgainHandler.onDontShowAgain(checked);
		}
	}
	

	public void Show() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		
		LayoutInflater li = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_ok, null);
	
		TextView messageTextView = view.findViewById(R.id.tvOkDialogMessage);
		CheckBox dontShowAgainCheckBox = view.findViewById(R.id.chkOkDialogDontShowAgain);
		if(mTextHtml) {
			// With the HTML flag set, tags in the message become styled text; without it they
			// appear literally.
			messageTextView.setText(Html.fromHtml(m_message));
		} else {
			messageTextView.setText(m_message);
		}
		
		// The box starts unchecked on every Show, and this is set before any listener is attached,
		// so it triggers no callback.
		dontShowAgainCheckBox.setChecked(false);	
		if(m_showDontShowAgain) {
			dontShowAgainCheckBox.setVisibility(View.VISIBLE);
			dontShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					doDontShowAgain(checked);					
				}
			});
		} else {
			// GONE removes the checkbox from the layout entirely, so it takes up no space.
			dontShowAgainCheckBox.setVisibility(View.GONE);
		}
		
		// There is no negative button and the dialog is not cancelable, so OK is the only way to
		// close it.
		builder.setTitle(m_title)
		   .setCancelable(false)
		   .setView(view)
		   .setPositiveButton(m_context.getString(android.R.string.ok), null); /* Don't attach listener yet */

		final AlertDialog alertDialog = builder.create();	
		alertDialog.show();

		// So we can control whether the dialog is dismissed or not
		final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// Attaching the listener after show overrides the automatic dismiss; the handler runs
		// first, then the dialog closes.
		positiveButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		        doFireOk();
		        alertDialog.dismiss();
		    }
		});
	}
	
	public interface OnOkHandler {
		void onOk();
	}
	
	public interface OnDontShowAgainHandler {
		void onDontShowAgain(boolean dontShowAgain);
	}
}
