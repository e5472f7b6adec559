/*
 * Shows a paged, pull-to-refresh list of news items that CarLifePresenter fetches ten per page.
 * initView requests page 1, and pull-to-refresh resets to page 1. Scrolling to the end schedules a
 * delayed check that requests the next page while mPageNum is below mPageCount. requestSuccess
 * replaces the list for page 1 and appends for later pages. On an empty reply it shows the empty
 * tip for page 1 and stops further loading. Tapping an item posts a NewDetailFragment on RxBus
 * under the rxEvent02 tag.
 */
package com.quarador.co.ui.carlife.fragment;

import android.os.Handler;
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
import com.quarador.co.ui.carlife.adapter.NewsAdapter;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.carlife.presenter.CarLifePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.baserx.RxBus;

/**
 * NewsMoreFragment.java >>> 车主头条更多列表
 */
public class NewsMoreFragment extends BaseFragment<CarLifePresenter, CarLifeModel> implements CarLifeContract.View<NewsBean>,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.head_title) TextView mHeadTitle;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.search_no_data_tv) TextView searchNoDataTv;
    @Bind(R.id.no_data_tip) RelativeLayout noDataTip;

    private NewsAdapter mAdapter;
    /**
     * mPageNum is the page last requested, counting from 1. mPageCount is set from the reply's
     * totalnum and serves as the last page number when deciding whether to load more.
     */
    private int mPageCount = 0, mPageNum = 1;
    private final Handler mLoadMoreHandler = new Handler();

    @Override
    protected int getLayoutResource() {
        return R.layout.common_recylerview_nodata;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mHeadTitle.setText("车主头条列表");
        searchNoDataTv.setText("未查询到车主头条相关信息");
        initRecyclerView();
        noDataTip.setVisibility(View.GONE);
        // The third argument is true only for this first request; refresh and load more pass
        // false.
        mPresenter.getLifeNewsList(mPageNum, 10, true);
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewsAdapter(null, _mActivity);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static NewsMoreFragment newInstance(){
        return new NewsMoreFragment();
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Pending delayed checks are dropped first, so a check queued before the refresh does not
        // fire against the reset page number.
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getLifeNewsList(mPageNum, 10, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The Handler is bound to the looper of the thread that created the fragment. The check
        // runs 2000 ms later and reads mPageNum and mPageCount as they are then.
        mLoadMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPageNum < mPageCount) {
                    mPresenter.getLifeNewsList(++mPageNum, 10, false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        }, 2000);
    }

    @Override
    public void onItemClick(View view, int i) {
        NewsBean.ListBean bean = mAdapter.getItem(i);
        if (bean != null) {
            RxBus.getInstance().post("rxEvent02", NewDetailFragment.newInstance(bean, "车主头条详情"));
        }
    }

    @Override
    public void requestSuccess(NewsBean info) {
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            // Example: a totalnum of "3" lets pages 2 and 3 be requested. A non-numeric totalnum
            // makes parseInt throw NumberFormatException.
            mPageCount = Integer.parseInt(info.getTotalnum());
            if (mPageNum == 1) {
                mAdapter.setNewData(info.getList());
            } else {
                mAdapter.notifyDataChangedAfterLoadMore(info.getList(), true);
            }
        } else {
            // Null or empty reply. Trace for a refresh with an empty page 1: the tip shows, the
            // list is cleared, and mPageNum and mPageCount both become 0. Trace for an empty page
            // 3 during load more: both values become 2, load more closes, and the all-loaded toast
            // shows because 2 > 1.
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) {
                // This clears the adapter's backing list in place, and the notify call below
                // refreshes the view.
                mAdapter.getData().clear();
            }
            mPageCount = --mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if (mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
        }
    }

    @Override
    public void onComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
