package com.ly.common.commonutils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button (e.g. "send code"), then restores its text and enables it again.
 */
public class TimeCountUtil extends CountDownTimer {
    private final TextView mButton;
    private final CharSequence mText;

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        this.mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(true);
    }
}
