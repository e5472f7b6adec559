/*
 * Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served by any registry here): the
 * date chosen in a date picker.
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar mFirstDate;

    public SelectedDate(Calendar date) {
        mFirstDate = date;
    }

    public Calendar getFirstDate() {
        return mFirstDate;
    }
}
