/*
 * Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary, not served by any registry here): only
 * the recurrence choices a picker reports with a date.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }
}
