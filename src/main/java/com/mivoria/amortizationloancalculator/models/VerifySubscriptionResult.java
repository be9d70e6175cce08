/*
 * Plain holder of two purchase flags and two millisecond timestamps.
 */
package com.mivoria.amortizationloancalculator.models;

public class VerifySubscriptionResult {
    public boolean IsPurchased;
    public long ExpirationDateUtcMillis;
    public long PurchaseDateUtcMillis;
    public boolean AutoRenew;
}
