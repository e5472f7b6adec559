/*
 * Shows the user's bound cars in a pull-to-refresh list and, on a tap, opens the next screen
 * chosen by the "type" argument given to newInstance. initView reads that argument, sets up the
 * adapter and triggers the first load. onRefresh asks the presenter for the car list, and the
 * presenter's callbacks requestSuccess and onComplete fill the adapter and stop the spinner. Only
 * cars whose state is "1" are listed. Type "1" opens IllegalInquiriesFragment, which needs an
 * engine number, and type "2" opens YearCheckFragment, which needs a registration date.
 */
package com.quarador.co.ui.carlife.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.ui.carlife.adapter.SelectCarAdapter;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.mine.fragment.ModifyCarFragment;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 选择车辆
 */
public class SelectCarFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements
        CarFilesContract.View<BindCarInfo>, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    private SelectCarAdapter mAdapter;
    /**
     * Holds the "type" argument; onItemClick compares it with the two constants below, and any
     * other value makes taps do nothing.
     */
    private String mCurrentType;
    public final static String FROM_ILLEGAL_INQUIRIES = "1";    //从违章查询过来
    public final static String FROM_ANNOUNCEMENT = "2";         //从年检提醒过来


    @Override
    protected int getLayoutResource() {
        return R.layout.fg_select_car;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "请选择需要查询的车辆");
        // Create this fragment through newInstance, otherwise there is no argument bundle to read
        // here.
        mCurrentType = getArguments().getString("type");
        searchNoDataTv.setText("未查询到绑定车辆");
        initRecyclerView();
        // initRecyclerView must come first because requestSuccess writes into mAdapter, which it
        // creates.
        onRefresh();
        // Reloads the list whenever an "rxEvent20" event is posted through mRxManager, so changes
        // made on other screens show up here.
        mRxManager.on("rxEvent20", new Action1<String>() {
            @Override
            public void call(String msg) {
                onRefresh();
            }
        });
    }

    @Override
    public void onComplete() {
        // Stops the spinner only if a pull gesture started it; the first load from initView never
        // sets it spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 过滤信息，只保留状态为"1"的车辆
     */
    private List<BindCarInfo.ListBean> dealList(List<BindCarInfo.ListBean> listBean) {
        // Builds a new list rather than editing the given one; e.g. states "1", "0", "1" give a
        // list of two cars.
        List<BindCarInfo.ListBean> mList = new ArrayList<>();
        for (BindCarInfo.ListBean info : listBean) {
            if ("1".equals(info.getState())) {
                mList.add(info);
            }
        }
        return mList;
    }

    @Override
    public void requestSuccess(BindCarInfo bindCarInfo) {
        // A null response, a null list or an empty list all clear the adapter and show the no-data
        // tip; a list that becomes empty only after filtering shows an empty list without the tip.
        if (bindCarInfo == null || bindCarInfo.getList() == null || bindCarInfo.getList().size() <= 0) {
            noDataTip.setVisibility(View.VISIBLE);
            mAdapter.setNewData(new ArrayList<BindCarInfo.ListBean>());
            // Passing false tells the adapter that no further page follows, so the load-more
            // footer does not ask for more.
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.setNewData(dealList(bindCarInfo.getList()));
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data, because the items arrive later in requestSuccess; load more is
        // opened with a page size of 10.
        mAdapter = new SelectCarAdapter(null);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    public static SelectCarFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SelectCarFragment selectCarFragment = new SelectCarFragment();
        selectCarFragment.setArguments(bundle);
        return selectCarFragment;
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onRefresh() {
        noDataTip.setVisibility(View.GONE);
        // Hides the no-data tip before each request so that it only reappears if the new response
        // is empty; the presenter is called with null and true.
        mPresenter.getBindCarList(null, true);
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes the filtered list held by the adapter, not the original response.
        BindCarInfo.ListBean carInfo = mAdapter.getItem(position);
        if (FROM_ILLEGAL_INQUIRIES.equals(mCurrentType)) {
            // A missing or empty engine number sends the user to ModifyCarFragment with the car's
            // current fields so it can be filled in, instead of opening the lookup.
            if (carInfo.getEnginenumber() == null || StringUtils.isEmpty(carInfo.getEnginenumber())
                    || carInfo.getEnginenumber() == "") {
                showShortToast("当前车辆发动机号为空，请添加发动机号！");
                start(ModifyCarFragment.newInstance(carInfo.getCarno(), carInfo.getVin(), carInfo.getCarid(),
                        carInfo.getCartypecode(), carInfo.getRegisterdate(), carInfo.getEnginenumber()));
            } else {
                start(IllegalInquiriesFragment.newInstance(carInfo.getCarno(), carInfo.getVin(), carInfo.getEnginenumber()));
            }
        } else if (FROM_ANNOUNCEMENT.equals(mCurrentType)) {
            // Without a registration date no request can be made, so only a toast is shown and
            // nothing is opened.
            if (StringUtils.isEmpty(carInfo.getRegisterdate())) {
                showLongToast("当前车辆未上传注册日期");
            } else {
                // The registration date goes through TimeUtil.getDateYMD and becomes
                // YearCheckFragment's createDate. That screen sends it with its year-check
                // request, along with the plate and the type code.
                start(YearCheckFragment.newInstance(carInfo.getCarno(), TimeUtil.getDateYMD(carInfo.getRegisterdate()), carInfo.getCartypecode()));
            }
        }
    }
}
