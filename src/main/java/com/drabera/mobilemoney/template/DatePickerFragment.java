/*
 * Shows a date picker dialog set to the current day and writes the picked date into the shared
 * static dateField as dd/MM/yyyy. Whoever opens the dialog must assign dateField first, because
 * onDateSet writes to it directly.
 */
package com.drabera.mobilemoney.template;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import com.drabera.mobilemoney.utils.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	/**
	 * Static, so every instance shares this one target field; the last assignment before a date is
	 * picked wins.
	 */
	public static EditText dateField;
	private static final String TAG = DatePickerFragment.class.getName();
	 DatePickerDialog dialog;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		try {
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			dialog= new DatePickerDialog(getActivity(), this, year,month, day);
		} catch (IllegalStateException e) {
			AppLogger.error(TAG, "Error", e);
		}
		// If the constructor threw IllegalStateException, it is only logged and the field's
		// earlier value is returned, which is null the first time.
		return dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		AppLogger.debug(TAG, "from on dateset================");
		AppLogger.debug(TAG, "YEAR IS======" + year);
		AppLogger.debug(TAG, "monthOfYear IS======" + monthOfYear);
		AppLogger.debug(TAG, "dayOfMonth IS======" + dayOfMonth);
		// Locale.US keeps the digits ASCII whatever the device locale is.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		Calendar calendar = Calendar.getInstance();
		// monthOfYear is zero-based, as Calendar expects, so a value of 0 formats as "01" in the
		// MM part.
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
		AppLogger.debug(TAG, "calendar is############" + calendar.getTime());
		dateField.setText(formatter.format(calendar.getTime()));
	}

}
