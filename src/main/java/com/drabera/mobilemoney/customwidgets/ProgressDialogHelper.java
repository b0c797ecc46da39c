/*
 * Shows a non-cancelable dialog built from progress_dialog_layout with the given message, and
 * dismisses it on request. Each call to show builds a new dialog and keeps only the latest, so
 * dismiss closes just that one.
 */
package com.drabera.mobilemoney.customwidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorratro.wc.salesman.R;

/**
 * This class is used to show progress bar whenever user wants to do some
 * operation
 */
public class ProgressDialogHelper {
    private Context context;
    private String message;
    private androidx.appcompat.app.AlertDialog dialog;

    public ProgressDialogHelper(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public void show() {
        // With a null context nothing is shown, and a later dismiss does nothing.
        if (context != null) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.progress_dialog_layout, null);
            TextView progressTv = (TextView) v.findViewById(R.id.progress_message_tv);
            progressTv.setText(message);
            alertDialogBuilder.setView(v);
            // Not cancelable, so the caller must call dismiss to close it.
            alertDialogBuilder.setCancelable(false);
            dialog = alertDialogBuilder.create();
            dialog.show();
        }
    }
}
