/*
 * Shows a paged, pull-to-refresh list of complaints and opens ComplaintDetailFragment for an item
 * that is tapped or that arrives with an rxEvent07 event. initView builds the list and asks the
 * presenter for page 1. The presenter answers through requestSuccess or showErrorTip, and then
 * onRequestComplete stops the refresh spinner. mPageNum and mPageCount hold the shared paging
 * state. Load more posts a delayed runnable that requests the next page only while mPageNum is
 * below mPageCount, and onRefresh cancels pending runnables and restarts at page 1.
 */
package com.quarador.co.ui.mine.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.mine.adapter.ComplaintAdapter;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineComplaintBean;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;

import rx.functions.Action1;

/**
 * @Description 我的投诉
 */

public class MineComplaintFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<MineComplaintBean>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.head_title) TextView headTitle;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.main) LinearLayout main;
    @Bind(R.id.search_no_data_tv) TextView searchNoDataTv;
    @Bind(R.id.no_data_tip) RelativeLayout noDataTip;
    @Bind(R.id.search_iv) ImageView searchIv;

    /**
     * Created in initRecyclerView, which initView runs before the first request, so it exists when
     * results arrive.
     */
    private ComplaintAdapter mAdapter;

    /**
     * Upper bound for load more: the parsed totalnum after a non-empty page, or mPageNum after an
     * empty one.
     */
    private int mPageCount = 0;
    /**
     * Page most recently requested. It is incremented before a load-more request and decremented
     * when that page comes back empty or fails.
     */
    private int mPageNum = 1;

    /**
     * Holds the delayed load-more runnables, so onRefresh can cancel them with
     * removeCallbacksAndMessages.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutResource() {
        return R.layout.common_recylerview_nodata;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model; results come back through
        // requestSuccess, showErrorTip and onRequestComplete.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "我的投诉");
        searchIv.setBackgroundResource(R.drawable.complaint_empty);
        searchNoDataTv.setText("未查询到投诉信息");
        initRecyclerView();

        // Another sender can open a complaint's detail through this event; a null payload is
        // ignored, the same as a null item in onItemClick.
        mRxManager.on("rxEvent07", new Action1<MineComplaintBean.ListBean>() {
            @Override
            public void call(MineComplaintBean.ListBean s) {
                //查看投诉详情
                if (s != null) {
                    start(ComplaintDetailFragment.newInstance(s.getComplaintid(), s.getAreaid()));
                }
            }
        });

        // The empty tip is hidden until a response proves the list is empty. The first request
        // passes true as its last argument, while refresh and load more pass false.
        noDataTip.setVisibility(View.GONE);
        //请求投诉
        mPresenter.getComplaintList(null, mPageNum, true);
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ComplaintAdapter(null);
        //加载更多
        mAdapter.setOnLoadMoreListener(this);
        // Turns on the adapter's load-more callback, which calls onLoadMoreRequested, with 10 as
        // the page-size argument.
        mAdapter.openLoadMore(10, true);
        //item点击监听
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(MineComplaintBean info) {
        // Empty result. Example for page 1: the tip shows, the items are cleared, and mPageNum and
        // mPageCount become 0, so load more stops with no toast. Example for page 3: the tip stays
        // hidden, both values become 2, and the toast shows because 2 > 1.
        if (info == null || info.getList() == null || info.getList().size() <= 0) {
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) {
                // Empties the adapter's list in place, so items from before a refresh don't stay
                // on screen.
                mAdapter.getData().clear();
            }
            mPageNum--;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if (mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
            return;
        }

        // parseInt throws NumberFormatException if totalnum is not integer text; the value is
        // later compared with page numbers.
        mPageCount = Integer.parseInt(info.getTotalnum());
        if (mPageNum == 1) {
            // Page 1 replaces the whole list, and later pages are appended with load more kept
            // enabled.
            mAdapter.setNewData(info.getList());
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(info.getList(), true);
        }
    }

    public static MineComplaintFragment newInstance() {
        return new MineComplaintFragment();
    }

    @Override
    public void onRequestComplete() {
        // Stops the spinner started by a pull; it runs after both success and error.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Cancels any pending load-more runnable, so it can't increment mPageNum after the reset
        // to page 1.
        mHandler.removeCallbacksAndMessages(null);
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
        // Re-enables load more, which an earlier empty result may have turned off.
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getComplaintList(null, mPageNum, false);
    }

    @Override
    public void onItemClick(View view, int i) {
        MineComplaintBean.ListBean listBean = mAdapter.getItem(i);
        if (listBean != null) {
            start(ComplaintDetailFragment.newInstance(listBean.getComplaintid(), listBean.getAreaid()));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 2000 ms later on the fragment's handler. mPageNum is read at that time, not
        // now.
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Example: with mPageNum 1 and mPageCount 3, page 2 is requested. With
                        // both at 3, load more is switched off instead.
                        if (mPageNum < mPageCount) {
                            //加载更多
                            mPresenter.getComplaintList(null, ++mPageNum, false);
                        } else {
                            mAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                }, 2000);
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed later page is rolled back, so the next load more retries the same page number;
        // page 1 is left alone.
        if (mPageNum > 1) {
            mPageNum--;
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // One specific error message shows the empty tip instead of a toast.
        if ("此用户暂无车辆".equals(msg)) {
            noDataTip.setVisibility(View.VISIBLE);
        } else {
            showShortToast(msg);
        }
    }
}
