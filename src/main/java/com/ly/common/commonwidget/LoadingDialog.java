package com.ly.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarador.co.R;

/**
 * Small dialog with a spinner and a message.
 */
public class LoadingDialog {

    /** Shows and returns a new loading dialog; a null msg shows the default text. */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        View view = context.getLayoutInflater().inflate(R.layout.common_dialog_loading, null);
        TextView text = (TextView) view.findViewById(R.id.common_loading_text);
        if (msg != null) {
            text.setText(msg);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
