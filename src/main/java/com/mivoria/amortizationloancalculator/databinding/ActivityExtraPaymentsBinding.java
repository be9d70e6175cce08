/*
 * Gives typed access to the extra-payments screen's ad banner, list and header table under a
 * RelativeLayout root. Either inflate overload builds the activity_extra_payments layout and
 * passes it to bind. bind looks up each view by id in a fixed order and returns a binding holding
 * all three, or throws naming the first one absent. The fields are final and set once in the
 * private constructor, so a binding never points at a different view later.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class ActivityExtraPaymentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adViewExtraPayments;

  @NonNull
  public final ListView lvExtraPayments;

  @NonNull
  public final TableLayout tblExtraPaymentHeader;

  /**
   * Private, so bind is the only way to get an instance and every field is known to be non-null.
   */
  private ActivityExtraPaymentsBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adViewExtraPayments, @NonNull ListView lvExtraPayments,
      @NonNull TableLayout tblExtraPaymentHeader) {
    this.rootView = rootView;
    this.adViewExtraPayments = adViewExtraPayments;
    this.lvExtraPayments = lvExtraPayments;
    this.tblExtraPaymentHeader = tblExtraPaymentHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtraPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have nothing to apply to, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent, while the
    // returned view stays the layout's own root for bind. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_extra_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtraPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adViewExtraPayments;
      AdView adViewExtraPayments = ViewBindings.findChildViewById(rootView, id);
      if (adViewExtraPayments == null) {
        break missingId;
      }

      id = R.id.lvExtraPayments;
      ListView lvExtraPayments = ViewBindings.findChildViewById(rootView, id);
      if (lvExtraPayments == null) {
        break missingId;
      }

      id = R.id.tblExtraPaymentHeader;
      TableLayout tblExtraPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tblExtraPaymentHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityExtraPaymentsBinding((RelativeLayout) rootView, adViewExtraPayments,
          lvExtraPayments, tblExtraPaymentHeader);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
