/*
 * Mutable loan inputs with the term split into years and months, which calculations combine as
 * years * 12 + months periods. For example, 30 years and 6 months give 366.
 */
package com.mivoria.amortizationloancalculator.models;

import java.util.ArrayList;

public class Loan {
    public String name;
    public double amount;
    public int durationYears;
    public int durationMonths;
    public double rate;
    public double extraPayment;
    public ArrayList<ExtraPayment> extraPayments;

    public Loan(String name, double amount, int durationYears, int durationMonths, double rate, double extraPayment)
    {
        this.name = name;
        this.amount = amount;
        this.durationYears = durationYears;
        this.durationMonths = durationMonths;
        this.rate = rate;
        this.extraPayment = extraPayment;
        // Each Loan starts with its own empty list.
        this.extraPayments = new ArrayList<>();

    }
}
