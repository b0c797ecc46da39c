/*
 * Stand-in for the SingleDateAndTimePicker library's dialog (no registry serves that library): a
 * dialog with a date picker and a time picker; its OK button hands the chosen date and time to the
 * Listener.
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the platform's DatePicker above its TimePicker in an AlertDialog, where the library draws
 * its own wheel pickers.
 */
public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private Integer mainColor;
        private Date defaultDate;
        private Date minDate;
        private Date maxDate;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the dialog. */
        public void display() {
            final DatePicker datePicker = new DatePicker(context);
            final TimePicker timePicker = new TimePicker(context);
            Calendar start = Calendar.getInstance();
            if (defaultDate != null) {
                start.setTime(defaultDate);
            }
            datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
            if (minDate != null) {
                datePicker.setMinDate(minDate.getTime() - 1000);
            }
            if (maxDate != null) {
                datePicker.setMaxDate(maxDate.getTime());
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(datePicker);
            layout.addView(timePicker);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(layout);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(scroll)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        Calendar chosen = Calendar.getInstance();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        chosen.set(Calendar.MILLISECOND, 0);
                        if (listener != null) {
                            listener.onDateSelected(chosen.getTime());
                        }
                    })
                    .create();
            dialog.show();
            if (mainColor != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mainColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mainColor);
            }
        }
    }
}
