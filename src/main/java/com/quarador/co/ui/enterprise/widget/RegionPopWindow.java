/*
 * Shows a drop-down picker with a four-column grid of cities and another of areas, plus confirm
 * and cancel buttons. City and area data arrive separately through setCityNewData and
 * setAreaNewData. An item click moves the select flag within the bean list, records the index and
 * stores the chosen id and name in pickAreaInfo. A city click also resets the area index and posts
 * the city position on RxBus under rxEvent24. Confirm posts pickAreaInfo under rxEvent25, and both
 * buttons dismiss the window.
 */
package com.quarador.co.ui.enterprise.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.enterprise.adapter.AreaAdapter;
import com.quarador.co.ui.enterprise.adapter.CityAdapter;
import com.quarador.co.ui.enterprise.model.AreaAreaIdBean;
import com.quarador.co.ui.enterprise.model.CityAreaIdBean;
import com.ly.common.baserx.RxBus;
import com.ly.common.popwindow.BasePopupWindow;

public class RegionPopWindow extends BasePopupWindow implements CityAdapter.OnCityItemClickListener, AreaAdapter.OnAreaItemClickListener,View.OnClickListener {
    private RecyclerView mcityRecyclerView;
    private TextView confirm;
    private TextView cancle;
    private RecyclerView mareaRecyclerView;
    private CityAdapter mcityAdapter;
    private AreaAdapter mareaAdapter;
    /**
     * cityIndex and areaIndex hold the selected positions that setCityName flags again when both
     * lists have data.
     */
    private int cityIndex = 0;
    private int areaIndex = 0;
    private AreaAreaIdBean mAreaData;
    private CityAreaIdBean mCityData;
    /**
     * Index 0 holds the chosen area id and index 1 its display name; both stay null until
     * setCityName or a click fills them.
     */
    private String[] pickAreaInfo = new String[2];
    private Context context;
    private String AreaAreaId;

    public RegionPopWindow(Activity context) {
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Kept for the grid layout managers that initPopView builds.
        this.context = context;
        initPopView();
    }

    private void initPopView() {
        mcityRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.city_recyclerview);
        mareaRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.area_recyclerview);
        confirm = (TextView) mPopupView.findViewById(R.id.confirm_tv);
        cancle = (TextView) mPopupView.findViewById(R.id.cancle_tv);
        confirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
        mcityRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mareaRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapters start empty; setCityNewData and setAreaNewData supply their data.
        mcityAdapter = new CityAdapter(null);
        mareaAdapter = new AreaAdapter(null);
        mcityAdapter.setOnItemClickListener(this);
        mareaAdapter.setOnItemClickListener(this);
        mcityRecyclerView.setAdapter(mcityAdapter);
        mareaRecyclerView.setAdapter(mareaAdapter);
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popwindow_region_query);
    }

    public void setCityNewData(CityAreaIdBean citybeans) {
        // Replaces the city data and redraws the grid at once; cityIndex is left as it was.
        mCityData = citybeans;
        FreshenCityAdapter();
    }

    public void setAreaNewData(AreaAreaIdBean areabeans) {
        mAreaData = areabeans;
        FreshenAreaAdapter();
    }

    private void FreshenCityAdapter() {
        mcityAdapter.setNewData(mCityData);
        mcityAdapter.notifyDataSetChanged();
    }

    private void FreshenAreaAdapter() {
        mareaAdapter.setNewData(mAreaData);
        mareaAdapter.notifyDataSetChanged();
    }

    @Override
    public View getAnimationView() {
        return mPopupView.findViewById(R.id.pop_content);
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);

        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));

        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            mPopupWindow.showAsDropDown(v);
            // getShowAnimation returns a new set on each call, and the animator starts only when
            // there is no Animation.
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            if (getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            // A failure while showing is only logged.
            Log.w("error", "error");
        }
    }

    @Override
    protected View getClickToDismissView() {
        // Returning null gives the base class no tap-to-dismiss view.
        return null;
    }

    public void freshIndex() {
        cityIndex = 0;
        areaIndex = 0;
        // Resets the adapters' stored previous positions so they match the reset indexes.
        mcityAdapter.setOlderPosition(0);
        mareaAdapter.setOlderPosition(0);
    }

    public void setCityName(String cityName, String areaAreaId) {
        // The given id and name seed pickAreaInfo only once, while nothing has been picked yet;
        // later calls keep earlier picks.
        if (pickAreaInfo[0] == null) {
            pickAreaInfo[0] = areaAreaId;
            pickAreaInfo[1] = cityName;
        }
        // Selection flags are applied only when both lists are non-empty; otherwise the method
        // returns right after the seeding above.
        if (mCityData == null || mCityData.getList() == null || mCityData.getList().size() == 0
                || mAreaData == null || mAreaData.getList() == null || mAreaData.getList().size() == 0) {
            return;
        }else{
            ((CityAreaIdBean.ListBean) (mCityData.getList().get(cityIndex))).setSelect(true);
            ((AreaAreaIdBean.ListBean) (mAreaData.getList().get(areaIndex))).setSelect(true);
            FreshenCityAdapter();
            FreshenAreaAdapter();
        }
    }

    /**
     * Example: olderPosition 2 and position 5 clear entry 2's flag, set entry 5's, make cityIndex
     * 5 and take entry 5's areaid and areacn as the pick.
     */
    @Override
    public void onCityItemClick(int olderPosition, int position) {
        ((CityAreaIdBean.ListBean) (mCityData.getList().get(olderPosition))).setSelect(false);
        ((CityAreaIdBean.ListBean) (mCityData.getList().get(position))).setSelect(true);
        cityIndex = position;
        FreshenCityAdapter();
        // Picking a city makes the city itself the current pick until an area in it is clicked.
        pickAreaInfo[0] = ((CityAreaIdBean.ListBean) (mCityData.getList().get(position))).getAreaid();
        pickAreaInfo[1] = ((CityAreaIdBean.ListBean) (mCityData.getList().get(position))).getAreacn();
        // The new city's areas start at their first entry, in the adapter and in areaIndex.
        mareaAdapter.setOlderPosition(0);
        areaIndex = 0;
        // Subscribers to rxEvent24 receive the city's position in the list.
        RxBus.getInstance().post("rxEvent24",position);
    }

    /**
     * Works like a city click but for areas: olderPosition's flag is cleared, position's is set
     * and pickAreaInfo takes the area's id and name, and nothing is posted until confirm.
     */
    @Override
    public void onAreaItemClick(int olderPosition, int position) {
        ((AreaAreaIdBean.ListBean) (mAreaData.getList().get(olderPosition))).setSelect(false);
        ((AreaAreaIdBean.ListBean) (mAreaData.getList().get(position))).setSelect(true);
        areaIndex = position;
        FreshenAreaAdapter();
        pickAreaInfo[0] = ((AreaAreaIdBean.ListBean) (mAreaData.getList().get(position))).getAreaAreaid();
        pickAreaInfo[1] = ((AreaAreaIdBean.ListBean) (mAreaData.getList().get(position))).getAcname();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirm_tv){
            // The array itself is posted, so whoever holds it sees later picks written into the
            // same array.
            RxBus.getInstance().post("rxEvent25",pickAreaInfo);
        }else if(v.getId() == R.id.cancle_tv){
        }
        // Confirm and cancel both close the window; cancel posts nothing.
        dismiss();
    }
}
