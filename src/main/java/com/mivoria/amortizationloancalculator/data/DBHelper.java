/*
 * Stores saved loans in a local SQLite database with two tables: LOANS, keyed by NAME, and
 * EXTRA_PAYMENTS, keyed by LOAN_NAME and PAYMENT_NO and tied to a loan only by a matching name.
 * Callers create the helper, call open to set the shared mDb handle, run the query or change
 * methods, and then call close; each method after open uses mDb, so calling one first fails.
 * Reading takes one query for all loans plus one per loan for its extra payments, while saving a
 * loan and its payments happens in a single transaction.
 */
package com.mivoria.amortizationloancalculator.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper
{
	private final String DEBUG_TAG = "DBHelper";
	
	public static final String DATABASE_NAME = "Amortization.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes existing databases go through onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public static final String DATABASE_TABLE_LOANS = "LOANS";
	public static final String DATABASE_TABLE_LOANS_COL_NAME = "NAME";	
	public static final String DATABASE_TABLE_LOANS_COL_AMOUNT = "AMOUNT";
	public static final String DATABASE_TABLE_LOANS_COL_TERM_YEARS = "TERM_YEARS";
	public static final String DATABASE_TABLE_LOANS_COL_TERM_MONTHS = "TERM_MONTHS";
	public static final String DATABASE_TABLE_LOANS_COL_RATE = "RATE";
	public static final String DATABASE_TABLE_LOANS_COL_EXTRA_PAYMENT = "EXTRA_PAYMENT";
	
	public static final String DATABASE_TABLE_EXTRA_PAYMENTS = "EXTRA_PAYMENTS";
	public static final String DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME = "LOAN_NAME";
	public static final String DATABASE_TABLE_EXTRA_PAYMENTS_COL_PAYMENT_NO = "PAYMENT_NO";	
	public static final String DATABASE_TABLE_EXTRA_PAYMENTS_COL_AMOUNT = "AMOUNT";
	
	/**
	 * NAME as the primary key makes loan names unique, which addLoan relies on to reject a
	 * duplicate save.
	 */
	private static final String DATABASE_CREATE_TABLE_LOANS =
			"CREATE TABLE IF NOT EXISTS LOANS("+
			"NAME TEXT NOT NULL, "+
			"AMOUNT REAL NOT NULL, "+
			"TERM_YEARS INTEGER NOT NULL, "+
			"TERM_MONTHS INTEGER NOT NULL, "+
			"RATE REAL NOT NULL, "+
			"EXTRA_PAYMENT REAL NOT NULL, "+
			"PRIMARY KEY (NAME));";
			
	/**
	 * The composite key allows one extra payment per payment number for each loan.
	 */
	private static final String DATABASE_CREATE_TABLE_EXTRA_PAYMENTS =
			"CREATE TABLE IF NOT EXISTS EXTRA_PAYMENTS("+
			"LOAN_NAME TEXT NOT NULL, "+
			"PAYMENT_NO INTEGER NOT NULL, "+
			"AMOUNT REAL NOT NULL, "+
			"PRIMARY KEY (LOAN_NAME,PAYMENT_NO));";
	
    private SQLiteDatabase mDb;

	public DBHelper(Context context) {
		super (context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(DEBUG_TAG, "Creating Database tables...");
		db.execSQL(DATABASE_CREATE_TABLE_LOANS);
		db.execSQL(DATABASE_CREATE_TABLE_EXTRA_PAYMENTS);
		Log.d(DEBUG_TAG, "Done creating database tables.");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both CREATE statements use IF NOT EXISTS, so an upgrade creates only missing tables and
		// leaves existing tables and rows as they are.
		onCreate(db);
	}
	
	public void open() throws SQLException {
		// The writable handle is kept in mDb for all later calls; SQLiteOpenHelper runs onCreate
		// here the first time the database file is made.
		mDb = this.getWritableDatabase();
	}

	@Override
	public void close() {
		// Closes only the handle from open, so open must have run first.
		mDb.close();
	}
	
	public ArrayList<Loan> getLoans() {
		ArrayList<Loan> arrayLoans = new ArrayList<Loan>();
		
		// Orders by rowid descending, so the most recently inserted loan comes first.
		Cursor cursorLoans = mDb.query(DATABASE_TABLE_LOANS,																// String table
								new String[]{"rowid", "*"},	// String[] columns
								null,										// String selection
								null,										// String[] selectionArgs
								null,										// String groupBy
								null,										// String having
								"rowid desc");								// String orderBy
		// Cycle through the loans
		if (cursorLoans.moveToFirst())
		{
			// Column indexes are looked up once, before the loop, because they are the same for
			// every row.
			int loanName = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_NAME);
			int loanAmount = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_AMOUNT);
			int loanTermYears = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_TERM_YEARS);
			int loanTermMonths = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_TERM_MONTHS);
			int loanRate = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_RATE);
			int loanExtraPayment = cursorLoans.getColumnIndexOrThrow(DATABASE_TABLE_LOANS_COL_EXTRA_PAYMENT);

			do
			{
				String name = cursorLoans.getString(loanName);
				double amount = cursorLoans.getDouble(loanAmount);
				int termYears = cursorLoans.getInt(loanTermYears);
				int termMonths = cursorLoans.getInt(loanTermMonths);
				double rate = cursorLoans.getDouble(loanRate);
				double extraPmt = cursorLoans.getDouble(loanExtraPayment);
				
				arrayLoans.add(new Loan(name, amount, termYears, termMonths, rate, extraPmt));
			}
			while (cursorLoans.moveToNext());
		}
		cursorLoans.close();
		// Now cycle through and grab the related extra payments for each loan
		for (int i = 0; i < arrayLoans.size(); i++)
		{
			Loan loan = arrayLoans.get(i);
			// One query per loan, bound by name, with payments sorted by payment number ascending;
			// when there are no loans, this loop runs no queries.
			Cursor cursorExtraPayments = mDb.query(DATABASE_TABLE_EXTRA_PAYMENTS,								// String table
										new String[]{"rowid", "*"},				// String[] columns
										DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME + " = ?",	// String selection
										new String[]{loan.name},				// String[] selectionArgs
										null,									// String groupBy
										null,									// String having
										DATABASE_TABLE_EXTRA_PAYMENTS_COL_PAYMENT_NO + " asc");// String orderBy
			
			// cycle through these payments
			if (cursorExtraPayments.moveToFirst())
			{
				int loanName = cursorExtraPayments.getColumnIndexOrThrow(DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME);
				int extraPmtNo = cursorExtraPayments.getColumnIndexOrThrow(DATABASE_TABLE_EXTRA_PAYMENTS_COL_PAYMENT_NO);
				int extraPmtAmt = cursorExtraPayments.getColumnIndexOrThrow(DATABASE_TABLE_EXTRA_PAYMENTS_COL_AMOUNT);
				do
				{
					String name = cursorExtraPayments.getString(loanName);
					int num = cursorExtraPayments.getInt(extraPmtNo);
					double amount = cursorExtraPayments.getDouble(extraPmtAmt);					
					
					loan.extraPayments.add(new ExtraPayment(name, num, amount));
				}
				while (cursorExtraPayments.moveToNext());
			}
			cursorExtraPayments.close();
		}
		
		
		return arrayLoans;
	}
	
	public boolean loanExists(String loanName){
		// COUNT(*) always returns one row; because NAME is the primary key, the count is 0 or 1.
		Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM LOANS WHERE " + DATABASE_TABLE_LOANS_COL_NAME + "=?", new String[]{loanName});
        boolean exists = false;
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(0);
            Log.d(DEBUG_TAG, "Loan Name = "+loanName +"Count = "+ count);
            exists = count > 0;
        }
        cursor.close();
        return exists;
    }
	
	public boolean addLoan(Loan loan) {
		boolean success = true;
		// The loan and its extra payments are stored together or not at all.
		mDb.beginTransaction();
		
		// Add to LOANS
		ContentValues cvLoan = new ContentValues();
		cvLoan.put(DATABASE_TABLE_LOANS_COL_NAME, loan.name);
		cvLoan.put(DATABASE_TABLE_LOANS_COL_AMOUNT, loan.amount);
		cvLoan.put(DATABASE_TABLE_LOANS_COL_TERM_YEARS, loan.durationYears);
		cvLoan.put(DATABASE_TABLE_LOANS_COL_TERM_MONTHS, loan.durationMonths);
		cvLoan.put(DATABASE_TABLE_LOANS_COL_RATE, loan.rate);
		cvLoan.put(DATABASE_TABLE_LOANS_COL_EXTRA_PAYMENT, loan.extraPayment);
		// insert returns -1 instead of throwing when a row is rejected, e.g. a second loan with an
		// existing NAME, and that failure skips the extra payments.
		long insertId = mDb.insert(DATABASE_TABLE_LOANS, null, cvLoan);
		if (insertId > -1){
			success = true;
            Log.d(DEBUG_TAG, "Loan added");
		}
		else
			success = false;
		
		
		// Now add any extra payments
		if (loan.extraPayments.size() > 0 && success)
		{
			boolean extraPaymentsSaved = true;
			// The loop stops at the first failed payment, and the transaction then stores none of
			// the loan.
			for (int i = 0; i < loan.extraPayments.size() && extraPaymentsSaved; i++)
			{
				ExtraPayment extraPayment = loan.extraPayments.get(i);
				
				ContentValues cvExtraPayment = new ContentValues();
				cvExtraPayment.put(DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME, loan.name);
				cvExtraPayment.put(DATABASE_TABLE_EXTRA_PAYMENTS_COL_PAYMENT_NO, extraPayment.paymentNo);
				cvExtraPayment.put(DATABASE_TABLE_EXTRA_PAYMENTS_COL_AMOUNT, extraPayment.amount);
				
				insertId = mDb.insert(DATABASE_TABLE_EXTRA_PAYMENTS, null, cvExtraPayment);
				if (insertId == -1){
					extraPaymentsSaved = false;
                    Log.d(DEBUG_TAG, "Problem adding extra payment");
				}
			}
			if (extraPaymentsSaved)
				success = true;
			else
				success = false;
		}
		
		// endTransaction commits only when success is still true, otherwise it undoes every insert
		// in this call, e.g. two payments that share a payment number break the composite key and
		// even the loan row is dropped.
		if (success)
			mDb.setTransactionSuccessful();
		mDb.endTransaction();
		return success;
	}
	
	public boolean deleteLoan(String loanName) {
		// The two deletes run outside a transaction; the payment rows with this name are deleted
		// even when no LOANS row matched.
		int loansDeleted = mDb.delete(DATABASE_TABLE_LOANS, DATABASE_TABLE_LOANS_COL_NAME + " = ?", new String[]{loanName});
		int extraPaymentsDeleted = mDb.delete(DATABASE_TABLE_EXTRA_PAYMENTS, DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME + " = ?", new String[]{loanName});
		
		boolean success = false;
		// Success needs at least one LOANS row removed; a loan with no extra payments deletes 0
		// payment rows and still succeeds.
		if (loansDeleted > 0 && extraPaymentsDeleted >= 0){
			success = true;
            Log.d(DEBUG_TAG, "Loan Deleted");
		}
		return success;
	}
	
	public boolean deleteExtraPayment(String loanName, int paymentNo) {
		// paymentNo is bound as text through Integer.toString; SQLite applies the INTEGER column's
		// affinity to it, so a bound 3 matches a stored 3.
		int extraPaymentDeleted = mDb.delete(DATABASE_TABLE_EXTRA_PAYMENTS, DATABASE_TABLE_EXTRA_PAYMENTS_COL_LOAN_NAME + " = ? AND " + DATABASE_TABLE_EXTRA_PAYMENTS_COL_PAYMENT_NO + " = ?", new String[]{loanName, Integer.toString(paymentNo)});

		boolean success = false;
		if (extraPaymentDeleted >= 0){
			success = true;
            Log.d(DEBUG_TAG, "Extra Payment Deleted");
		}
		return success;
	}
}
