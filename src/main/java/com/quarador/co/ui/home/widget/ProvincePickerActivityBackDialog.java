/*
 * Builds a dialog with no title from dialog_province_back and wires its two buttons. Cancel only
 * dismisses it. Confirm dismisses it and, when the dialog was built with an Activity as context,
 * also finishes that activity.
 */
package com.quarador.co.ui.home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.quarador.co.R;

/**
 * Shown on back in the region picker: leaving without a region is confirmed here. Cancel keeps the
 * picker; confirm closes the activity that hosts it.
 */
public class ProvincePickerActivityBackDialog extends Dialog {

    public ProvincePickerActivityBackDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        // Android requires window features to be requested before setContentView and throws if
        // they are requested after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_province_back, null);
        setContentView(view);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a context that is not an Activity, such as the application context, confirm
                // only closes the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
