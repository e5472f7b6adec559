/*
 * Base for popups shown in the centre of a window. The constructor calls the subclass hooks
 * getPopupView and getAnimationView before it builds the PopupWindow. These hooks therefore run
 * before the subclass's own fields are initialised and must not rely on them. showPopupWindow
 * shows the window and then plays the show Animation on mAnimaView. When either the animation or
 * mAnimaView is null, it starts the optional Animator instead.
 */
package com.ly.common.popwindow;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Popup base: the subclass gives the content view (getPopupView), the view to animate
 * (getAnimationView), the show animation and an optional view whose click closes the popup.
 */
public abstract class BasePopupWindow implements BasePopup {
    private static final int ANIMATION_DURATION = 300;

    protected View mPopupView;
    protected View mAnimaView;
    protected Activity mContext;
    protected PopupWindow mPopupWindow;

    public BasePopupWindow(Activity context, int width, int height) {
        // This is assigned first because getPopupViewById uses it, and getPopupView may call that
        // helper.
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimationView();
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Without a background drawable, older PopupWindow versions ignore outside touches. A
        // fully transparent one lets outside taps close the popup without drawing anything.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This is asked only after the window exists. A null result means no view closes the popup
        // on click.
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    /** An animator to run on show when there is no show animation; none by default. */
    protected Animator getShowAnimator() {
        return null;
    }

    /** Shows the popup in the middle of v's window. */
    public void showPopupWindow(View v) {
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        Animation animation = getShowAnimation();
        if (animation != null && mAnimaView != null) {
            // This stops any animation left from an earlier show, so a repeated show starts again
            // from its first frame.
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
        } else {
            Animator animator = getShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
    }

    public View getPopupViewById(int layoutRes) {
        // The view is inflated with no parent, so the resource's root layout params are dropped.
        // The window size comes from the width and height given to the constructor.
        return LayoutInflater.from(mContext).inflate(layoutRes, null);
    }

    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Both animation helpers use the same 300 ms duration.
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
