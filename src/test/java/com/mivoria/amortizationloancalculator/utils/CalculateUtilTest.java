/*
 * Checks CalculateUtil's monthly-payment formula and its amortization schedule. The schedule tests
 * use one small loan, 1,000 at 12% a year paid at 300 a month, with and without extra payments.
 * They check that the last payment is cut to the balance left, that the totals agree with the
 * per-payment histories, and that an extra payment counts only at its own payment number.
 */
package com.mivoria.amortizationloancalculator.utils;

import static org.junit.Assert.assertEquals;

import com.mivoria.amortizationloancalculator.models.Amortization;
import com.mivoria.amortizationloancalculator.models.ExtraPayment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CalculateUtilTest {
    private final CalculateUtil calc = new CalculateUtil();

    private static double sum(List<Double> values) {
        return values.stream().mapToDouble(Double::doubleValue).sum();
    }

    private Amortization run(ExtraPayment... extras) {
        // 1,000 at 12% paying 300 a month: 290, 292.90 and 295.83 principal, then 121.27 is left.
        ArrayList<ExtraPayment> list = new ArrayList<>(List.of(extras));
        return calc.getAmortization(1000, 10, 300, 12, 0, list);
    }

    @Test
    public void monthlyPaymentUsesAnnuityFormulaOrEvenSplitWithoutRate() {
        // Annuity case: with r = 0.05/12, P·r/(1−(1+r)^−240) for 200,000 comes to about 1319.91.
        // The half-cent tolerance allows for rounding.
        assertEquals(1319.91, calc.getMonthlyPayment(200000, 240, 5), 0.005);
        // With a zero rate the annuity formula becomes 0/0, so the payment is the plain split,
        // 12,000 / 12 = 1000.
        assertEquals(1000.0, calc.getMonthlyPayment(12000, 12, 0), 1e-9);
    }

    @Test
    public void lastPaymentIsCutToRemainingBalance() {
        Amortization am = run();

        assertEquals(4, am.totalPayments);
        // The itemized lists hold 5 entries for 4 payments, so index 4 is the state after the last
        // payment.
        assertEquals(0.0, am.balanceItemized.get(4), 0.0);
        assertEquals(121.271, am.principalHistory.get(3), 1e-9);
        assertEquals(1000.0, sum(am.principalHistory), 1e-9);
        // Interest is 1% a month on each opening balance: 10 + 7.10 + 4.171 + 1.21271 = 22.48371.
        assertEquals(22.48371, am.totalInterest, 1e-9);
        assertEquals(sum(am.interestHistory), am.totalInterest, 1e-9);
        assertEquals(1000 + am.totalInterest, am.totalPaid, 1e-9);
        assertEquals(am.totalPaid, am.paidItemized.get(4), 1e-9);
        assertEquals(4, am.interestHistory.size());
        assertEquals(5, am.paidItemized.size());
        assertEquals(5, am.interestItemized.size());
    }

    @Test
    public void extraPaymentCountsOnlyAtItsPaymentNumber() {
        Amortization none = run();
        // The loan ends after 4 payments, so payment 9 never comes and this extra must change
        // nothing.
        Amortization elsewhere = run(new ExtraPayment("a", 9, 400));
        assertEquals(none.totalPayments, elsewhere.totalPayments);
        assertEquals(none.totalInterest, elsewhere.totalInterest, 1e-9);

        Amortization first = run(new ExtraPayment("a", 1, 300));
        assertEquals(3, first.totalPayments);
        assertEquals(590.0, first.principalHistory.get(0), 1e-9);
        // At payment 1, the 300 extra raises principal to 290 + 300 = 590, leaving 410. Interest
        // is then 4.10 (principal 295.90, leaving 114.10) and 1.141 on the last payment, so the
        // total is 10 + 4.10 + 1.141 = 15.241 over 3 payments.
        assertEquals(15.241, first.totalInterest, 1e-9);

        // An extra payment larger than the balance is cut so the balance lands on 0.
        Amortization overshoot = run(new ExtraPayment("a", 2, 5000));
        assertEquals(2, overshoot.totalPayments);
        assertEquals(0.0, overshoot.balanceItemized.get(2), 0.0);
        // Payment 2 starts from 710, left after the first payment's 290 of principal. The regular
        // principal plus the cut extra therefore sum to exactly 710.
        assertEquals(710.0, overshoot.principalHistory.get(1), 1e-9);
        assertEquals(1000 + overshoot.totalInterest, overshoot.totalPaid, 1e-9);
    }
}
