/*
 * Wraps the fragment_graph layout, a ConstraintLayout root whose only bound child is an AdView.
 * inflate builds the tree, and bind checks for adViewGraph, returning the binding or throwing with
 * that id's resource name.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class FragmentGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.adViewGraph. A view with that id of another type makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AdView adViewGraph;

  private FragmentGraphBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewGraph) {
    this.rootView = rootView;
    this.adViewGraph = adViewGraph;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit, so the error path can only ever name
    // adViewGraph.
    missingId: {
      id = R.id.adViewGraph;
      AdView adViewGraph = ViewBindings.findChildViewById(rootView, id);
      if (adViewGraph == null) {
        break missingId;
      }

      // getRoot later returns this same root, already cast to ConstraintLayout.
      return new FragmentGraphBinding((ConstraintLayout) rootView, adViewGraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
