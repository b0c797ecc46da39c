/*
 * Shows a DatePickerDialog opened on today's date, optionally bounded by minimum and maximum dates
 * passed through the fragment arguments. newInstance stores both bounds, and setOnDateSetListener
 * must be called before show. onCreateDialog then builds the dialog with that listener and applies
 * the bounds.
 */
package com.drabera.mobilemoney.customwidgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

public class DatePickerFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Kept only in this field and not in the arguments.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Bounds are epoch milliseconds, and 0 or a negative value leaves that side open. For example,
     * newInstance(0, System.currentTimeMillis()) allows any date up to now.
     */
    public static DatePickerFragment newInstance(long startDate, long endDate) {

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("_min_date", startDate);
        bundle.putLong("_max_date", endDate);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    /**
     * Relies on arguments set by newInstance; a fragment created any other way has none, and
     * getArguments() then returns null.
     */
    private void applyMaxDate(DatePickerDialog datePickerDialog) {

        // Apply max date only if provided
        long endDate = getArguments().getLong("_max_date");
        if (endDate > 0) {
            datePickerDialog.getDatePicker().setMaxDate(endDate);
        }
    }

    private void applyMinDate(DatePickerDialog datePickerDialog) {

        // Apply min date only if provided
        long startDate = getArguments().getLong("_min_date");
        if (startDate > 0) {
            datePickerDialog.getDatePicker().setMinDate(startDate);
        }
    }

    /**
     * show(fragmentManager, tag) throws NullPointerException if this is still null.
     */
    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {

        this.dateSetListener = onDateSetListener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        if (dateSetListener == null) {
            throw new NullPointerException("Date selection listener cannot be null.");
        }
        super.show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                dateSetListener, year, month, day);

        applyMaxDate(datePickerDialog);
        applyMinDate(datePickerDialog);
        return datePickerDialog;
    }

}
