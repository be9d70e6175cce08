/*
 * Computes level loan payments and builds an amortization schedule, splitting each monthly payment
 * into interest and principal and keeping running totals. getMonthlyPayment gives the fixed
 * payment for a balance, term and annual percentage rate. getAmortization then applies getPayment
 * month by month, adding a fixed extra payment plus any scheduled one from getExtraPayment. It
 * stops when the term ends, the balance reaches zero, or the optional AsyncTask is cancelled.
 * Rates are annual percentages, divided by 100 and then by 12 to get the monthly rate.
 */
package com.mivoria.amortizationloancalculator.utils;

import android.os.AsyncTask;

import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;

import java.util.ArrayList;

public class CalculateUtil {

    /**
     * Inner, non-static class, so instances are only created through a CalculateUtil.
     */
    class Payment {
        public double interest = 0;
        public double principal = 0;
    }


    /**
     * Optional. When set, getAmortization checks it for cancellation at the start of each month.
     */
    private AsyncTask mTask = null;
    public CalculateUtil(){}
    public CalculateUtil(AsyncTask _task) {
        mTask = _task;
    }

    /**
     * Only checks that parsing succeeds; the parsed value is discarded, so callers parse again to
     * get it.
     */
    public boolean tryParseInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", "NaN" and surrounding whitespace, so
     * these count as valid.
     */
    public boolean tryParseDouble(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Interest is the monthly rate times the current balance, and principal is what remains of the
     * payment. When the balance is below the payment, the whole balance becomes the principal and
     * interest is still charged on top. At a rate of 0 or less, the whole payment is principal
     * even if it exceeds the balance; getAmortization caps that.
     */
    public Payment getPayment(double balance, double payment, double interestRate) {
        double interest = 0;
        double principal = 0;

        Payment p = new Payment();

        if (interestRate > 0) {
            // 5% / 100 = 0.05 / 12 = 0.004167
            // 200,000 * 0.004167 = 833.33334
            interest = ((interestRate / 100) / 12) * balance;

            if (balance < payment)
                principal = balance;
            else
                principal = payment - interest;

            p.interest = interest;
            p.principal = principal;
        } else {
            p.interest = 0.00;
            p.principal = payment;
        }

        return p;
    }

    public double getMonthlyPayment(double balance, int term, double interest) {
        if (interest > 0) {
            // total 20 years to pay off, 20 x 12 = 240 months
            // interest 5%, monthly 0.05 / 12 = 0.004167
            // 200,000 * (0.004167 * ((1 + 0.004167) ^ 240)) / (((1 + 0.004167) ^ 240) - 1) = 1319,911
            double monthly_interest = ((interest / 100) / 12);
            double compounded_interest_amount = Math.pow((monthly_interest + 1), term);

            // calulate amortization data amounts
            double interestmonthly = compounded_interest_amount * monthly_interest;
            double principalmonthly = compounded_interest_amount - 1;

            return (balance * (interestmonthly / principalmonthly));
        }

        // if interest was 0
        double monthlyLoanPayment = balance / term;
        // At a rate of 0 or less the balance is split evenly, so 12,000 over 24 months gives 500.
        // This is double division, so a term of 0 gives Infinity rather than an exception.
        return monthlyLoanPayment;
    }

    private boolean taskCancelled() {
        if (mTask == null)
            return false;
        else
            return mTask.isCancelled() ? true : false;
    }

    /**
     * Returns the amount of the first entry whose paymentNo matches, so later duplicates are
     * ignored, and returns 0 when none matches. The list must not be null.
     */
    private double getExtraPayment(ArrayList<ExtraPayment> extraPayments, int paymentnumber) {
        for(int i=0; i<extraPayments.size(); i++) {
            if(extraPayments.get(i).paymentNo == paymentnumber) {
                return extraPayments.get(i).amount;
            }
        }
        return 0.00;
    }
    /**
     * Index 0 of each itemized list holds the starting point (nothing paid, full balance), so each
     * itemized list ends with one more entry than principalHistory and interestHistory.
     * am.totalPayments counts the months actually computed. That can be fewer than totalPayments
     * when the balance reaches zero early or the task is cancelled.
     */
    public Amortization getAmortization(double totalLoanBalance, int totalPayments, double fixedPrincipalAndInterestPayment, double interestRate, double fixedExtraPayment, ArrayList<ExtraPayment> extraPaymentSchedule) {
        Amortization am = new Amortization();

        am.paidItemized.add(0.00);
        am.interestItemized.add(0.00);
        am.balanceItemized.add(totalLoanBalance);

        Payment p;
        double totalPaid = 0;
        double totalInterest = 0;
        double extraPayment = 0.00;

        for (int i = 0; i < totalPayments; i++) {
            // is background task cancelled
            if (taskCancelled())
                break;

            if (totalLoanBalance <= 0) {// nothing to calculate
                break;
            }

            // update the total payments made
            am.totalPayments += 1;

            p = getPayment(totalLoanBalance, fixedPrincipalAndInterestPayment, interestRate);

            // am.totalPayments was just incremented, so it is the 1-based number of this payment,
            // matching ExtraPayment.paymentNo.
            extraPayment = fixedExtraPayment + getExtraPayment(extraPaymentSchedule, am.totalPayments);

            if(totalLoanBalance - (p.principal+extraPayment) <= 0) {
                // Example: balance 300, principal 250 and extra 100 gives 300 - 350 <= 0. Extra
                // becomes 50, so exactly 300 of principal is recorded for the last month.
                extraPayment = totalLoanBalance - p.principal; // this will bring the remaining loan balance down to 0
                totalLoanBalance = 0.00;

                // update totals
                totalPaid += p.principal + p.interest + extraPayment;
                totalInterest += p.interest;
            } else {
                totalLoanBalance -= p.principal + extraPayment;

                // update totals
                totalInterest += p.interest;
                totalPaid += p.principal + p.interest + extraPayment;
            }

            am.principalHistory.add(p.principal + extraPayment);
            am.interestHistory.add(p.interest);

            am.paidItemized.add(totalPaid);
            am.interestItemized.add(totalInterest);
            am.balanceItemized.add(totalLoanBalance);

            am.totalPaid = totalPaid;
            am.totalInterest = totalInterest;
        }

        return am;
    }
}
