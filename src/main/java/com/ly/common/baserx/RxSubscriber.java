package com.ly.common.baserx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ly.common.commonwidget.LoadingDialog;

import rx.Subscriber;

/**
 * Request subscriber: shows a loading dialog while the request runs (when asked and the context
 * is an activity) and hands the result to _onNext or the error text to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private Dialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = LoadingDialog.showDialogForLoading((Activity) mContext, null, true);
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        _onError(e.getMessage());
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
