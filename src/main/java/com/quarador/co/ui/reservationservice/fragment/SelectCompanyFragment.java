/*
 * Lists service companies for a reservation, lets the user search them by keyword with paging, and
 * passes the chosen company on to the info-input step. The SelectCompanyPara built by the previous
 * step arrives in the fragment arguments and fills the car header. It then gets the chosen company
 * set on it before being forwarded. Requests go through the presenter's getCompanyList and results
 * come back into requestSuccess. mPageNum and mPageCount hold the paging state that
 * onLoadMoreRequested, searchData and requestSuccess read and reset. An rxEvent30 event closes
 * this screen and posts rxEvent31 for the earlier screen.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.SelectCompanyAdapter;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.ReservationCompany;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.model.SelectCompanyPara;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Describe:    选择服务企业
 */
public class SelectCompanyFragment extends BaseFragment<ReservationPresenter, ReservationModel> implements ReservationContract.ReservationCompanyView<ReservationCompany>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,TextWatcher {

    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.select_car)
    TextView selectCar;
    @Bind(R.id.select_car_type)
    TextView selectCarType;
    @Bind(R.id.select_car_name)
    TextView selectCarName;
    @Bind(R.id.no_data_rl)
    LinearLayout noDataRl;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private SelectCompanyAdapter mAdapter;
    /**
     * mPageNum is the page last requested (1-based) and mPageCount the limit parsed from the
     * server's totalnum. Load-more keeps asking while mPageNum is below mPageCount.
     */
    private int mPageCount, mPageNum = 1;
    private SelectCompanyPara mPara;

    @Override
    protected int getLayoutResource() {
        //使用的布局
        return R.layout.fg_reservation_select_company;
    }

    @Override
    public void initPresenter() {
        ((ReservationPresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // The arguments must come from newInstance; without the "para" entry mPara is null and the
        // header lines below cannot be filled.
        mPara = (SelectCompanyPara) getArguments().getSerializable("para");
        selectCar.setVisibility(View.GONE);
        selectCarType.setVisibility(View.VISIBLE);
        selectCarName.setVisibility(View.VISIBLE);
        noDataRl.setVisibility(View.GONE);
        searchEt.addTextChangedListener(this);
        String brandStr = mPara.getBrandType().getBean().getName() + " " + mPara.getBrandType().getBean().getText();
        setText(selectCarName, mPara.getCarNo());
        setText(selectCarType, brandStr);
        initRecyclerView();
        // The first load passes null as the keyword, while later searches pass the trimmed search
        // text, which may be empty.
        mPresenter.getCompanyList(null, mPageNum, true);
        // When "rxEvent30" arrives, this screen is popped and "rxEvent31" is posted, which
        // ServiceProjectFragment answers by replacing itself with the success screen.
        mRxManager.on("rxEvent30", new Action1<Object>() {
            @Override
            public void call(Object o) {
                _mActivity.onBackPressed();
                mRxManager.post("rxEvent31", null);
            }
        });
    }

    private void initRecyclerView() {
        //设置刷新事件监听器
        refreshLayout.setOnRefreshListener(this);
        //设置刷新动画的颜色，可以设置4个
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        //布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectCompanyAdapter(null);
        mAdapter.setOnLoadMoreListener(this);
        // Turns on the adapter's load-more footer so that reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(ReservationCompany bean) {
        // An empty result on page 1 means no matches, so the list is cleared and the no-data view
        // shown. On a later page it means the end was reached.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            noDataRl.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) mAdapter.setNewData(new ArrayList<ReservationCompany.ListBean>());
            // The page that came back empty is not kept: both counters drop to the last page that
            // had data, so the next load-more sees mPageNum equal to mPageCount and stops.
            // Example: an empty page 3 leaves both at 2; an empty page 1 leaves both at 0.
            mPageCount = mPageNum = mPageNum - 1;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            // The toast shows only when the counters end above 1, that is, for an empty page 3 or
            // later; an empty page 2 ends silently.
            if(mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
            return;
        }
        noDataRl.setVisibility(View.GONE);
        // totalnum must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        mPageCount = Integer.parseInt(bean.getTotalnum());
        // Page 1 replaces the list (new search or refresh). Later pages are appended and load-more
        // stays enabled.
        if (mPageNum == 1) mAdapter.setNewData(bean.getList());
        else mAdapter.notifyDataChangedAfterLoadMore(bean.getList(), true);
    }

    /**
     * 通过Bundle传入选择参数
     */
    public static SelectCompanyFragment newInstance(SelectCompanyPara para) {
        Bundle args = new Bundle();
        args.putSerializable("para", para);
        SelectCompanyFragment fragment = new SelectCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.search_tv:
                // A blank search box is rejected here, while clearing the box reloads through
                // onTextChanged instead.
                if (StringUtils.isEmpty(searchEt.getText().toString().trim())) {
                    showErrorTip("请输入搜索字串");
                    return;
                }
                searchData(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        searchData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments mPageNum so the request and the counter agree. For example, with
        // mPageCount 3 and mPageNum 1, page 2 is requested and mPageNum becomes 2. Once the count
        // is reached, the footer is told there is no more data.
        if (mPageNum < mPageCount) mPresenter.getCompanyList(searchEt.getText().toString().trim(), ++mPageNum, false);
        else mAdapter.notifyDataChangedAfterLoadMore(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        ReservationCompany.ListBean bean = mAdapter.getItem(position);
        // The shared mPara now carries the company and is passed on unchanged to
        // InfoInputFragment.
        mPara.setCompany(bean);
        start(InfoInputFragment.newInstance(mPara));
    }

    @Override
    public void complete() {
        if (refreshLayout.isRefreshing()) {
            //加载完毕，去除加载图标
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Common reset path for search, refresh and cleared text. It goes back to page 1, hides the
     * no-data view and re-enables load-more after an earlier end-of-data call, then requests with
     * the current keyword. isProcess is passed through as given: true for search and text
     * clearing, false for pull-to-refresh.
     */
    private void searchData(boolean isProcess) {
        mPageNum = 1;
        noDataRl.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getCompanyList(searchEt.getText().toString().trim(), mPageNum, isProcess);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit but reloads only when the box becomes empty, which restores the
        // unfiltered list.
        if (StringUtils.isEmpty(s)){
            searchData(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
