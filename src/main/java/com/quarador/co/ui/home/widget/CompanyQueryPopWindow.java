/*
 * A full-width drop-down popup that lists dictionary items and reports the tapped one over RxBus.
 * The adapter starts with no data and is filled later through setNewData. The popup is drawn from
 * the popwindow_company_query layout, and its pop_content view is animated with a decelerating
 * scale-and-fade when shown. The type string given to the constructor picks the event tag a tap is
 * posted under, so subscribers can tell which screen opened the popup.
 */
package com.quarador.co.ui.home.widget;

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
import com.quarador.co.ui.home.adapter.PopWindowAdapter;
import com.quarador.co.ui.home.model.DictionaryBean;
import com.ly.common.baserx.RxBus;
import com.ly.common.popwindow.BasePopupWindow;

import java.util.List;

public class CompanyQueryPopWindow extends BasePopupWindow implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private RecyclerView mRecyclerView;
    private PopWindowAdapter mAdapter;
    private String type;

    public CompanyQueryPopWindow(Activity context, String type) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.type = type;
        // initPopView reads mPopupView from the base class, so it can only run once the base
        // constructor has returned.
        initPopView();
    }

    private void initPopView() {
        mRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The list starts empty; setNewData supplies the items afterwards.
        mAdapter = new PopWindowAdapter(null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setNewData(List<DictionaryBean> listData) {
        mAdapter.setNewData(listData);
    }


    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popwindow_company_query);
    }

    @Override
    public View getAnimationView() {
        return mPopupView.findViewById(R.id.pop_content);
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            mPopupWindow.showAsDropDown(v);
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            // getShowAnimation in this class always returns a set, so this animator branch is not
            // reached unless a subclass returns null there.
            if (getShowAnimation() == null && getShowAnimator() != null
                    && mAnimaView != null) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    protected Animation getShowAnimation() {
        // With true, the set shares its decelerate interpolator across the scale and the fade.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator
                (new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 1.0f, 1, 0.0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }


    @Override
    public void onItemClick(View view, int position) {

        // Any other type posts nothing. The payload is the adapter item at the tapped position,
        // tagged rxEvent10 for CarFileFragment and rxEvent27 for EnterpriseCreditListFragment.
        if ("CarFileFragment".equals(type)) {//车辆档案
            RxBus.getInstance().post("rxEvent10", mAdapter.getItem(position));
        } else if ("EnterpriseCreditListFragment".equals(type)) {//信用管理 信用分管理 信用等级
            RxBus.getInstance().post("rxEvent27", mAdapter.getItem(position));
        }
    }
}
