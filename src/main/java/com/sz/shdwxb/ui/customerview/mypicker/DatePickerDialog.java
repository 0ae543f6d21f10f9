/*
 * Dialog built through its Builder. create inflates three NumberPickers, sets their ranges from
 * the stored values, and wires ok and cancel to the listener. limit recomputes the month and day
 * maxima whenever the year or month changes, so a leap-year February offers 29 days and the latest
 * month stops at maxDay. Builder values take effect only in create, and a listener must be set
 * before either button is tapped.
 */
package com.sz.shdwxb.ui.customerview.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.sz.shdwxb.R;

import java.util.Calendar;

/**
 * A year, month and day picker. The month and day to select are given as indexes from 0; the
 * latest selectable date is given as year, month 1-12, day; the chosen date comes back as
 * [year, month 1-12, day].
 */
public class DatePickerDialog extends Dialog {

    /**
     * The year picker spans maxYear - 10 through maxYear, which is eleven years.
     */
    private static final int YEARS_BACK = 10;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        /**
         * These defaults put no limit inside the latest year.
         */
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
            Calendar calendar = Calendar.getInstance();
            selectYear = calendar.get(Calendar.YEAR);
            // By default the latest year is ten years ahead, so the default range runs from this
            // year to ten years on.
            maxYear = selectYear + YEARS_BACK;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        public Builder setSelectMonth(int monthIndex) {
            selectMonth = monthIndex;
            return this;
        }

        public Builder setSelectDay(int dayIndex) {
            selectDay = dayIndex;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setContentView(R.layout.dialog_date_picker);
            NumberPicker year = dialog.findViewById(R.id.np_year);
            NumberPicker month = dialog.findViewById(R.id.np_month);
            NumberPicker day = dialog.findViewById(R.id.np_day);
            year.setMinValue(maxYear - YEARS_BACK);
            year.setMaxValue(maxYear);
            year.setValue(selectYear);
            month.setMinValue(1);
            day.setMinValue(1);
            // limit runs once to give the month its range for the chosen year, then again after
            // the month is set so the day's range matches that month. The day is set last, against
            // the final range.
            limit(year, month, day);
            // The month is an index from 0, so selectMonth 2 selects 3, i.e. March.
            month.setValue(selectMonth + 1);
            limit(year, month, day);
            day.setValue(selectDay + 1);
            // Day changes need no listener, because they never change another picker's range.
            NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> limit(year, month, day);
            year.setOnValueChangedListener(onChange);
            month.setOnValueChangedListener(onChange);
            dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog is dismissed first, then the listener gets the three picker values as
                // [year, month 1-12, day].
                listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCancel();
            });
            return dialog;
        }

        /**
         * Keeps month and day within the month's length and not after the latest date.
         */
        private void limit(NumberPicker year, NumberPicker month, NumberPicker day) {
            // The month maximum is maxMonth only in maxYear; e.g. with maxMonth 6 the latest year
            // shows months 1-6 and earlier years 1-12. NumberPicker lowers a current value that is
            // above a new maximum.
            month.setMaxValue(year.getValue() == maxYear ? maxMonth : 12);
            Calendar calendar = Calendar.getInstance();
            // Setting day 1 avoids rollover: day 31 on a 30-day month would move the calendar into
            // the next month before the maximum is read.
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Only the latest month of the latest year is capped by maxDay, e.g. maxMonth 6 and
            // maxDay 15 give June 1-15, while every other month keeps its full length.
            boolean latestMonth = year.getValue() == maxYear && month.getValue() == maxMonth;
            day.setMaxValue(latestMonth ? Math.min(days, maxDay) : days);
        }
    }
}
