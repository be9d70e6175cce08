/*
 * Shows saved loans as rows with name, amount, rate and term, plus delete and load buttons. Delete
 * asks for confirmation through YesNoDialog, removes the loan from the database by name with a
 * short-lived DBHelper, and on success drops it from this adapter; on failure it shows an
 * OkDialog. Load copies the loan's extra payments into the application-wide list, sets a
 * preference flag, makes the loan current in MyApplication and navigates to the calculator, so the
 * context passed in must be a MainActivity.
 */
package com.mivoria.amortizationloancalculator.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.activities.MainActivity;
import com.mivoria.amortizationloancalculator.data.DBHelper;
import com.mivoria.amortizationloancalculator.dialogs.OkDialog;
import com.mivoria.amortizationloancalculator.dialogs.YesNoDialog;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;

import java.text.NumberFormat;
import java.util.ArrayList;

public class SavedAdapter extends ArrayAdapter<Loan> {
    private static String DEBUG_TAG = "SavedAdapter";
	
    private final Context mContext;
    private ArrayList<Loan> mValues;

    public SavedAdapter(Context context, ArrayList<Loan> values) {
        super(context, -1, values);
        mContext = context;
        mValues = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.saved_row, parent, false);
		
        TextView savedLoanName = rowView.findViewById(R.id.tvSavedLoanName);
        TextView savedLoanAmt = rowView.findViewById(R.id.tvSavedLoanAmount);
        TextView savedRate = rowView.findViewById(R.id.tvSavedRate);
        TextView savedDuration = rowView.findViewById(R.id.tvSavedDuration);

		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
		
		savedLoanName.setText(mValues.get(position).name);
		savedLoanAmt.setText(currencyFormatter.format(mValues.get(position).amount));
		// Rate shows three decimals in the default locale, e.g. 5.25 becomes 5.250%.
		savedRate.setText(String.format("%.3f", mValues.get(position).rate) + "%");
		// Term example: 30 years and 0 months gives 30 Year(s) and 0 Month(s).
		savedDuration.setText(mValues.get(position).durationYears + " Year(s) and " + mValues.get(position).durationMonths + " Month(s)");
		// Delete button
		Button btnSaveDeleteLoan = rowView.findViewById(R.id.btnSavedDeleteLoan);
		btnSaveDeleteLoan.setTag(position);
		btnSaveDeleteLoan.setOnClickListener(view -> {
			// The index is read at click time and captured by the dialog callback, which runs
			// later, when the user answers.
			int selectedIndex = (int) view.getTag();
			
			YesNoDialog dialog = new YesNoDialog(mContext, "Delete Loan?", "Are you sure you want to delete the loan?");
			// Only Yes confirms. Any other value leaves the loan in the database and the list.
			dialog.setHandlerListener((int button) -> {
				if (button == YesNoDialog.BUTTON_YES)
				{
					DBHelper dbHelper = new DBHelper(mContext);
					dbHelper.open();
					// NAME is the LOANS primary key, so deleting by name targets just this loan
					// along with its extra payment rows.
					if (dbHelper.deleteLoan(mValues.get(selectedIndex).name)) {
						remove(mValues.get(selectedIndex));	// Remove the selected loan from the saved loans and update the adapter
						notifyDataSetChanged();
						Toast.makeText(mContext, "Loan Deleted", Toast.LENGTH_LONG).show();
					}
					else {
						OkDialog dlg = new OkDialog(mContext, "Problem Deleting Loan", "There was a problem deleting the loan", false, false);
						dlg.Show();
					}
					// The helper is opened and closed around each delete rather than kept by the
					// adapter.
					dbHelper.close();
				}
			});
			dialog.Show();
		});
		// Load button
		Button btnSavedLoadLoan = rowView.findViewById(R.id.btnSavedLoadLoan);
		btnSavedLoadLoan.setTag(position);
		btnSavedLoadLoan.setOnClickListener(view -> {
			int selectedIndex = (int) view.getTag();
			Loan loan = mValues.get(selectedIndex);
			
			ArrayList<ExtraPayment> extraPayments = ((MyApplication)((Activity)mContext).getApplication()).getExtraPayments();
			// The shared list is cleared and refilled in place, so anything holding that same list
			// object sees the loaded loan's payments; the ExtraPayment objects themselves are
			// shared with the loan, not copied.
			extraPayments.clear();
			for (int i = 0; i < loan.extraPayments.size(); i++){
				extraPayments.add(loan.extraPayments.get(i));
			}
			
			// Flag in preferences to load loan on calculator launch
			SharedPreferences sharedPref = mContext.getSharedPreferences(
					mContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(mContext.getString(R.string.preference_app_load_loan), true);
			// commit writes synchronously, so the flag is stored before navigation starts.
			editor.commit();
			
			((MyApplication)((Activity)mContext).getApplication()).setCurrentLoan(loan);
			
			((MainActivity)mContext).NavigateToCalculator();
		});

        return rowView;
    }
}
