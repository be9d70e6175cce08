/*
 * Wraps the fragment_calculator layout, a ConstraintLayout root that holds an AdView, six buttons,
 * five EditText inputs and five result TextViews, and exposes all seventeen as public final
 * fields. A caller gets an instance through one of the inflate overloads or through bind on an
 * already inflated view. Both paths end in bind, which resolves every field by id before the
 * private constructor runs. Because bind throws on the first absent view, code holding an instance
 * can use any field without null checks. getRoot returns that same root, typed as ConstraintLayout
 * rather than View.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById takes its return type from the assignment target. A view with this id that
   * is not an AdView therefore makes bind throw ClassCastException rather than report a missing
   * view.
   */
  @NonNull
  public final AdView adViewCalculator;

  /**
   * btnAddViewExtraPayments is a plain Button, while the other five buttons are AppCompatButton.
   * bind's lookups are assigned to these exact types, so changing a widget's class in the layout
   * means changing its field type here.
   */
  @NonNull
  public final Button btnAddViewExtraPayments;

  @NonNull
  public final AppCompatButton btnClearLoan;

  @NonNull
  public final AppCompatButton btnSaveLoan;

  @NonNull
  public final AppCompatButton btnUpgradeAddFree;

  @NonNull
  public final AppCompatButton btnViewAmortizationSchedule;

  @NonNull
  public final AppCompatButton btnViewChart;

  /**
   * The five EditText fields carry the user's inputs; this class only holds references and does
   * not read or validate their text.
   */
  @NonNull
  public final EditText etDurationMonths;

  @NonNull
  public final EditText etDurationYears;

  @NonNull
  public final EditText etExtraPayment;

  @NonNull
  public final EditText etLoanAmount;

  @NonNull
  public final EditText etRate;

  /**
   * The five result TextViews are likewise only held here; whatever fills them does so through
   * these fields.
   */
  @NonNull
  public final TextView tvResultPaidOffIn;

  @NonNull
  public final TextView tvResultPayment;

  @NonNull
  public final TextView tvResultTotalInterest;

  @NonNull
  public final TextView tvResultTotalPaid;

  @NonNull
  public final TextView tvResultTotalSaved;

  /**
   * Private, so bind is the only way to create an instance. Its parameter order matches the field
   * order, so a new view must be added in the same place in the parameters, the assignments and
   * the call in bind.
   */
  private FragmentCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView adViewCalculator, @NonNull Button btnAddViewExtraPayments,
      @NonNull AppCompatButton btnClearLoan, @NonNull AppCompatButton btnSaveLoan,
      @NonNull AppCompatButton btnUpgradeAddFree,
      @NonNull AppCompatButton btnViewAmortizationSchedule,
      @NonNull AppCompatButton btnViewChart, @NonNull EditText etDurationMonths,
      @NonNull EditText etDurationYears, @NonNull EditText etExtraPayment,
      @NonNull EditText etLoanAmount, @NonNull EditText etRate,
      @NonNull TextView tvResultPaidOffIn, @NonNull TextView tvResultPayment,
      @NonNull TextView tvResultTotalInterest, @NonNull TextView tvResultTotalPaid,
      @NonNull TextView tvResultTotalSaved) {
    this.rootView = rootView;
    this.adViewCalculator = adViewCalculator;
    this.btnAddViewExtraPayments = btnAddViewExtraPayments;
    this.btnClearLoan = btnClearLoan;
    this.btnSaveLoan = btnSaveLoan;
    this.btnUpgradeAddFree = btnUpgradeAddFree;
    this.btnViewAmortizationSchedule = btnViewAmortizationSchedule;
    this.btnViewChart = btnViewChart;
    this.etDurationMonths = etDurationMonths;
    this.etDurationYears = etDurationYears;
    this.etExtraPayment = etExtraPayment;
    this.etLoanAmount = etLoanAmount;
    this.etRate = etRate;
    this.tvResultPaidOffIn = tvResultPaidOffIn;
    this.tvResultPayment = tvResultPayment;
    this.tvResultTotalInterest = tvResultTotalInterest;
    this.tvResultTotalPaid = tvResultTotalPaid;
    this.tvResultTotalSaved = tvResultTotalSaved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build root's layout params from
    // parent. The explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen lookups follow the same pattern: set id, search, break on null. They run
    // alphabetically by id name, so a layout missing both etRate and tvResultPayment reports only
    // etRate. tvResultPayment surfaces on a later run, once etRate is present.
    missingId: {
      id = R.id.adViewCalculator;
      AdView adViewCalculator = ViewBindings.findChildViewById(rootView, id);
      if (adViewCalculator == null) {
        break missingId;
      }

      id = R.id.btnAddViewExtraPayments;
      Button btnAddViewExtraPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnAddViewExtraPayments == null) {
        break missingId;
      }

      id = R.id.btnClearLoan;
      AppCompatButton btnClearLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLoan == null) {
        break missingId;
      }

      id = R.id.btnSaveLoan;
      AppCompatButton btnSaveLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLoan == null) {
        break missingId;
      }

      id = R.id.btnUpgradeAddFree;
      AppCompatButton btnUpgradeAddFree = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeAddFree == null) {
        break missingId;
      }

      id = R.id.btnViewAmortizationSchedule;
      AppCompatButton btnViewAmortizationSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAmortizationSchedule == null) {
        break missingId;
      }

      id = R.id.btnViewChart;
      AppCompatButton btnViewChart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewChart == null) {
        break missingId;
      }

      id = R.id.etDurationMonths;
      EditText etDurationMonths = ViewBindings.findChildViewById(rootView, id);
      if (etDurationMonths == null) {
        break missingId;
      }

      id = R.id.etDurationYears;
      EditText etDurationYears = ViewBindings.findChildViewById(rootView, id);
      if (etDurationYears == null) {
        break missingId;
      }

      id = R.id.etExtraPayment;
      EditText etExtraPayment = ViewBindings.findChildViewById(rootView, id);
      if (etExtraPayment == null) {
        break missingId;
      }

      id = R.id.etLoanAmount;
      EditText etLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (etLoanAmount == null) {
        break missingId;
      }

      id = R.id.etRate;
      EditText etRate = ViewBindings.findChildViewById(rootView, id);
      if (etRate == null) {
        break missingId;
      }

      id = R.id.tvResultPaidOffIn;
      TextView tvResultPaidOffIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPaidOffIn == null) {
        break missingId;
      }

      id = R.id.tvResultPayment;
      TextView tvResultPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPayment == null) {
        break missingId;
      }

      id = R.id.tvResultTotalInterest;
      TextView tvResultTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTotalInterest == null) {
        break missingId;
      }

      id = R.id.tvResultTotalPaid;
      TextView tvResultTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvResultTotalSaved;
      TextView tvResultTotalSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTotalSaved == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentCalculatorBinding((ConstraintLayout) rootView, adViewCalculator,
          btnAddViewExtraPayments, btnClearLoan, btnSaveLoan, btnUpgradeAddFree,
          btnViewAmortizationSchedule, btnViewChart, etDurationMonths, etDurationYears,
          etExtraPayment, etLoanAmount, etRate, tvResultPaidOffIn, tvResultPayment,
          tvResultTotalInterest, tvResultTotalPaid, tvResultTotalSaved);
    }
    // id still holds the value set before the failed lookup, for example R.id.etLoanAmount, and
    // its resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
