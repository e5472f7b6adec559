/*
 * Contract for popups, letting callers get the whole popup view and the part that animates.
 */
package com.ly.common.popwindow;

import android.view.View;

/**
 * 项目中使用到的弹出界面基类接口
 */
public interface BasePopup {
    View getPopupView();            //获取弹窗界面

    View getAnimationView();        //获取动画界面
}
