/*
 * Holds four text fields (a payment number, principal, interest and balance) exactly as they are
 * passed to the constructor.
 */
package com.mivoria.amortizationloancalculator.models;

public class Schedule {
    public String paymentNum;
    public String principal;
    public String interest;
    public String balance;

    public  Schedule(String paymentNum, String principal, String interest, String balance) {
        this.paymentNum = paymentNum;
        this.principal = principal;
        this.interest = interest;
        this.balance = balance;
    }
}
