/*
 * Creates a new date picker fragment, attaches the caller's callback before showing it, and shows
 * it under the tag "SUBLIME_PICKER".
 */
package com.quarador.co.utils;

import android.support.v4.app.FragmentManager;

/**
 * Shows the date picker.
 */
public class DatePickerDialogUtils {

    public static void showDialog(SublimePickerFragment.Callback callback, FragmentManager fragmentManager) {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(callback);
        pickerFrag.show(fragmentManager, "SUBLIME_PICKER");
    }
}
