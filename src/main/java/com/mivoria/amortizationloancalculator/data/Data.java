/*
 * Holds a Context and offers getLoans, which opens the private SharedPreferences file
 * PREF_LOAN_NAMES and converts a local list to an array; nothing is added to that list, so the
 * returned array has length zero.
 */
package com.mivoria.amortizationloancalculator.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivoria.amortizationloancalculator.models.Loan;

import java.util.ArrayList;

public class Data {
	private Context mContext;
	private static String PREF_LOAN_NAMES = "PREF_LOAN_NAMES";
	
	public Data(Context context) {
		mContext = context;
	}
	
	public Loan[] getLoans() {
		ArrayList<Loan> loans = new ArrayList<>();
		
		SharedPreferences prefLoans = mContext.getSharedPreferences(PREF_LOAN_NAMES, Context.MODE_PRIVATE);
		
		// Return an array
		return loans.toArray(new Loan[loans.size()]);
	}
}
