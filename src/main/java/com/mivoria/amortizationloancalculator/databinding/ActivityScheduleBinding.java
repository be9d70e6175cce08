/*
 * Exposes the schedule screen's views as typed fields, all under a RelativeLayout root. These are
 * an ad view, a loading progress bar with its container, the schedule list, a header table with
 * four header text views, and a LinearLayout. inflate builds the activity_schedule layout and
 * calls bind, which checks ten ids one after another. Each id is recorded in id before its lookup,
 * so when one is absent the thrown message names it. bind calls the private constructor only when
 * every lookup succeeds, so a returned binding never holds a null view.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.mivoria.amortizationloancalculator.R;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adViewSchedule;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loadingScheduleProgressBar;

  @NonNull
  public final LinearLayout loadingScheduleProgressContainer;

  @NonNull
  public final ListView lvSchedule;

  @NonNull
  public final TextView scheduleBalanceHeader;

  @NonNull
  public final TextView scheduleInterestHeader;

  @NonNull
  public final TextView schedulePayNumHeader;

  @NonNull
  public final TextView schedulePrincipalHeader;

  @NonNull
  public final TableLayout tblScheduleHeader;

  /**
   * Takes the views in the same order bind finds them; the root is kept private and exposed only
   * through getRoot.
   */
  private ActivityScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adViewSchedule, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loadingScheduleProgressBar,
      @NonNull LinearLayout loadingScheduleProgressContainer, @NonNull ListView lvSchedule,
      @NonNull TextView scheduleBalanceHeader, @NonNull TextView scheduleInterestHeader,
      @NonNull TextView schedulePayNumHeader, @NonNull TextView schedulePrincipalHeader,
      @NonNull TableLayout tblScheduleHeader) {
    this.rootView = rootView;
    this.adViewSchedule = adViewSchedule;
    this.linearLayout = linearLayout;
    this.loadingScheduleProgressBar = loadingScheduleProgressBar;
    this.loadingScheduleProgressContainer = loadingScheduleProgressContainer;
    this.lvSchedule = lvSchedule;
    this.scheduleBalanceHeader = scheduleBalanceHeader;
    this.scheduleInterestHeader = scheduleInterestHeader;
    this.schedulePayNumHeader = schedulePayNumHeader;
    this.schedulePrincipalHeader = schedulePrincipalHeader;
    this.tblScheduleHeader = tblScheduleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, so callers get the concrete root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so root is the layout's top
    // view and bind sees it rather than parent; the addView below does the attaching. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. With both adViewSchedule and
      // lvSchedule absent, id still holds adViewSchedule when the block is left.
      id = R.id.adViewSchedule;
      AdView adViewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (adViewSchedule == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Ids with underscores in the layout appear here as camel-case fields, such as
      // loading_schedule_progress_bar as loadingScheduleProgressBar.
      id = R.id.loading_schedule_progress_bar;
      ProgressBar loadingScheduleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingScheduleProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_schedule_progress_container;
      LinearLayout loadingScheduleProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingScheduleProgressContainer == null) {
        break missingId;
      }

      id = R.id.lvSchedule;
      ListView lvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lvSchedule == null) {
        break missingId;
      }

      id = R.id.scheduleBalanceHeader;
      TextView scheduleBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBalanceHeader == null) {
        break missingId;
      }

      id = R.id.scheduleInterestHeader;
      TextView scheduleInterestHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInterestHeader == null) {
        break missingId;
      }

      id = R.id.schedulePayNumHeader;
      TextView schedulePayNumHeader = ViewBindings.findChildViewById(rootView, id);
      if (schedulePayNumHeader == null) {
        break missingId;
      }

      id = R.id.schedulePrincipalHeader;
      TextView schedulePrincipalHeader = ViewBindings.findChildViewById(rootView, id);
      if (schedulePrincipalHeader == null) {
        break missingId;
      }

      id = R.id.tblScheduleHeader;
      TableLayout tblScheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tblScheduleHeader == null) {
        break missingId;
      }

      // The root cast is the last check; a layout whose root is not a RelativeLayout passes every
      // lookup and then throws ClassCastException.
      return new ActivityScheduleBinding((RelativeLayout) rootView, adViewSchedule, linearLayout,
          loadingScheduleProgressBar, loadingScheduleProgressContainer, lvSchedule,
          scheduleBalanceHeader, scheduleInterestHeader, schedulePayNumHeader,
          schedulePrincipalHeader, tblScheduleHeader);
    }
    // Turns the stored int id back into its full resource name, in package:id/name form, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
