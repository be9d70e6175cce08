/*
 * Binds the saved_row layout, whose TableLayout root holds two buttons and four text views for one
 * saved-loan row. inflate creates the row, adds it to a parent only on request, and then calls
 * bind. bind finds each child by ID in a fixed order and passes all six to the private
 * constructor. The fields are final and set once, so a caller gets either a complete binding or an
 * exception naming the first child that was not found.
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

public final class SavedRowBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btnSavedDeleteLoan;

  @NonNull
  public final Button btnSavedLoadLoan;

  @NonNull
  public final TextView tvSavedDuration;

  @NonNull
  public final TextView tvSavedLoanAmount;

  @NonNull
  public final TextView tvSavedLoanName;

  @NonNull
  public final TextView tvSavedRate;

  private SavedRowBinding(@NonNull TableLayout rootView, @NonNull Button btnSavedDeleteLoan,
      @NonNull Button btnSavedLoadLoan, @NonNull TextView tvSavedDuration,
      @NonNull TextView tvSavedLoanAmount, @NonNull TextView tvSavedLoanName,
      @NonNull TextView tvSavedRate) {
    this.rootView = rootView;
    this.btnSavedDeleteLoan = btnSavedDeleteLoan;
    this.btnSavedLoadLoan = btnSavedLoadLoan;
    this.tvSavedDuration = tvSavedDuration;
    this.tvSavedLoanAmount = tvSavedLoanAmount;
    this.tvSavedLoanName = tvSavedLoanName;
    this.tvSavedRate = tvSavedRate;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container, and the
    // row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand below; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.saved_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both buttons were missing, the
      // error would name btnSavedDeleteLoan because it is checked first.
      id = R.id.btnSavedDeleteLoan;
      Button btnSavedDeleteLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedDeleteLoan == null) {
        break missingId;
      }

      id = R.id.btnSavedLoadLoan;
      Button btnSavedLoadLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedLoadLoan == null) {
        break missingId;
      }

      id = R.id.tvSavedDuration;
      TextView tvSavedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedDuration == null) {
        break missingId;
      }

      id = R.id.tvSavedLoanAmount;
      TextView tvSavedLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedLoanAmount == null) {
        break missingId;
      }

      id = R.id.tvSavedLoanName;
      TextView tvSavedLoanName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedLoanName == null) {
        break missingId;
      }

      id = R.id.tvSavedRate;
      TextView tvSavedRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedRate == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // TableLayout.
      return new SavedRowBinding((TableLayout) rootView, btnSavedDeleteLoan, btnSavedLoadLoan,
          tvSavedDuration, tvSavedLoanAmount, tvSavedLoanName, tvSavedRate);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message. The
    // failure is reported as a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
