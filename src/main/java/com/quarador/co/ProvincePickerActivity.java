/*
 * Shows a region list for picking a province, with a side letter index, a current-location line
 * and a history line. initView fills the header from shared CommonPara values and asks
 * HomePresenter for the list. requestSuccess builds the ListView adapter, while showErrorTip
 * switches to an error panel where pull-to-refresh retries the load through onRefresh. Whether the
 * letter bar shows is saved in CommonPara, so a later opening starts in the state left by the last
 * load. A click writes the chosen entry's url, area id and coordinates into CommonPara, then
 * finishActivity either opens MainActivity or returns the name to the caller.
 */
package com.quarador.co;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.adapter.ProvinceListViewAdapter;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.ProvincePickerActivityBackDialog;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.SideLetterBar;
import com.ly.common.base.BaseActivity;
import com.ly.common.security.EnCryptDeCrypt2;

public class ProvincePickerActivity extends BaseActivity<HomePresenter,HomeModel> implements HomeContract.View<CityInfoBean>, ProvinceListViewAdapter.OnProvinceClickListenter , SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.head)
    RelativeLayout head;
    @Bind(R.id.head_back)
    RelativeLayout back;
    @Bind(R.id.head_title)
    TextView titel;
    @Bind(R.id.no_data_tip)
    RelativeLayout mNoDtat;
    @Bind(R.id.search_no_data_tv)
    TextView mNoDataTv;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.tv_letter_overlay)
    TextView mTvOverlay;
    @Bind(R.id.side_letter_bar)
    SideLetterBar mSideLetterBar;
    private ProvinceListViewAdapter mAdapter;
    private ProvincePickerActivityBackDialog mDialog;
    @Bind(R.id.location_province_tv)
    TextView mLocationProvince;
    @Bind(R.id.history_province_tv)
    TextView mHistoryProvince;
    /**
     * Name picked on this screen; it stays null until a province is clicked, so finishActivity can
     * return a null locationname.
     */
    private String mLocation;
    private String mHistory;
    private CityInfoBean mList;
    private String mType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_provincepicker;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        titel.setText("地区选择");
        mNoDtat.setVisibility(View.GONE);
        mNoDataTv.setText("网络异常，点击重试");
        // mList is set only by requestSuccess, so a fresh instance starts its first load here.
        if (mList == null) {
            getParentData();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        //页面来源类型
        mType = getIntent().getStringExtra("type");
        //重定位
        mLocationProvince.setText(CommonPara.getInstance().getLocationname());
        //历史
        mHistoryProvince.setText(CommonPara.getInstance().getHistroyname());
        mSideLetterBar.setOverlay(mTvOverlay);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mSideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                mListView.smoothScrollToPosition(position);
            }
        });
        // Restores the bar state saved by the last load, and pull-to-refresh is offered only while
        // the bar is hidden. For example, after a failed load has stored false, the bar is gone
        // and refresh is enabled so the user can retry.
        mSideLetterBar.setVisibility(CommonPara.getInstance().getDisplaySideLetterBar()?View.VISIBLE:View.GONE);
        refreshLayout.setEnabled(mSideLetterBar.getVisibility()!=View.VISIBLE);
    }

    private void initRecyclerView() {
        mAdapter = new ProvinceListViewAdapter(mList, this, mListView, mSideLetterBar);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnProvinceClickListenter(this);
    }

    /*************************************加载地区数据**************************************/
    public void getParentData() {
        // The request carries the user plus a sign made by encrypting that user; if encryption
        // throws, the request still goes out without sign.
        EntityBean mParams = new EntityBean();
        mParams.put("user", CommonPara.getInstance().getUser());
        try {
            mParams.put("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUser()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getProvinceInfo(mParams, true);
    }


    @Override
    public void requestSuccess(CityInfoBean cityInfoBean) {
        if (cityInfoBean != null) {
            mList = cityInfoBean;
            // A loaded list puts the screen into list mode: the bar is shown and its flag saved,
            // and refresh is disabled. A null result changes nothing here but still stops the
            // spinner below.
            mSideLetterBar.setVisibility(View.VISIBLE);
            CommonPara.getInstance().setDisplaySideLetterBar(true);
            mLocationProvince.setVisibility(View.VISIBLE);
            mHistoryProvince.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
            initRecyclerView();
        }
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestComplete(int type) {

    }

    @Override
    public void showErrorTip(String msg) {
        // The msg argument is ignored and a fixed network-error toast is shown instead.
        showLongToast("网络异常");
        // onRefresh made the location and history lines invisible, so they are shown again only
        // when a refresh was running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            mLocationProvince.setVisibility(View.VISIBLE);
            mHistoryProvince.setVisibility(View.VISIBLE);
        }
        // Error mode mirrors requestSuccess: refresh is enabled, the bar is hidden with its flag
        // saved as false, and the error panel is shown.
        refreshLayout.setEnabled(true);
        mSideLetterBar.setVisibility(View.GONE);
        CommonPara.getInstance().setDisplaySideLetterBar(false);
        mNoDtat.setVisibility(View.VISIBLE);
    }

    /**
     * 接口回调，记录点击的地区
     * @param province
     */
    @Override
    public void OnProvinceClick(String province) {
        // The text still shown as the location becomes history before it is replaced. For example,
        // location "A" followed by a click on "B" leaves history "A" and location "B".
        CommonPara.getInstance().setHistroyname(mLocationProvince.getText().toString());
        mLocation = province;
        mLocationProvince.setText(province);
        mHistory = province;
        // Every entry is checked, so if two entries share a name, the last one's values end up in
        // CommonPara. With no match, only the location name is saved.
        for (int i = 0; i < mList.getList().size(); i++) {
            if(province.equals(mList.getList().get(i).getName())){
                //选中的位置
                CommonPara.getInstance().setSelected(i);
                CommonPara.getInstance().setBaseurl(mList.getList().get(i).getBaseurl());
                CommonPara.getInstance().setAreaId(mList.getList().get(i).getAreaid());
                CommonPara.getInstance().setLatitude(mList.getList().get(i).getLat());
                CommonPara.getInstance().setLongitude(mList.getList().get(i).getLog());
            }
        }
        CommonPara.getInstance().setLocationname(mLocation);
        finishActivity();
    }

    /**
     * 类型为"1"时打开主页面，否则带着选中的地区返回上一页面
     */
    private void finishActivity() {
        Intent intent;
        // Comparing from the literal also handles a missing type extra, which simply takes the
        // return path.
        if ("1".equals(mType)) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            intent = getIntent();
            intent.putExtra("locationname", mLocation);
            // The result goes back on the launching intent with result code 0 and the picked name,
            // or null if nothing was picked.
            setResult(0, intent);
        }
        finish();
    }
    /**
     * 按下任意键都关闭当前页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finishActivity();
        return true;
    }
    @Override
    public void onRefresh() {
        // INVISIBLE hides the two header lines during the reload but keeps their space in the
        // layout.
        getParentData();
        mNoDtat.setVisibility(View.GONE);
        mLocationProvince.setVisibility(View.INVISIBLE);
        mHistoryProvince.setVisibility(View.INVISIBLE);
    }
}
