/*
 * Wraps the preference_restore_button layout, a LinearLayout root with one TextView,
 * btnPurchaseRestore, exposed as a field. inflate builds the tree, and bind resolves that single
 * child, throwing with its resource name if it is absent.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class PreferenceRestoreButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a Button or any other TextView subclass with this id is accepted,
   * while a view that is not a TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnPurchaseRestore;

  private PreferenceRestoreButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPurchaseRestore) {
    this.rootView = rootView;
    this.btnPurchaseRestore = btnPurchaseRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceRestoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceRestoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates from R.layout.preference_restore_button without attaching; addView follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_restore_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceRestoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPurchaseRestore;
      TextView btnPurchaseRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseRestore == null) {
        break missingId;
      }

      return new PreferenceRestoreButtonBinding((LinearLayout) rootView, btnPurchaseRestore);
    }
    // Reached only if btnPurchaseRestore was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
