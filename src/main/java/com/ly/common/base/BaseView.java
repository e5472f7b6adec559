package com.ly.common.base;

/**
 * What every contract view offers its presenter.
 */
public interface BaseView {
    void showErrorTip(String msg);
}
