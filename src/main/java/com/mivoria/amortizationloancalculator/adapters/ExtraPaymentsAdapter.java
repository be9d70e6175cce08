/*
 * Binds a list of extra payments to list rows, each showing the payment number, the amount in the
 * device's currency format and a delete button. Deleting works on the application-wide extra
 * payment list from MyApplication rather than on the adapter's own field, and then asks the
 * adapter to redraw.
 */
package com.mivoria.amortizationloancalculator.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivoria.amortizationloancalculator.MyApplication;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ExtraPaymentsAdapter extends ArrayAdapter<ExtraPayment> {
	private final Context mContext;
    private ArrayList<ExtraPayment> mValues;

    public ExtraPaymentsAdapter(Context context, ArrayList<ExtraPayment> values) {
        super(context, -1, values);
        mContext = context;
        mValues = values;
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.extra_payment_row, parent, false);
        TextView extraPaymentNumber = rowView.findViewById(R.id.extraPaymentNumber);
        TextView extraPaymentAmount = rowView.findViewById(R.id.extraPaymentAmount);
		
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
		
		extraPaymentNumber.setText(Integer.toString(mValues.get(position).paymentNo));
		extraPaymentAmount.setText(currencyFormatter.format(mValues.get(position).amount));
		
		Button btnDeleteExtraPayment = rowView.findViewById(R.id.btnDeleteExtraPayment);
		btnDeleteExtraPayment.setTag(position);
		btnDeleteExtraPayment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The tag holds the position from when the row was built; because
				// notifyDataSetChanged rebuilds every row, the remaining rows get new indexes
				// after each removal, e.g. deleting index 0 of three turns the old index 2 into 1.
				int selectedIndex = (int) view.getTag();
				// mContext must be an Activity here, or this cast throws.
				MyApplication app = (MyApplication)((Activity)mContext).getApplication();
				
				ArrayList<ExtraPayment> extraPayments = app.getExtraPayments();
				extraPayments.remove(selectedIndex);
				
				notifyDataSetChanged();
				Toast.makeText(mContext, "Extra Payment Removed", Toast.LENGTH_LONG).show();
			}
		});
		
        return rowView;
    }
}
