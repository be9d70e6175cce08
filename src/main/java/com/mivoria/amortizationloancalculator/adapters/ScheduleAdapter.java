/*
 * Binds an array of schedule entries to list rows showing payment number, principal, interest and
 * balance, and shades the rows alternately.
 */
package com.mivoria.amortizationloancalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.models.Schedule;

public class ScheduleAdapter extends ArrayAdapter<Schedule> {
    private final Context mContext;
    /**
     * A fixed-size array given at construction, so the caller sets the row count.
     */
    private final Schedule mValues[];

    public ScheduleAdapter(Context context, Schedule[] values) {
        super(context, -1, values);
        mContext = context;
        mValues = values;
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.schedule_row, parent, false);
        TextView schedulePayNum = rowView.findViewById(R.id.schedulePayNum);
        TextView schedulePrincipal = rowView.findViewById(R.id.schedulePrincipal);
        TextView scheduleInterest = rowView.findViewById(R.id.scheduleInterest);
        TextView scheduleBalance = rowView.findViewById(R.id.scheduleBalance);
		
		schedulePayNum.setText(mValues[position].paymentNum);
		schedulePrincipal.setText(mValues[position].principal);
		scheduleInterest.setText(mValues[position].interest);
		scheduleBalance.setText(mValues[position].balance);
		// Even positions get app_color_000 and odd ones get app_color_100, so the first row
		// (position 0) uses app_color_000 and the colors alternate down the list.
		if (position % 2 == 0)
			rowView.setBackgroundColor(mContext.getColor(R.color.app_color_000));
		else
			rowView.setBackgroundColor(mContext.getColor(R.color.app_color_100));
		
        return rowView;
    }
}
