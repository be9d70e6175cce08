/*
 * Wraps the dialog_rate layout, a LinearLayout root holding four NumberPicker views, and exposes
 * each as a public final field. inflate builds the tree from R.layout.dialog_rate and hands it to
 * bind. bind resolves the pickers one by one and either returns a complete binding or throws,
 * naming the first absent id.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four picker fields are assigned once, in the private constructor. Only bind calls that
   * constructor, after every lookup has succeeded, so none of them is null on a returned instance.
   */
  @NonNull
  public final NumberPicker pickerRateHundreths;

  @NonNull
  public final NumberPicker pickerRateTenths;

  @NonNull
  public final NumberPicker pickerRateThousandaths;

  @NonNull
  public final NumberPicker pickerRateWhole;

  private DialogRateBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerRateHundreths, @NonNull NumberPicker pickerRateTenths,
      @NonNull NumberPicker pickerRateThousandaths, @NonNull NumberPicker pickerRateWhole) {
    this.rootView = rootView;
    this.pickerRateHundreths = pickerRateHundreths;
    this.pickerRateTenths = pickerRateTenths;
    this.pickerRateThousandaths = pickerRateThousandaths;
    this.pickerRateWhole = pickerRateWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name: Hundreths, Tenths, Thousandaths, Whole. With
    // Tenths and Whole both missing, the break leaves id at R.id.pickerRateTenths, so only that
    // one is reported.
    missingId: {
      id = R.id.pickerRateHundreths;
      NumberPicker pickerRateHundreths = ViewBindings.findChildViewById(rootView, id);
      if (pickerRateHundreths == null) {
        break missingId;
      }

      id = R.id.pickerRateTenths;
      NumberPicker pickerRateTenths = ViewBindings.findChildViewById(rootView, id);
      if (pickerRateTenths == null) {
        break missingId;
      }

      id = R.id.pickerRateThousandaths;
      NumberPicker pickerRateThousandaths = ViewBindings.findChildViewById(rootView, id);
      if (pickerRateThousandaths == null) {
        break missingId;
      }

      id = R.id.pickerRateWhole;
      NumberPicker pickerRateWhole = ViewBindings.findChildViewById(rootView, id);
      if (pickerRateWhole == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new DialogRateBinding((LinearLayout) rootView, pickerRateHundreths, pickerRateTenths,
          pickerRateThousandaths, pickerRateWhole);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.mivoria.amortizationloancalculator:id/pickerRateWhole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
