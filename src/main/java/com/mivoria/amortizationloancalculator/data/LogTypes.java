/*
 * Defines three public string constants, each equal to its own field name.
 */
package com.mivoria.amortizationloancalculator.data;

public class LogTypes {

    public static final String AppLaunched = "AppLaunched";

    public static final String InfoAccessed = "InfoAccessed";

    public static final String ReviewShown = "ReviewShown";


}
