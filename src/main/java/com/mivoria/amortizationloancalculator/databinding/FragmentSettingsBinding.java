/*
 * Wraps the fragment_settings layout, a ConstraintLayout root with an AdView and a LinearLayout
 * exposed as fields. inflate builds the tree from R.layout.fragment_settings, and bind resolves
 * both children. It looks up adViewUdp first, then linearLayout, and throws with the first missing
 * id's name.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewUdp;

  /**
   * Matched by R.id.linearLayout within this binding's root only; the same id in another layout
   * does not affect this lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewUdp,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.adViewUdp = adViewUdp;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true attaches the view by addView
    // right after; with no parent, the root is left unattached.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewUdp;
      AdView adViewUdp = ViewBindings.findChildViewById(rootView, id);
      if (adViewUdp == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Constructed only after both lookups returned non-null.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, adViewUdp, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
