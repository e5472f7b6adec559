/*
 * Shows a list of brand child items as a drop-down popup and publishes the row the user picks. The
 * constructor sizes the window at 230dp wide and full height, then initPopView wires a vertical
 * RecyclerView to a BrandTypeChildAdapter that starts with no data. Callers fill it through
 * setNewData and show it with showPopupWindow, which anchors it below a view and plays a
 * scale-and-fade entrance. A tap on any row that is not a title row posts that item on RxBus under
 * RX_EVENT_SELECT_BRAND_TYPE.
 */
package com.quarador.co.ui.reservationservice.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.BrandTypeChildAdapter;
import com.quarador.co.ui.reservationservice.model.MultiBrandTypeChild;
import com.quarador.co.utils.Constants;
import com.ly.common.baserx.RxBus;
import com.ly.common.commonutils.DisplayUtil;
import com.ly.common.popwindow.BasePopupWindow;

import java.util.List;

public class BrandTypeChildPopWindow extends BasePopupWindow implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private RecyclerView mRecyclerView;
    private BrandTypeChildAdapter mAdapter;

    public BrandTypeChildPopWindow(Activity context) {
        super(context, DisplayUtil.dip2px(230), ViewGroup.LayoutParams.MATCH_PARENT);
        // initPopView reads mPopupView, so it can only run once the base constructor has set that
        // field.
        initPopView();
    }

    private void initPopView() {
        mRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.car_type_child_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, so the list stays blank until setNewData is called.
        mAdapter = new BrandTypeChildAdapter(null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setNewData(List<MultiBrandTypeChild> listData) {
        mAdapter.setNewData(listData);
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popwindow_car_type_child);
    }

    @Override
    public View getAnimationView() {
        return mPopupView.findViewById(R.id.pop_content);
    }

    @Override
    public void showPopupWindow(View v) {
        // Any exception while showing is caught and only logged with a generic tag, so the popup
        // just fails to appear.
        try {
            mPopupWindow.showAsDropDown(v);
            if (getShowAnimation() != null && mAnimaView != null) {
                // Stops any entrance animation still running before the new one starts.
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
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        // AnimationSet(true) makes the children share this decelerating interpolator, so the scale
        // and the fade ease out together.
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        // Returning null names no view for tap-to-dismiss handling.
        return null;
    }

    @Override
    public void onItemClick(View view, int i) {
        // i indexes the adapter's current data, so the item posted is the one set by the latest
        // setNewData. The title row ("选择车系") is no series and is not posted.
        if (mAdapter.getItem(i).getItemType() == MultiBrandTypeChild.TITLE) return;
        // The adapter item itself is the event payload, so subscribers get the same object that
        // backs the row.
        RxBus.getInstance().post(Constants.RX_EVENT_SELECT_BRAND_TYPE, mAdapter.getItem(i));
    }
}
