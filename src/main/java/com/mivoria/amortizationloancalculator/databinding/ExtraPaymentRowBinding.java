/*
 * Wraps the extra_payment_row layout, a TableLayout root with a delete Button and two TextViews
 * for an amount and a number. The inflate overloads build the row, and bind resolves its three
 * children by id. Each returned instance therefore holds all three views; otherwise bind throws
 * instead.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class ExtraPaymentRowBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btnDeleteExtraPayment;

  @NonNull
  public final TextView extraPaymentAmount;

  @NonNull
  public final TextView extraPaymentNumber;

  private ExtraPaymentRowBinding(@NonNull TableLayout rootView,
      @NonNull Button btnDeleteExtraPayment, @NonNull TextView extraPaymentAmount,
      @NonNull TextView extraPaymentNumber) {
    this.rootView = rootView;
    this.btnDeleteExtraPayment = btnDeleteExtraPayment;
    this.extraPaymentAmount = extraPaymentAmount;
    this.extraPaymentNumber = extraPaymentNumber;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater. When the caller asks for
    // attachment, the row is added afterwards with addView, which places it after parent's
    // existing children.
    View root = inflater.inflate(R.layout.extra_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraPaymentRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, after a break, it identifies the view that
    // failed. For example, a row without extraPaymentAmount reports that id even though the Button
    // was found.
    missingId: {
      id = R.id.btnDeleteExtraPayment;
      Button btnDeleteExtraPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteExtraPayment == null) {
        break missingId;
      }

      id = R.id.extraPaymentAmount;
      TextView extraPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (extraPaymentAmount == null) {
        break missingId;
      }

      id = R.id.extraPaymentNumber;
      TextView extraPaymentNumber = ViewBindings.findChildViewById(rootView, id);
      if (extraPaymentNumber == null) {
        break missingId;
      }

      // The TableLayout cast fails with ClassCastException if the layout root is some other
      // ViewGroup.
      return new ExtraPaymentRowBinding((TableLayout) rootView, btnDeleteExtraPayment,
          extraPaymentAmount, extraPaymentNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
