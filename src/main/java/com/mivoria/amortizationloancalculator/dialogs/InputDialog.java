/*
 * Shows a modal dialog with a caller-supplied title, a message and one text field. Pressing OK
 * calls OnOkHandler and then dismisses the dialog; the caller reads the text with getInputText. No
 * validation is done, so empty text is passed through like any other.
 */
package com.mivoria.amortizationloancalculator.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.R;

public class InputDialog {
	private String DEBUG_TAG = "OkDialog";
	private Context m_context;
	private String m_title;
	private String m_message;
	
	private OnOkHandler m_OkHandler = null;

	private EditText mEtInputText;

	public InputDialog(Context context, String title, String message) {		
		m_context = context;
		m_title = title;
		m_message = message;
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
	 * Valid only after show has assigned mEtInputText; the text is returned exactly as typed,
	 * including an empty string.
	 */
	public String getInputText() {
		String inputText = mEtInputText.getText().toString();
		return inputText;
	}

	public void show() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		
		LayoutInflater li = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_input, null);
	
		mEtInputText = view.findViewById(R.id.etInput);		
		TextView messageTextView = view.findViewById(R.id.tvInputMessage);
		messageTextView.setText(m_message);
		
		// Not cancelable, so the dialog closes only through Cancel, which dismisses without
		// calling the handler, or through OK.
		builder.setTitle(m_title)
		   .setCancelable(false)
		   .setView(view)
		   .setNegativeButton(m_context.getString(android.R.string.cancel), null)
		   .setPositiveButton(m_context.getString(android.R.string.ok), null); /* Don't attach listener yet */

		final AlertDialog alertDialog = builder.create();	
		alertDialog.show();

		// So we can control whether the dialog is dismissed or not
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view1 -> {
			doFireOk();
			alertDialog.dismiss();
		});
	}
	
	public interface OnOkHandler {
		void onOk();
	}	
}
