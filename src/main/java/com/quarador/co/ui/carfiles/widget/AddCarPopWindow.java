/*
 * Shows a small popup anchored below a given view that offers two ways to add a car, by hand or by
 * photo. The constructor builds the window through the base class and then wires both text views.
 * A click on either posts a string on RxBus under the tag rxEvent26 and closes the popup, so other
 * code learns the choice only through that bus event.
 */
package com.quarador.co.ui.carfiles.widget;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.quarador.co.R;
import com.ly.common.baserx.RxBus;
import com.ly.common.popwindow.BasePopupWindow;

/**
 * 车辆档案 添加车辆
 */
public class AddCarPopWindow extends BasePopupWindow implements View.OnClickListener{

    private TextView handAddCar, photoAddCar;

    public AddCarPopWindow(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // initPopView reads mPopupView, so it runs only after the super constructor has returned.
        initPopView();
    }

    private void initPopView() {
        handAddCar = (TextView) mPopupView.findViewById(R.id.hand_add_car);
        photoAddCar = (TextView) mPopupView.findViewById(R.id.photo_add_car);

        handAddCar.setOnClickListener(this);
        photoAddCar.setOnClickListener(this);
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popwindow_carfile_addcar);
    }

    @Override
    public View getAnimationView() {
        return mPopupView.findViewById(R.id.pop_content);
    }

    @Override
    protected Animation getShowAnimation() {
        // The scale arguments grow the content from zero to full size about its right edge (x
        // pivot 1 of its own width) and its top (y pivot 0). Because the set is built with
        // shareInterpolator true, the decelerate interpolator slows both the scale and the fade
        // toward the end.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        //动画效果：透明度、缩放
        set.addAnimation(getScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            // Any exception from showing or animating is caught and only logged, so the popup may
            // simply not appear.
            mPopupWindow.showAsDropDown(v);
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            if (getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hand_add_car){
            RxBus.getInstance().post("rxEvent26","hand_add_car");
        }else if (v.getId() == R.id.photo_add_car){
            RxBus.getInstance().post("rxEvent26","photo_add_car");
        }
        dismiss();
    }

}
