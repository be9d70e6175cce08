/*
 * Binds the extra-payment dialog layout, a LinearLayout holding an amount EditText and a
 * NumberPicker. inflate builds dialog_extra_payment and passes it to bind, which finds the
 * EditText and then the picker. The binding is made only if both exist; otherwise a
 * NullPointerException names the missing id.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class DialogExtraPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtraPaymentAmount;

  @NonNull
  public final NumberPicker numPicExtraPayment;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private DialogExtraPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExtraPaymentAmount, @NonNull NumberPicker numPicExtraPayment) {
    this.rootView = rootView;
    this.etExtraPaymentAmount = etExtraPaymentAmount;
    this.numPicExtraPayment = numPicExtraPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtraPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is left detached and its layout_ attributes have no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtraPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root equal to the
    // layout's own LinearLayout.
    View root = inflater.inflate(R.layout.dialog_extra_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtraPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etExtraPaymentAmount;
      EditText etExtraPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etExtraPaymentAmount == null) {
        break missingId;
      }

      id = R.id.numPicExtraPayment;
      NumberPicker numPicExtraPayment = ViewBindings.findChildViewById(rootView, id);
      if (numPicExtraPayment == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogExtraPaymentBinding((LinearLayout) rootView, etExtraPaymentAmount,
          numPicExtraPayment);
    }
    // Reached only via break, with id holding whichever lookup failed: etExtraPaymentAmount if
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
