/*
 * Builds a title-less Dialog from a fixed layout. Builder collects the texts, the listener and the
 * cancel flags, and build() hands itself to the private constructor. That constructor fills the
 * views, wires both buttons and makes the one Dialog that show() and dismiss() act on. A null
 * title or button text keeps the layout's own text.
 */
package com.ly.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarador.co.R;

/**
 * Alert with a title, a message, a left (cancel) and a right (confirm) button. The buttons only
 * call the listener; the listener dismisses the dialog.
 */
public class MDAlertDialog {
    private final Dialog mDialog;

    private MDAlertDialog(final Builder builder) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.common_dialog_md_alert, null);
        TextView title = (TextView) view.findViewById(R.id.common_dialog_title);
        TextView content = (TextView) view.findViewById(R.id.common_dialog_content);
        Button left = (Button) view.findViewById(R.id.common_dialog_left);
        Button right = (Button) view.findViewById(R.id.common_dialog_right);
        if (builder.titleText != null) {
            title.setText(builder.titleText);
        }
        // Set even when null; a TextView shows a null text as empty.
        content.setText(builder.contentText);
        if (builder.leftButtonText != null) {
            left.setText(builder.leftButtonText);
        }
        if (builder.rightButtonText != null) {
            right.setText(builder.rightButtonText);
        }
        // The listener is read from the builder at click time, so setting it on the same builder
        // after build() still takes effect. With no listener the button does nothing.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(v);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickRightButton(v);
                }
            }
        });
        mDialog = new Dialog(builder.context);
        // Requested before setContentView, because Android rejects window features requested after
        // the content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCancelable(builder.cancelable);
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // setCancelable(false) alone still lets the back key cancel unless canceledOnTouchOutside
        // is set to false as well.
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String titleText;
        private String contentText;
        private String leftButtonText;
        private String rightButtonText;
        private DialogOnClickListener listener;
        /**
         * Both default to true, so the dialog closes on back or on an outside tap unless the
         * caller turns them off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call makes a new dialog with fresh views from the builder's current values.
         */
        public MDAlertDialog build() {
            return new MDAlertDialog(this);
        }
    }
}
