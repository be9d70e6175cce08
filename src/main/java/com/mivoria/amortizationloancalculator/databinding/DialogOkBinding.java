/*
 * Wraps the dialog_ok layout, a ScrollView root holding a message TextView and a CheckBox, and
 * gives typed fields for both. Either inflate overload builds the view tree and passes it to bind.
 * bind looks each child up by id and throws if one is absent, so a constructed instance always
 * holds both views.
 */
package com.mivoria.amortizationloancalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivoria.amortizationloancalculator.R;

public final class DialogOkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox chkOkDialogDontShowAgain;

  @NonNull
  public final TextView tvOkDialogMessage;

  private DialogOkBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox chkOkDialogDontShowAgain, @NonNull TextView tvOkDialogMessage) {
    this.rootView = rootView;
    this.chkOkDialogDontShowAgain = chkOkDialogDontShowAgain;
    this.tvOkDialogMessage = tvOkDialogMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root. Attachment is
    // decided separately below, so attachToParent true adds the view once, through addView.
    View root = inflater.inflate(R.layout.dialog_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id being searched; for example, an absent CheckBox makes the message name
    // chkOkDialogDontShowAgain.
    missingId: {
      id = R.id.chkOkDialogDontShowAgain;
      CheckBox chkOkDialogDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (chkOkDialogDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tvOkDialogMessage;
      TextView tvOkDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOkDialogMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new DialogOkBinding((ScrollView) rootView, chkOkDialogDontShowAgain,
          tvOkDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
