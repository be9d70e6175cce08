/*
 * Binds the schedule_row layout: a TableLayout root with four required text views named for a
 * payment number, principal, interest and balance. inflate creates the row, adds it to a parent
 * only when asked, and then calls bind. bind resolves each child by ID and either builds the
 * binding with all four or throws naming the first ID it could not find.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class ScheduleRowBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView scheduleBalance;

  @NonNull
  public final TextView scheduleInterest;

  @NonNull
  public final TextView schedulePayNum;

  @NonNull
  public final TextView schedulePrincipal;

  private ScheduleRowBinding(@NonNull TableLayout rootView, @NonNull TextView scheduleBalance,
      @NonNull TextView scheduleInterest, @NonNull TextView schedulePayNum,
      @NonNull TextView schedulePrincipal) {
    this.rootView = rootView;
    this.scheduleBalance = scheduleBalance;
    this.scheduleInterest = scheduleInterest;
    this.schedulePayNum = schedulePayNum;
    this.schedulePrincipal = schedulePrincipal;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually, so the returned root is the row
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Children are checked in this order, and id keeps the last ID tried, so a failure is
      // reported against the first missing view in this sequence.
      id = R.id.scheduleBalance;
      TextView scheduleBalance = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBalance == null) {
        break missingId;
      }

      id = R.id.scheduleInterest;
      TextView scheduleInterest = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInterest == null) {
        break missingId;
      }

      id = R.id.schedulePayNum;
      TextView schedulePayNum = ViewBindings.findChildViewById(rootView, id);
      if (schedulePayNum == null) {
        break missingId;
      }

      id = R.id.schedulePrincipal;
      TextView schedulePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (schedulePrincipal == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a TableLayout; otherwise bind throws
      // ClassCastException instead of the missing-view error.
      return new ScheduleRowBinding((TableLayout) rootView, scheduleBalance, scheduleInterest,
          schedulePayNum, schedulePrincipal);
    }
    // Only the break path reaches here; getResourceName converts id to its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
