/*
 * Wraps the fragment_save layout, a ConstraintLayout root with an AdView, a LinearLayout, a
 * ListView and a TextView, each exposed as a public final field. Both inflate overloads end in
 * bind. bind resolves the four children in alphabetical order of id and either builds a full
 * binding or throws with the first absent id's resource name.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class FragmentSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewSaved;

  /**
   * Bound by the id linearLayout, the same id that FragmentSettingsBinding looks up in its own
   * layout. Each lookup only searches under the rootView it is given, so the two do not conflict.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * lvSaved and tvSavedEmpty are both present on every instance; which one is visible is not
   * decided here.
   */
  @NonNull
  public final ListView lvSaved;

  @NonNull
  public final TextView tvSavedEmpty;

  private FragmentSaveBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewSaved,
      @NonNull LinearLayout linearLayout, @NonNull ListView lvSaved,
      @NonNull TextView tvSavedEmpty) {
    this.rootView = rootView;
    this.adViewSaved = adViewSaved;
    this.linearLayout = linearLayout;
    this.lvSaved = lvSaved;
    this.tvSavedEmpty = tvSavedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If adViewSaved is absent, the break happens before any other lookup, so the message names
      // it even when later views are also missing.
      id = R.id.adViewSaved;
      AdView adViewSaved = ViewBindings.findChildViewById(rootView, id);
      if (adViewSaved == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lvSaved;
      ListView lvSaved = ViewBindings.findChildViewById(rootView, id);
      if (lvSaved == null) {
        break missingId;
      }

      id = R.id.tvSavedEmpty;
      TextView tvSavedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedEmpty == null) {
        break missingId;
      }

      return new FragmentSaveBinding((ConstraintLayout) rootView, adViewSaved, linearLayout,
          lvSaved, tvSavedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
