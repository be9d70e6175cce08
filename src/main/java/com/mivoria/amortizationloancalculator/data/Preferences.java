/*
 * Declares a public class, Preferences, that has no members.
 */
package com.mivoria.amortizationloancalculator.data;

public class Preferences {
}
