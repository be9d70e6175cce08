/*
 * Plain record of one extra payment, keyed by loan name and payment number. The empty constructor
 * leaves every field at its default.
 */
package com.mivoria.amortizationloancalculator.models;

public class ExtraPayment {
    public String loanName;
    public int paymentNo;
    public double amount;

    public ExtraPayment(){ }

    public ExtraPayment(String loanName, int paymentNo, double amount){
        this.loanName = loanName;
        this.paymentNo = paymentNo;
        this.amount = amount;
    }
}
