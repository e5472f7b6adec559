/*
 * Shows a paged, pull-to-refresh list of enterprises filtered by a year and a credit level, and
 * lets the user change either filter from a shared pop-up. Queries go through the presenter's
 * getEnterpriseCreditList with the year, the level, a page number and a page size of 10. Results
 * come back in requestSuccess, which replaces the adapter's rows for page 1 or appends them for
 * later pages, and marks the first row of each newly seen credit level. Refresh, load more and the
 * rxEvent27 filter handler share mPageNum, mPageCount and Creditlevels, and each resets or
 * advances them before querying. Item clicks and search clicks post a new fragment on rxEvent02.
 */
package com.quarador.co.ui.home.fragment;

import android.os.Bundle;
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
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.home.adapter.EnterpriseCreditListAdapter;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.DictionaryBean;
import com.quarador.co.ui.home.model.EnterpriseCreditBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.CompanyQueryPopWindow;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * <p/>
 * 描述：企业信用界面
 */
public class EnterpriseCreditListFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View<EnterpriseCreditBean>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.head_title)
    TextView handTitle;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.search_no_data_tv)
    TextView noDataTv;
    @Bind(R.id.right_btn)
    ImageView rightbtn;
    @Bind(R.id.year_tv)
    TextView yearTv;
    @Bind(R.id.level_tv)
    TextView levelTv;
    @Bind(R.id.select)
    LinearLayout mSelect;
    @Bind(R.id.search_iv)
    ImageView noDataIv;
    private EnterpriseCreditListAdapter mAdapter;
    /**
     * Holds the latest response only and is replaced on every non-null result.
     */
    private EnterpriseCreditBean mdata;
    /**
     * Page count taken from the response's totalnum; load more stops once mPageNum reaches it.
     * While it is still 0, a load-more request before the first response just closes load more.
     */
    private int mPageCount = 0;
    private int mPageNum = 1;
    /**
     * Default year filter, the same as the first entry offered in the year pop-up.
     */
    private String year = "2016";
    /**
     * 优秀企业：AAA
     * 良好企业：AA
     * 合格企业：A
     * 不合格企业：B
     */
    public static String veryGoodLevel = "AAA";
    /**
     * These level codes are the same strings that initTextView and the level pop-up use. Nothing
     * in this class reads the fields themselves.
     */
    public static String goodLevel = "AA";
    public static String qualifiedLevel = "A";
    public static String unqualifiedLevel = "B";
    /**
     * Level code sent with every query. It comes from the creation argument and is replaced when a
     * level is chosen through rxEvent27.
     */
    private String creditlevel;
    private CompanyQueryPopWindow mPopWindow;
    private List<DictionaryBean> mSelectYears;
    private List<DictionaryBean> mSelectLevel;
    /**
     * Credit levels already seen across loaded pages. Only the first row of each newly seen level
     * gets setFirst(true), so rows must arrive grouped by level. rxEvent27 clears this along with
     * the list, and so does every reload from page 1.
     */
    private List<String> Creditlevels = new ArrayList<>();

    /**
     * The level passed here becomes the initial level filter and label. initView reads it back
     * from the arguments.
     */
    public static EnterpriseCreditListFragment newInstance(String creditlevel) {
        EnterpriseCreditListFragment fragment = new EnterpriseCreditListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("creditlevel", creditlevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_enterprise_credit_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        handTitle.setText("企业信用");
        noDataTip.setVisibility(View.GONE);
        noDataTv.setText("未查询到相关企业信息");
        noDataIv.setBackgroundResource(R.drawable.enterprise_empty);
        rightbtn.setVisibility(View.VISIBLE);
        rightbtn.setImageResource(R.drawable.search);
        // Must be read before initRecyclerView, because that call starts the first query with
        // creditlevel. A fragment created without this argument gets null here, and the switch in
        // initTextView then throws NullPointerException.
        creditlevel = getArguments().getString("creditlevel");
        initTextView(creditlevel);
        initRecyclerView();
        initPopWindow();
        // Handles a choice from the pop-up: clears the shown list, applies the chosen year (type
        // 1) or level (type 2), closes the pop-up and requests page 1 again. Any other type still
        // dismisses the pop-up and queries again with the filters unchanged.
        mRxManager.on("rxEvent27", new Action1<DictionaryBean>() {
            @Override
            public void call(DictionaryBean dictionaryBean) {
                // Before any non-null result, mdata is null and there is nothing to clear.
                if (mdata != null) {
                    mdata.getList().clear();
                    Creditlevels.clear();
                    mAdapter.setNewData(mdata.getList());
                    mAdapter.notifyDataSetChanged();
                }
                if (dictionaryBean != null) {
                    boolean isTitle = "不限".equals(dictionaryBean.getValue());
                    // The reset makes requestSuccess treat the reply as page 1, so it replaces the
                    // rows instead of appending them.
                    mPageNum = 1;
                    if (dictionaryBean.getType() == 1) {
                        year = dictionaryBean.getCode();
                        yearTv.setText(isTitle ? "不限" : dictionaryBean.getValue());
                    } else if (dictionaryBean.getType() == 2) {
                        creditlevel = dictionaryBean.getCode();
                        levelTv.setText(isTitle ? "全部" : dictionaryBean.getValue());
                    }
                    mPopWindow.dismiss();
                    mPresenter.getEnterpriseCreditList(year, creditlevel, String.valueOf(mPageNum), String.valueOf(10), true);
                }
            }
        });
    }

    /**
     * Maps the four level codes to their labels. Any other code leaves levelTv as the layout set
     * it.
     */
    private void initTextView(String creditlevel) {
        switch (creditlevel) {
            case "AAA":
                levelTv.setText("优秀企业");
                break;
            case "AA":
                levelTv.setText("良好企业");
                break;
            case "A":
                levelTv.setText("合格企业");
                break;
            case "B":
                levelTv.setText("不合格企业");
                break;
            default:
                break;
        }
    }

    /**
     * Each list is built only once, so repeated calls reuse the existing pop-up and lists. Year
     * entries carry 1 and level entries carry 2 as their last argument, the same numbers the
     * rxEvent27 handler compares getType against.
     */
    private void initPopWindow() {
        if (mPopWindow == null) {
            mPopWindow = new CompanyQueryPopWindow(_mActivity, "EnterpriseCreditListFragment");
        }
        if (mSelectYears == null) {
            mSelectYears = new ArrayList<>();
            mSelectYears.add(new DictionaryBean("2016", "2016", 1));
            mSelectYears.add(new DictionaryBean("2017", "2017", 1));
        }
        if (mSelectLevel == null) {
            mSelectLevel = new ArrayList<>();
            mSelectLevel.add(new DictionaryBean("", "全部", 2));
            mSelectLevel.add(new DictionaryBean("AAA", "优秀企业", 2));
            mSelectLevel.add(new DictionaryBean("AA", "良好企业", 2));
            mSelectLevel.add(new DictionaryBean("A", "合格企业", 2));
            mSelectLevel.add(new DictionaryBean("B", "不合格企业", 2));
        }

    }

    /**
     * The page size of 10 given to openLoadMore matches the size sent in every query. The adapter
     * starts with no data, and searchData(true) at the end issues the first request, so the
     * listeners must be set before it.
     */
    private void initRecyclerView() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new EnterpriseCreditListAdapter(null);
        //加载更多的效果设置
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        searchData(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with false as the last flag, where the initial load
        // passes true. The spinner is stopped in onRequestComplete.
        searchData(false);
    }

    /**
     * Resets to page 1, the seen credit levels and load more before querying. The year and level
     * filters are kept.
     */
    private void searchData(boolean isProcess) {
        mPageNum = 1;
        Creditlevels.clear();
        noDataTip.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getEnterpriseCreditList(year, creditlevel, String.valueOf(mPageNum), String.valueOf(10), isProcess);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs in a Runnable posted to a new Handler, not directly in the adapter
        // callback. Example: with mPageNum 1 and mPageCount 3, the pre-increment requests page 2;
        // at mPageNum 3, load more is closed instead.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mPageNum < mPageCount) {
                    mPresenter.getEnterpriseCreditList(year, creditlevel, String.valueOf(++mPageNum), String.valueOf(10), false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }

            }
        });
    }

    @Override
    public void requestSuccess(EnterpriseCreditBean bean) {
        // A null response only shows the empty tip, on any page; rows already in the adapter
        // stay. An empty page closes load more.
        if (bean != null) {
            // Example: page 1 has levels AAA, AAA, AA, so rows 0 and 2 get setFirst(true). Page 2
            // with AA, A flags only the A row, because AA is already in Creditlevels.
            for (int i = 0; i < bean.getList().size(); i++) {
                if (!Creditlevels.contains(bean.getList().get(i).getCreditlevel())) {
                    Creditlevels.add(bean.getList().get(i).getCreditlevel());
                    bean.getList().get(i).setFirst(true);
                }
            }
            mdata = bean;
            if (mdata != null && mdata.getList() != null && mdata.getList().size() > 0) {
                noDataTip.setVisibility(View.GONE);
                // totalnum is treated as the number of pages. Integer.parseInt throws
                // NumberFormatException if it is not a decimal integer.
                mPageCount = Integer.parseInt(mdata.getTotalnum());
                if (mPageNum == 1) {
                    mAdapter.setNewData(mdata.getList());
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(mdata.getList(), true);
                }
            } else {
                noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
                if (mPageNum == 1) {
                    mAdapter.getData().clear();
                }
                // Undoes the page that came back empty and caps the count there. Example: an empty
                // page 3 gives mPageNum 2, mPageCount 2 and the all-loaded toast. An empty page 1
                // gives 0 and no toast, and the next searchData sets the page back to 1.
                mPageNum--;
                mPageCount = mPageNum;
                mAdapter.notifyDataChangedAfterLoadMore(false);
                if (mPageNum > 1) {
                    showLongToast("全部加载完毕");
                }
            }
        } else {
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.head_back, R.id.right_btn, R.id.select_year_rl, R.id.select_level_rl})
    public void onViewClicked(View view) {
        // One handler serves the four ids the binder wires up. Both selector rows share one pop-up
        // anchored at mSelect, which is filled with years or levels just before it is shown.
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.right_btn:
                mRxManager.post("rxEvent02", EnterpriseCreditSearchFragment.newInstance());
                break;
            case R.id.select_year_rl:
                mPopWindow.setNewData(mSelectYears);
                mPopWindow.showPopupWindow(mSelect);
                break;
            case R.id.select_level_rl:
                mPopWindow.setNewData(mSelectLevel);
                mPopWindow.showPopupWindow(mSelect);
                break;
        }
    }


    @Override
    public void onRequestComplete(int type) {
        // Called whatever the request type, so it also stops the refresh spinner after load-more
        // and filter queries.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // the adapter holds every loaded page, mdata only the latest one
        mRxManager.post("rxEvent02", CompanyDetailFragment.newInstance(((EnterpriseCreditBean.ListBean) mAdapter.getData().get(position)).getLcipcompanyid(), CommonPara.getInstance().getAreaId()));
    }
}
