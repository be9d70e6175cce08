/*
 * Wraps the inflated preference_upgrade_button layout, holding its LinearLayout root and the
 * required btnPurchaseUpgrade TextView. Both inflate overloads create the layout, add it to the
 * parent only on request, and then pass the root to bind. bind looks up the child by ID and builds
 * the binding, or throws if the child is absent, so callers never get a partial binding.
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

public final class PreferenceUpgradeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPurchaseUpgrade;

  private PreferenceUpgradeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPurchaseUpgrade) {
    this.rootView = rootView;
    this.btnPurchaseUpgrade = btnPurchaseUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceUpgradeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUpgradeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so root is the inflated view
    // itself and not the parent. attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.preference_upgrade_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUpgradeButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnPurchaseUpgrade;
      TextView btnPurchaseUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseUpgrade == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type makes
      // bind throw ClassCastException here.
      return new PreferenceUpgradeButtonBinding((LinearLayout) rootView, btnPurchaseUpgrade);
    }
    // Reached only through break missingId, with id still holding the ID whose lookup failed, so
    // the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
