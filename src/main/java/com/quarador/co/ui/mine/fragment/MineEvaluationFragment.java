/*
 * Shows a paged, pull-to-refresh list of evaluations and opens EvaluationDetailFragment for a
 * tapped item or for one sent with an rxEvent08 event. initView sets up the list and requests page
 * 1 from the presenter. The presenter reports back through requestSuccess or showErrorTip, after
 * which onRequestComplete ends the refresh spinner. mPageNum and mPageCount carry the paging state
 * shared by these callbacks. Load more asks for the next page after a 2000 ms delay only while
 * mPageNum is below mPageCount, and onRefresh cancels any pending delay and restarts from page 1.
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

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.mine.adapter.EvaluationAdapter;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineEvaluationBean;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;

import rx.functions.Action1;

/**
 * @Description 我的评价
 */

public class MineEvaluationFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<MineEvaluationBean>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.head_title) TextView headTitle;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.main) LinearLayout main;
    @Bind(R.id.search_no_data_tv) TextView searchNoDataTv;
    @Bind(R.id.no_data_tip) RelativeLayout noDataTip;
    @Bind(R.id.search_iv) ImageView searchIv;

    /**
     * Built in initRecyclerView before the first request, so every result callback can use it.
     */
    private EvaluationAdapter mAdapter;

    /**
     * Queues the delayed load-more runnables; onRefresh removes them before resetting the page.
     */
    private final Handler mHandler = new Handler();

    /**
     * Page bound for load more: totalnum from the latest non-empty page, or mPageNum after an
     * empty response.
     */
    private int mPageCount = 0;
    /**
     * Last requested page. It rises just before a load-more request and drops back on an empty or
     * failed page.
     */
    private int mPageNum = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_recylerview_nodata;
    }

    @Override
    public void initPresenter() {
        // Attaches this view and the model to the presenter, which then drives requestSuccess,
        // showErrorTip and onRequestComplete.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "我的评价");

        searchNoDataTv.setText("未查询到评价信息");
        searchIv.setBackgroundResource(R.drawable.evaluation_empty);
        initRecyclerView();

        // Opens an evaluation's detail when another sender posts this event; a null payload does
        // nothing.
        mRxManager.on("rxEvent08", new Action1<MineEvaluationBean.ListBean>() {
            @Override
            public void call(MineEvaluationBean.ListBean s) {
                //查看评价详情
                if (s != null) {
                    start(EvaluationDetailFragment.newInstance(s.getEvaluateid(), s.getAreaid()));
                }
            }
        });

        // The tip stays hidden until an empty page 1 arrives. This first request passes true as
        // its last argument, unlike refresh and load more.
        noDataTip.setVisibility(View.GONE);
        mPresenter.getEvaluationList(null, mPageNum, true);
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EvaluationAdapter(null);
        //加载更多
        mAdapter.setOnLoadMoreListener(this);
        // Enables the adapter's load-more callback into onLoadMoreRequested, with 10 as the
        // page-size argument.
        mAdapter.openLoadMore(10, true);
        //item点击监听
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(MineEvaluationBean info) {
        // Non-empty page: record totalnum as the bound, then replace the list on page 1 or append
        // to it on later pages.
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            // Throws NumberFormatException if totalnum is not integer text.
            mPageCount = Integer.parseInt(info.getTotalnum());
            if (mPageNum == 1) {
                mAdapter.setNewData(info.getList());
            } else {
                mAdapter.notifyDataChangedAfterLoadMore(info.getList(), true);
            }
        } else {
            // Example for an empty page 1: the tip shows, the list is set to an empty one, and
            // mPageNum and mPageCount fall to 0, so load more stops silently. For an empty page 4,
            // both fall to 3 and the toast shows.
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) {
                mAdapter.setNewData(new ArrayList<MineEvaluationBean.ListBean>());
            }
            mPageNum--;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if (mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
        }
    }

    @Override
    public void onRequestComplete() {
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
        // Drops a pending load-more runnable so it can't advance mPageNum past the reset.
        mHandler.removeCallbacksAndMessages(null);
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
        // Turns load more back on in case an empty result had disabled it.
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getEvaluationList(null, mPageNum, false);
    }

    public static MineEvaluationFragment newInstance() {
        return new MineEvaluationFragment();
    }

    @Override
    public void onItemClick(View view, int i) {
        MineEvaluationBean.ListBean listBean = mAdapter.getItem(i);
        if (listBean != null) {
            start(EvaluationDetailFragment.newInstance(listBean.getEvaluateid(), listBean.getAreaid()));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Example: with mPageNum 2 and mPageCount 5, page 3 is requested. When
                        // they are equal, load more is turned off.
                        if (mPageNum < mPageCount) {
                            //加载更多
                            mPresenter.getEvaluationList(null, ++mPageNum, false);
                        } else {
                            mAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                }, 2000);
    }

    @Override
    public void showErrorTip(String msg) {
        // Only a failed later page is undone, so the next scroll retries that page.
        if (mPageNum > 1) {
            mPageNum--;
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // This exact message shows the empty tip; any other message is shown as a short toast.
        if ("此用户暂无车辆".equals(msg)) {
            noDataTip.setVisibility(View.VISIBLE);
        } else {
            showShortToast(msg);
        }
    }
}
