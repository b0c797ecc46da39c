/*
 * Builds a confirmation AlertDialog through a chain of calls: create checks and stores the
 * context, title and message; optional setters add labels, cancelability, single-button mode and a
 * listener; build assembles the AlertDialog.Builder; show displays it. The positive button reports
 * to onPositiveClick through this object's onClick. The negative button, when present, reports to
 * onNegativeClick and then cancels the dialog. Setters called after build leave the assembled
 * builder unchanged, except the listener, which both buttons read at click time.
 */
package com.drabera.mobilemoney.customwidgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Builder for a confirmation dialog.
 */
public class ConfirmationDialog implements DialogInterface.OnClickListener {

    /**
     * Null until build runs; show does nothing while it is null.
     */
    private AlertDialog.Builder builder;
    /**
     * These belong to each instance, so build() uses what create() stored for this dialog.
     */
    private Context context;
    private String title, message;

    private boolean cancelable;
    private String positiveLabel, negativeLabel;
    private boolean singleButton;

    private ConfirmationListener listener;

    public interface ConfirmationListener {

        public void onPositiveClick();

        public void onNegativeClick();
    }

    /**
     * Private, so every instance comes from create, which guarantees a context, title and message.
     */
    private ConfirmationDialog() {
        //private constructor
    }

    public static ConfirmationDialog create(Context con, String title, String message) {
        if (con == null) {
            throw new NullPointerException("No activity found to add");
        }

        // A null or an empty title or message is rejected, in each case with NullPointerException.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            throw new NullPointerException(
                    "Title or Message cannot be empty!");
        }

        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.context = con;
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    public ConfirmationDialog build() {

        // An empty or null label falls back to a default, so setButtonLabels("OK", null) gives the
        // buttons OK and NO.
        positiveLabel = TextUtils.isEmpty(positiveLabel) ? "YES"
                : positiveLabel;
        negativeLabel = TextUtils.isEmpty(negativeLabel) ? "NO" : negativeLabel;

        builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        // cancelable is false unless setCancelable(true) was called before build.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveLabel, this);

        // With setSingleButton, only the positive button is added.
        if (!singleButton) {
            builder.setNegativeButton(negativeLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (listener != null) {
                                listener.onNegativeClick();
                            }
                            dialog.cancel();
                        }
                    });
        }

        AlertDialog alertDialog = builder.create();

        // Returns this instance so show can be chained; calling build again replaces the builder
        // with a fresh one.
        return this;
    }

    public ConfirmationDialog setListener(ConfirmationListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmationDialog setButtonLabels(String positiveLbl,
                                              String negativeLbl) {
        positiveLabel = positiveLbl;
        negativeLabel = negativeLbl;
        return this;
    }

    public ConfirmationDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmationDialog setSingleButton() {
        singleButton = true;
        return this;
    }

    public void show() {
        if (builder != null) {
            // Each call creates a new dialog from the builder and shows it.
            builder.show();
        }
    }

    /**
     * Runs only for the positive button, since the negative button has its own listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onPositiveClick();
        }
    }

}
