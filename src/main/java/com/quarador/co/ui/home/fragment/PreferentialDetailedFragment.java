/*
 * Shows one category of preferential activities as a paged list with pull-to-refresh. The category
 * code arrives as the "flag" argument and goes with every request to the presenter. Results come
 * back through requestSuccess, which replaces the list for page 1 or appends later pages. mPageNum
 * and mPageCount decide whether load-more asks for another page. initView must run before
 * initDatas, because searchData uses the adapter built in initRecyclerView.
 */
package com.quarador.co.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.home.adapter.PreferentialDetailedAdapter;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.model.PreferentialBean;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;

public class PreferentialDetailedFragment extends BaseFragment<HomePresenter, HomeModel>
        implements HomeContract.View<PreferentialBean>,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.search_no_data_tv)
    TextView noDataTv;
    @Bind(R.id.search_iv)
    ImageView noDataIv;

    private PreferentialDetailedAdapter mAdapter;
    /**
     * Upper bound for mPageNum, parsed from the response's totalnum. It stays 0 until a non-empty
     * response arrives, so an earlier load-more just switches paging off.
     */
    private int mPageCount = 0;
    private int mPageNum = 1;
    private String flag;

    private PreferentialBean mdata;
    /**
     * The parent calls initDatas on every scroll callback, so this flag makes only the first call
     * fetch.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_preferential_detailed;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        noDataTip.setVisibility(View.GONE);
        noDataTv.setText("没有活动信息");
        noDataIv.setBackgroundResource(R.drawable.enterprise_empty);
        // getArguments() is only filled when the fragment comes from newInstance; otherwise this
        // line throws.
        flag = getArguments().getString("flag");
        initRecyclerView();
    }

    public static PreferentialDetailedFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        PreferentialDetailedFragment f = new PreferentialDetailedFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void initDatas() {
        if (isFirstLoad) {
            isFirstLoad = false;
            searchData(true);
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        mAdapter = new PreferentialDetailedAdapter(null);
        mAdapter.setOnLoadMoreListener(this);
        // The 10 matches the page size sent as a string in every request.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        searchData(true);
    }

    /**
     * Resets to page 1 and re-enables load-more before requesting, so a refresh after the end was
     * reached can page again. isProcess is passed straight to the presenter.
     */
    private void searchData(boolean isProcess) {
        mPageNum = 1;
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getPreferentialActivityList(flag, String.valueOf(mPageNum),
                String.valueOf(10), isProcess);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page check until after the adapter's callback returns. With
        // mPageCount 3, pages 2 and 3 are requested, then at mPageNum 3 load-more is switched off.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mPageNum < mPageCount) {
                    mPresenter.getPreferentialActivityList(flag, String.valueOf(++mPageNum),
                            String.valueOf(10), false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // the adapter holds every loaded page, mdata only the last one
        CompanyDetailFragment companyDetailFragment = CompanyDetailFragment.newInstance(
                ((PreferentialBean.ListBean) mAdapter.getItem(position)).getLcipcompanyid(),
                CommonPara.getInstance().getAreaId());
        // The detail screen is handed off as an event rather than opened here, built from the
        // tapped row's company id and the current area id.
        mRxManager.post("rxEvent02", companyDetailFragment);
    }

    @Override
    public void requestSuccess(PreferentialBean data) {

        mdata = data;
        // This branch handles a response with at least one row; a null bean or null or empty list
        // falls to the else.
        if (mdata != null && mdata.getList() != null && mdata.getList().size() > 0) {
            noDataTip.setVisibility(View.GONE);
            // parseInt throws NumberFormatException if totalnum is not numeric.
            mPageCount = Integer.parseInt(mdata.getTotalnum());
            // Page 1 replaces the list, which covers refreshes; later pages are appended with
            // load-more kept on.
            if (mPageNum == 1) {
                mAdapter.setNewData(mdata.getList());
            } else {
                mAdapter.notifyDataChangedAfterLoadMore(mdata.getList(), true);
            }
        } else {
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) {
                mAdapter.setNewData(new ArrayList<PreferentialBean.ListBean>());
            }
            // An empty page is rolled back and becomes the last page, so onLoadMoreRequested
            // stops. For example, an empty page 3 leaves mPageNum 2 and mPageCount 2. An empty
            // page 1 leaves both at 0 and shows the empty tip; searchData resets the page to 1
            // later.
            mPageNum--;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            // After the rollback, the toast appears only when page 3 or later came back empty. An
            // empty page 2 ends paging silently.
            if (mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
        }
    }

    @Override
    public void onRequestComplete(int taskId) {
        // Runs for every finished request, including load-more, so the spinner is only stopped
        // when a refresh started it.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
