/*
 * Shows a drop-down list of car brands beside a side letter bar that jumps the list to a letter's
 * section. setNewData supplies the brand data and a map from letter to list position. The bar's
 * letters are the map's keys in its iteration order. A letter touch turns its index back into a
 * key and then into the adapter position to scroll to.
 */
package com.quarador.co.ui.enterprise.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.enterprise.adapter.CarBrandPopWindowAdapter;
import com.quarador.co.ui.enterprise.model.CarBrandBean;
import com.quarador.co.utils.SideLetterBar;
import com.ly.common.popwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarBrandPopWindow extends BasePopupWindow implements SideLetterBar.OnLetterChangedListener {
    private TextView letterTv;
    private RecyclerView mRecyclerView;
    private SideLetterBar mSideLetterBar;
    private List<String> letters;
    private CarBrandBean mList;
    /**
     * Maps each letter to the adapter position where its brands start; letters holds the same keys
     * in the order the bar shows them.
     */
    private Map<String, Integer> letterPositions;
    private CarBrandPopWindowAdapter mAdapter;

    public CarBrandPopWindow(Activity context) {
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Relies on the base constructor having already set mPopupView, since initPopView looks up
        // its child views.
        initPopView();
    }

    private void initPopView() {
        mRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerview);
        mSideLetterBar = (SideLetterBar) mPopupView.findViewById(R.id.side_letter_bar);
        letterTv = (TextView) mPopupView.findViewById(R.id.tv_letter_overlay);
        // The overlay TextView is handed to the bar so the bar can display the current letter in
        // it.
        mSideLetterBar.setOverlay(letterTv);
        mSideLetterBar.setOnLetterChangedListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; setNewData fills it later.
        mAdapter = new CarBrandPopWindowAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setNewData(CarBrandBean list,Map<String, Integer> letterPositions){
        mList = list;
        this.letterPositions = letterPositions;
        letters = new ArrayList<String>();
        // The bar's order follows the map's iteration order, so a sorted map such as a TreeMap
        // gives alphabetical letters and a HashMap does not.
        for(Map.Entry<String,Integer> entry:letterPositions.entrySet()){
            letters.add(entry.getKey());
        }
        mSideLetterBar.setLetters(letters);
        mSideLetterBar.invalidate();
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popwindow_carbrand_query);
    }

    @Override
    public View getAnimationView() {
        return mPopupView.findViewById(R.id.pop_content);
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            mPopupWindow.showAsDropDown(v);
            // getShowAnimation builds a new set on each call, so the null check and the started
            // animation are separate instances; an animator runs only when there is no Animation.
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            if (getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            // A failure while showing is only logged, and the window may then stay hidden.
            Log.w("error", "error");
        }
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);

        set.setInterpolator(new DecelerateInterpolator());
        // Scales both axes from zero to full size together with the default fade, under a
        // decelerating interpolator.
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));

        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        // Returning null gives the base class no view whose tap dismisses the window.
        return null;
    }

    @Override
    public void onLetterChanged(String letter,int position) {
        // Example: with letters [A, B] and position 1, key B is looked up, say 12, and the list
        // scrolls to row 12. setNewData must have run first, because both collections are null
        // until then.
        mRecyclerView.smoothScrollToPosition(letterPositions.get(letters.get(position)));
    }
}
