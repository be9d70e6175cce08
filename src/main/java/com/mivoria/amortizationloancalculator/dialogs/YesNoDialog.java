package com.mivoria.amortizationloancalculator.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

// A dialog box that asks a question and lets you select YES or NO.
// The result is passed to a handler attached to the dialog.
// 
// Also provides constants for which button was clicked.
public class YesNoDialog {
	private String DEBUG_TAG = "YesNoDialog";
	public static final int BUTTON_YES = 1;
	public static final int BUTTON_NO = 2;
	private Context m_context;
	private String m_title;
	private String m_message;
	
	private OnYesNoHandler m_yesNoHandler = null;

	public YesNoDialog(Context context, String title, String message) {
		
		m_context = context;
		m_title = title;
		m_message = message;
	}
	
	public void setHandlerListener(OnYesNoHandler listen) {
		m_yesNoHandler = listen;
	}
	
	/**
	 * Nothing happens if no handler is set. The handler runs before the dialog closes.
	 */
	private void doFireYesNo(int whichButton) {
		Log.d(DEBUG_TAG,"doFireYesNo(int whichButton)");
		if(m_yesNoHandler != null) {
			m_yesNoHandler.onYesNo(whichButton);
		}
	}

	public void Show() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
		// Not cancelable, so the dialog closes only through Yes or No, and each of them reports
		// its button.
		builder.setTitle(m_title)
		   .setMessage(m_message)
		   .setCancelable(false)
		   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		    	   doFireYesNo(YesNoDialog.BUTTON_YES);
		    	   dialog.dismiss();
		       }
		   })
		   .setNegativeButton("No", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		    	   doFireYesNo(YesNoDialog.BUTTON_NO);
		    	   // Cancel rather than dismiss, but the handler has already been told BUTTON_NO.
		    	   dialog.cancel();
		       }
		   });

		AlertDialog alert = builder.create();		
		alert.show();
	}
	
	public interface OnYesNoHandler {
		void onYesNo(int whichButton);
	}	
}
