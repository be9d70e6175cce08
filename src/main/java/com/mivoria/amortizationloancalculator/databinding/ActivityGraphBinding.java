/*
 * Holds the graph screen's root RelativeLayout together with two ad containers and a line chart,
 * all typed views taken from the activity_graph layout. inflate creates the layout and hands it to
 * bind. bind finds adLayoutNational, adViewUdp and chart in that order beneath the root and builds
 * the binding only when all three exist; otherwise it throws with the name of the first missing
 * id.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.mivoria.amortizationloancalculator.R;

public final class ActivityGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutNational;

  @NonNull
  public final LinearLayout adViewUdp;

  @NonNull
  public final LineChart chart;

  private ActivityGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayoutNational, @NonNull LinearLayout adViewUdp,
      @NonNull LineChart chart) {
    this.rootView = rootView;
    this.adLayoutNational = adLayoutNational;
    this.adViewUdp = adViewUdp;
    this.chart = chart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    // Attaching only after inflating with attach false means the view passed to bind is always the
    // layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adLayoutNational;
      RelativeLayout adLayoutNational = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNational == null) {
        break missingId;
      }

      id = R.id.adViewUdp;
      LinearLayout adViewUdp = ViewBindings.findChildViewById(rootView, id);
      if (adViewUdp == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout; any other type throws
      // here.
      return new ActivityGraphBinding((RelativeLayout) rootView, adLayoutNational, adViewUdp,
          chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
