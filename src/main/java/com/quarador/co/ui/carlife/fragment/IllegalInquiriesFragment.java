/*
 * Shows the traffic-violation records for one car, identified by the plate, VIN and engine number
 * passed to newInstance. initView reads those arguments, sets up the list and calls onRefresh
 * straight away. onRefresh asks the presenter for records only when an engine number is present.
 * requestSuccess fills the list and a summary of record count, points and fines. onComplete stops
 * the spinner and shows the no-data tip while no response has been stored.
 */
package com.quarador.co.ui.carlife.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.adapter.IllegalInquiriesAdapter;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.IllegalInquiriesBean;
import com.quarador.co.ui.carlife.presenter.CarLifePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

/**
 * @describe : 违章查询
 */
public class IllegalInquiriesFragment extends BaseFragment<CarLifePresenter, CarLifeModel>
        implements CarLifeContract.View<IllegalInquiriesBean>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.car_no)
    TextView carNo;
    @Bind(R.id.car_illegal)
    TextView carIllegal;
    @Bind(R.id.car_deduction_points)
    TextView carDeductionPoints;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.title_rl)
    RelativeLayout titleRelativeLayout;
    @Bind(R.id.search_iv)
    ImageView searchIv;

    private IllegalInquiriesAdapter mAdapter;
    private String mCarNo;
    private String mCarVin;
    private String mEngineNumber;
    /**
     * Holds the last response. It is never cleared, so once any response has arrived, onComplete
     * no longer shows the empty state on its own.
     */
    private IllegalInquiriesBean mIllegalInquiriesBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_illegal_inquiries;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments must be non-null, so the fragment has to be created through newInstance. A
        // missing key yields null.
        mCarNo = getArguments().getString("carNo");
        mCarVin = getArguments().getString("carVin");
        mEngineNumber = getArguments().getString("engineNumber");
        setText(headTitle,"违章查询");
        // The summary header stays hidden until requestSuccess receives a non-empty list.
        titleRelativeLayout.setVisibility(View.GONE);
        setText(searchNoDataTv,"暂时查询不到您的违章记录！");
        setText(carNo,mCarNo);
        searchIv.setBackgroundResource(R.drawable.car_empty);
        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        mAdapter = new IllegalInquiriesAdapter(null);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int i) {

    }

    @Override
    public void requestSuccess(IllegalInquiriesBean illegalInquiriesBean) {
        mIllegalInquiriesBean = illegalInquiriesBean;
        // The defaults of 0 records, "0" points and "0" fine apply when the response or its totals
        // are empty, so the summary line always shows numbers.
        int count = 0;
        String sumMoney = "0";
        String sumDegree = "0";

        if(illegalInquiriesBean != null && !StringUtils.isEmpty(illegalInquiriesBean.getSummoney())){
            sumMoney = illegalInquiriesBean.getSummoney();
        }
        if(illegalInquiriesBean != null && !StringUtils.isEmpty(illegalInquiriesBean.getSumdegree())){
            sumDegree = illegalInquiriesBean.getSumdegree();
        }

        // A non-empty list replaces the adapter data in one step. Load-more is switched off in
        // both branches, so each response is shown as the whole result.
        if(illegalInquiriesBean != null && illegalInquiriesBean.getList() != null && illegalInquiriesBean.getList().size() > 0){
            titleRelativeLayout.setVisibility(View.VISIBLE);
            count = illegalInquiriesBean.getList().size();
            mAdapter.setNewData(illegalInquiriesBean.getList());
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }else{
            titleRelativeLayout.setVisibility(View.GONE);
            noDataTip.setVisibility(View.VISIBLE);
            mAdapter.getData().clear();
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
        // Example: a response with 3 records, summoney "200" and an empty sumdegree gives "违法：3条"
        // and "扣分总计：0分    罚款总计：200元".
        setText(carIllegal,"违法：" + String.valueOf(count) + "条");
        setText(carDeductionPoints,"扣分总计：" + sumDegree + "分" + "    " + "罚款总计：" + sumMoney + "元");
    }

    @Override
    public void onComplete() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Shows the empty state only while no response has ever been stored. After an earlier
        // success, the view stays as requestSuccess left it.
        if(mIllegalInquiriesBean == null){
            noDataTip.setVisibility(View.VISIBLE);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    /**
     * Any of the three strings may be null. initView reads them back under the same keys, and
     * onRefresh skips the request when the engine number is empty.
     */
    public static IllegalInquiriesFragment newInstance(String carNo,String carVin,String engineNumber) {

        Bundle args = new Bundle();
        args.putString("carNo",carNo);
        args.putString("carVin",carVin);
        args.putString("engineNumber",engineNumber);
        IllegalInquiriesFragment fragment = new IllegalInquiriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // The tip is hidden before each attempt. Without an engine number no request is sent, so
        // the spinner is stopped here directly.
        noDataTip.setVisibility(View.GONE);
        if(mEngineNumber != null && mEngineNumber != "" && !StringUtils.isEmpty(mEngineNumber)){
            mPresenter.getIllegalInquiries(mCarNo,mCarVin,mEngineNumber);
        }else{
            refreshLayout.setRefreshing(false);
        }
    }
}
