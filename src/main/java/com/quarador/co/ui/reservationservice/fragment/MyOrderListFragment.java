/*
 * Shows the user's orders as a paged list that can be searched. `initView` asks the presenter for
 * page 1 with no keyword. Refresh, search confirm and clearing the search box all reset to page 1
 * through `searchData`. Load-more raises `mPageNum` while it is below `mPageCount`. The presenter
 * replies through `requestSuccess` and `complete`: page 1 replaces the adapter's data, later pages
 * are appended, and each item is first tagged newest, expired or normal by `dealDate`. Tapping an
 * item that has an order id opens its detail screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.MyOrderAdapter;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.OrderList;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyOrderListFragment extends BaseFragment<ReservationPresenter, ReservationModel> implements
        ReservationContract.ReservationCompanyView<OrderList>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, TextWatcher {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;
    private MyOrderAdapter mAdapter;
    /**
     * Page currently requested, starting at 1. It is raised before a load-more request and lowered
     * again when that page comes back empty.
     */
    private int mPageNum = 1;
    /**
     * Upper page bound for load-more, taken from `totalnum` or from `mPageNum` after an empty
     * page.
     */
    private int mPageCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_mine_reservation_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "我的订单");
        setText(searchNoDataTv, "未查询到相关记录");
        searchIv.setBackgroundResource(R.drawable.company_empty);
        noDataTip.setVisibility(View.GONE);
        initRecyclerView();
        searchInput.addTextChangedListener(this);
        // A null keyword here; later requests pass the trimmed text of `searchInput`.
        mPresenter.getOrderList(null, mPageNum, true);
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyOrderAdapter(null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(OrderList bean) {
        // An empty page ends paging. Example: a load-more for page 3 returns nothing, so
        // `mPageNum` drops to 2 and `mPageCount` becomes 2, and the next `onLoadMoreRequested`
        // sees 2 < 2 false and stops. If page 1 is empty, the tip shows, the list is cleared, and
        // both counters become 0.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);
            if (mPageNum == 1) {
                mAdapter.setNewData(new ArrayList<OrderList.ListBean>());
            }
            mPageCount = --mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            return;
        }
        noDataTip.setVisibility(View.GONE);
        // This must run before the data reaches the adapter, because on later pages it scans the
        // items already loaded for an existing newest mark.
        dealDate(bean.getList());
        // Throws `NumberFormatException` if `totalnum` is not an integer string.
        mPageCount = Integer.parseInt(bean.getTotalnum());
        if (mPageNum == 1) {
            mAdapter.setNewData(bean.getList());
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(bean.getList(), true);
        }
    }

    public static MyOrderListFragment newInstance() {
        Bundle args = new Bundle();
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void complete() {
        // Ends the pull-to-refresh spinner only if it is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.head_back, R.id.search_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.search_confirm:
                // A blank keyword is rejected here. Emptying the box is handled instead by
                // `onTextChanged`, which reloads the list without a filter.
                if (StringUtils.isEmpty(searchInput.getText().toString().trim())) {
                    showErrorTip("请输入搜索字串");
                    return;
                }
                searchData(true);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Keeps the current keyword but passes false as the third argument, where the search
        // button and clearing the box pass true.
        searchData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with `mPageNum` 1 and `mPageCount` 3, page 2 is requested. Once `mPageNum`
        // reaches 3, the adapter is told there is no more data.
        if (mPageNum < mPageCount) {
            mPresenter.getOrderList(searchInput.getText().toString().trim(), ++mPageNum, false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is null-checked, and items without an order id are ignored.
        OrderList.ListBean bean = mAdapter.getItem(position);
        if (bean != null) {
            if(!StringUtils.isEmpty(bean.getOrderid())){
                start(MyOrderDetailFragment.newInstance(bean.getOrderid()));
            }
        }
    }

    private void searchData(boolean isProcess) {
        // Restarts at page 1 and hides the empty tip. It also tells the adapter more data is
        // possible again, which re-enables load-more after an earlier end of data.
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getOrderList(searchInput.getText().toString().trim(), mPageNum, isProcess);
    }

    /**
     * Marks `isNew` as "2" for the first non-expired item across the whole list, "1" for expired
     * items and "0" for the rest. On pages after the first, the "2" mark is given only if no
     * loaded item already has it. Example: if page 1 is all expired, the first current item on
     * page 2 becomes "2".
     */
    private void dealDate(List<OrderList.ListBean> list) {
        // isNew:  0 普通 1过期 2最新
        boolean isFirst = true;
        if (mPageNum != 1) {
            isFirst = isFirstData();
        }
        for (OrderList.ListBean listBean : list) {
            if (isFirst && !isExpired(listBean.getTime())) {
                isFirst = false;
                listBean.setIsNew("2");
            } else if (isExpired(listBean.getTime())) {
                listBean.setIsNew("1");
            } else {
                listBean.setIsNew("0");
            }
        }
    }

    /**
     * Returns true when no item already in the adapter carries the newest mark "2"; null entries
     * are skipped.
     */
    private boolean isFirstData() {
        List<OrderList.ListBean> data = mAdapter.getData();
        boolean isFirst = true;
        for (OrderList.ListBean listBean : data) {
            if (listBean != null) {
                if ("2".equals(listBean.getIsNew())) {
                    isFirst = false;
                    break;
                }
            }
        }
        return isFirst;
    }

    /**
     * Compares whole days only: a date of today or later is not expired, and an earlier one is. An
     * empty or unparsable time counts as expired. Text after the date prefix is ignored by
     * `parse`.
     */
    private boolean isExpired(String time) {
        boolean isExpired = true;
        if (!StringUtils.isEmpty(time)) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date dt1 = df.parse(time);
                // Formatting now and parsing it back truncates the current time to the start of
                // today. Example: an order dated today gives a difference of 0, so it is not
                // expired.
                String nowDate = df.format(new Date());
                Date dt2 = df.parse(nowDate);
                if (dt2.getTime() - dt1.getTime() <= 0) {
                    isExpired = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExpired;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires as the user types. When the box becomes empty, the unfiltered list is reloaded
        // from page 1.
        if (StringUtils.isEmpty(s)) {
            searchData(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
