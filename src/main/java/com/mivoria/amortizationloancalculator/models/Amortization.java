/*
 * Result holder returned by CalculateUtil.getAmortization. CalculatorFragment reads totalPaid,
 * totalInterest and totalPayments from it, and splits the payment count into years and months.
 */
package com.mivoria.amortizationloancalculator.models;

import java.util.ArrayList;
import java.util.List;

public class Amortization {
    public double totalPaid = 0;
    public double totalInterest = 0;
    public int totalPayments = 0;
    public List<Double> paidItemized = new ArrayList<>();
    public List<Double> balanceItemized = new ArrayList<>();
    public List<Double> interestItemized = new ArrayList<>();

    public List<Double> principalHistory = new ArrayList<>();
    public List<Double> interestHistory = new ArrayList<>();

}
