package com.ly.common.base;

import android.content.Context;

import com.ly.common.baserx.RxManager;

/**
 * Presenter base: the host's context, the view and model set by setVM, and the requests in mRxManage.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
