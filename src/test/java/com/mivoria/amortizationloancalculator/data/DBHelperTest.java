/*
 * Exercises DBHelper's loan store, opened before each test and closed after it. The tests cover
 * three things: loan names must be unique, getLoans returns loans newest first with their extra
 * payments sorted by payment number, and deleting a loan also deletes its extra payments. Every
 * loan comes from one helper whose extra payments have an amount of ten times their payment
 * number, so each amount can be checked from its number.
 */
package com.mivoria.amortizationloancalculator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivoria.amortizationloancalculator.models.ExtraPayment;
import com.mivoria.amortizationloancalculator.models.Loan;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Builds a loan with fixed term and rate arguments. Each listed number becomes one extra
     * payment of number × 10, so 12 gives 120.0. The extras are added in argument order, not
     * sorted.
     */
    private static Loan loan(String name, double amount, int... paymentNos) {
        Loan loan = new Loan(name, amount, 30, 0, 4.5, 0);
        for (int no : paymentNos) loan.extraPayments.add(new ExtraPayment(name, no, no * 10.0));
        return loan;
    }

    @Test
    public void loanNamesAreUnique() {
        assertTrue(db.addLoan(loan("Home", 1000)));
        assertTrue(db.loanExists("Home"));
        assertFalse(db.loanExists("Car"));

        // Adding a second loan under an existing name returns false. The first loan, with its
        // amount of 1000, stays in place rather than being replaced.
        assertFalse(db.addLoan(loan("Home", 2000)));
        assertEquals(1, db.getLoans().size());
        assertEquals(1000, db.getLoans().get(0).amount, 0);
    }

    @Test
    public void getLoansListsNewestFirstWithExtraPaymentsInPaymentOrder() {
        db.addLoan(loan("Old", 1000));
        // The extras are added out of order (12, 3, 7), so the later assertions show that getLoans
        // sorts them by payment number and not by insertion order. New is added after Old but is
        // expected first.
        db.addLoan(loan("New", 2000, 12, 3, 7));

        List<Loan> loans = db.getLoans();
        assertEquals("New", loans.get(0).name);
        assertEquals("Old", loans.get(1).name);
        assertEquals(0, loans.get(1).extraPayments.size());
        List<ExtraPayment> extras = loans.get(0).extraPayments;
        assertEquals(3, extras.size());
        int[] expected = {3, 7, 12};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], extras.get(i).paymentNo);
            assertEquals(expected[i] * 10.0, extras.get(i).amount, 0);
        }
    }

    @Test
    public void deleteLoanRemovesLoanAndItsExtraPayments() {
        db.addLoan(loan("A", 1000, 1, 2));
        db.addLoan(loan("B", 2000, 5));

        assertTrue(db.deleteLoan("A"));
        assertFalse(db.loanExists("A"));
        // A second delete of the same name returns false, so the return value reports whether a
        // loan was actually removed.
        assertFalse(db.deleteLoan("A"));

        // A new loan under the same name starts without the deleted loan's extra payments.
        db.addLoan(loan("A", 3000));
        List<Loan> loans = db.getLoans();
        assertEquals("A", loans.get(0).name);
        assertEquals(0, loans.get(0).extraPayments.size());
        // Index 1 is B, added before the new A. Its single extra payment survives, so the delete
        // removed only the named loan's extras.
        assertEquals(1, loans.get(1).extraPayments.size());
    }
}
