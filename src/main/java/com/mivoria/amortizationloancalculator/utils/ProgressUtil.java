/*
 * Shows a single app-wide, indeterminate progress dialog, built in code as a spinner beside a text
 * label. The dialog is kept in a static field, and showDialog does nothing while one exists.
 * dismissDialog closes it and clears the field, so the next showDialog builds a new one.
 */
package com.mivoria.amortizationloancalculator.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class ProgressUtil {
    /**
     * Stays set until dismissDialog runs, even if the user cancels the dialog, so a later
     * showDialog is ignored until then.
     */
    private static AlertDialog dialog = null;

    public static void showDialog(Context context, String message) {

        // A second call while a dialog exists neither changes its message nor uses the new
        // context.
        if(dialog == null) {
            LinearLayout llPadding = new LinearLayout(context);
            llPadding.setOrientation(LinearLayout.HORIZONTAL);
            // Padding values here are in pixels, not density-independent units.
            llPadding.setPadding(30, 30, 30, 30);
            llPadding.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llParam.gravity = Gravity.CENTER;
            llPadding.setLayoutParams(llParam);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(0, 0, 30, 0);
            progressBar.setLayoutParams(llParam);

            llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llParam.gravity = Gravity.CENTER;
            TextView tvText = new TextView(context);
            tvText.setText(message);
            tvText.setTextColor(Color.parseColor("#000000"));
            // setTextSize with a single float argument is in scaled pixels.
            tvText.setTextSize(20);
            tvText.setLayoutParams(llParam);

            llPadding.addView(progressBar);
            llPadding.addView(tvText);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setView(llPadding);

            dialog = builder.create();
            dialog.show();

            // Attributes are changed after show(), once the window is set up, so the dialog wraps
            // its content instead of taking the default width.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

    public static void dismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
