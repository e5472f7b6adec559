/*
 * Shows the car-management tab: a header of service shortcuts sits above a paged list of news
 * items with pull-to-refresh. The bound fields supply the views, initView builds the header and
 * the list, and the first news request waits until the page becomes visible. The presenter answers
 * through requestSuccess, which uses mPageNum to decide whether to replace the list, append to it
 * or mark the end. It also answers through onComplete, which stops the spinner. Shortcut taps post
 * a fragment on the "rxEvent02" channel, open the traffic map, or ask the presenter for a link
 * that opens in a web page.
 */
package com.quarador.co.ui.carlife.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.adapter.NewsAdapter;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.carlife.presenter.CarLifePresenter;
import com.quarador.co.ui.carlife.webview.WebViewActivity;
import com.quarador.co.ui.kckp.TrafficMapActivity;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.baserx.RxBus;
import com.ly.common.commonutils.StringUtils;

/**
 * @describe : 车管家
 */
public class CarLifeFragment extends BaseFragment<CarLifePresenter, CarLifeModel>
        implements CarLifeContract.CarLifeView<NewsBean>, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    /**
     * The five annotated fields are filled by CarLifeFragment$$ViewBinder.bind and set back to
     * null by its unbind, so they are usable only between the two calls.
     */
    @Bind( R.id.head_back )
    RelativeLayout mHeadBack;
    @Bind( R.id.head_title )
    TextView mHeadTitle;

    @Bind( R.id.right_btn )
    ImageView mRightBtn;

    @Bind( R.id.recyclerView )
    RecyclerView mRecyclerView;
    @Bind( R.id.refresh_layout )
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The empty-state tip lives in the inflated header view, not in the fragment layout, so it
     * scrolls with the list and exists only after initHeadView.
     */
    private RelativeLayout noDataTip;

    private NewsAdapter mAdapter;


    /**
     * Set to the total parsed from a non-empty response, or to the stepped-back page number after
     * an empty one.
     */
    private int mPageCount = 0;
    /**
     * The 1-based page number of the request. onRefresh resets it to 1, and an empty page steps it
     * back by one.
     */
    private int mPageNum = 1;
    private View mHeadView;
    private RelativeLayout mIllegalInquiriesRl;//违章查询
    private RelativeLayout mAnnouncementRl;//公告办理
    private RelativeLayout mChargingStationRl;//充电站点
    private RelativeLayout mTrafficNavigationRl;//路况导航
    private RelativeLayout mKckpRl;//快处快赔
    private TextView mCarLifeMore;//更多
    /**
     * Makes setUserVisibleHint send the first request only the first time the page becomes
     * visible; later visits do not reload.
     */
    private boolean isFirstLoad = true;
    private NewsBean mData;
    @Override
    protected int getLayoutResource() {
        return R.layout.common_recylerview;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mHeadBack.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        mHeadTitle.setText("车管理");
        // initHeadView must run first: the adapter built in initRecyclerView attaches mHeadView,
        // and noDataTip is found inside it. The tip, which initHeadView shows, is then hidden so
        // the page does not look empty before any data arrives.
        initHeadView();
        initRecyclerView();
//        刚进入的时候不显示暂无消息
        noDataTip.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstLoad) {
            Log.i("CarLifeFragment","coming CarLifeFragment....");
            isFirstLoad = false;
            // Requests page 1 with a size of 5. The third argument is true here, while onRefresh
            // passes false.
            mPresenter.getLifeNewsList(mPageNum, 5, true);
        }
    }

    private void initRecyclerView() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // The adapter starts with no data. The header is added after setAdapter, and openLoadMore
        // uses the same size of 5 as the requests.
        mAdapter = new NewsAdapter(null,_mActivity);
        mAdapter.openLoadMore(5, false);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeadView);
    }

    private void initHeadView() {
        // Inflated with no parent because the view is never placed in the fragment layout;
        // initRecyclerView adds it to the adapter as a header row.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.fg_car_life, null);
        mIllegalInquiriesRl = ((RelativeLayout) mHeadView.findViewById(R.id.illegal_inquiries));
        mAnnouncementRl = (RelativeLayout) mHeadView.findViewById(R.id.announcement);
        mChargingStationRl = (RelativeLayout) mHeadView.findViewById(R.id.charging_station);
        mTrafficNavigationRl = (RelativeLayout) mHeadView.findViewById(R.id.traffic_navigation);
        mKckpRl = (RelativeLayout) mHeadView.findViewById(R.id.kckp);
        noDataTip = (RelativeLayout) mHeadView.findViewById(R.id.no_data_tip);
        mCarLifeMore = (TextView) mHeadView.findViewById(R.id.car_life_more);
        noDataTip.setVisibility(View.VISIBLE);
        mIllegalInquiriesRl.setOnClickListener(this);
        mAnnouncementRl.setOnClickListener(this);
        mChargingStationRl.setOnClickListener(this);
        mTrafficNavigationRl.setOnClickListener(this);
        mKckpRl.setOnClickListener(this);
        mCarLifeMore.setOnClickListener(this);
    }



    public static CarLifeFragment newInstance() {
        return new CarLifeFragment();
    }

    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onRefresh() {
        // Back to page 1 and hidden tip before requesting. Passing true here undoes the false that
        // requestSuccess passes after an empty page.
        mPageNum = 1;
//         下拉刷新时隐藏暂无数据
        noDataTip.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getLifeNewsList(mPageNum, 5, false);
    }

    @Override
    public void onClick(View v) {
        if (checkDoubleClick()) {
            switch (v.getId()) {
                // The violation and annual-review entries both open SelectCarFragment when the
                // user is logged in, told apart only by the argument "1" or "2". Logged-out users
                // get LoginFragment on the same channel.
                case R.id.illegal_inquiries://违章查询
                    //判断是否登录，如果登录进入车辆列表，如果没登录跳到登录界面
                    if (!checkLogin()) {
                        mRxManager.post("rxEvent02", LoginFragment.newInstance());
                    } else {
                        mRxManager.post("rxEvent02", SelectCarFragment.newInstance("1"));
                    }
                    break;
                case R.id.announcement://年审办理
                    //判断是否登录，如果登录进入车辆列表，如果没登录跳到登录界面
                    if (!checkLogin()) {
                        mRxManager.post("rxEvent02", LoginFragment.newInstance());
                    } else {
                        mRxManager.post("rxEvent02", SelectCarFragment.newInstance("2"));
                    }
                    break;
                case R.id.charging_station://充电站点
                    // The charging and navigation entries open the same map screen, passing 3 and
                    // 0 respectively as its argument.
                    TrafficMapActivity.gotoTrafficMapActivity(getActivity(),3);
                    break;
                case R.id.traffic_navigation://交通导航
                    TrafficMapActivity.gotoTrafficMapActivity(getActivity(),0);
                    break;
                case R.id.kckp://快处快赔
                    //判断是否登录，如果登录获取快处快赔地址，如果没登录跳到登录界面
                    if (!checkLogin()) {
                        mRxManager.post("rxEvent02", LoginFragment.newInstance());
                    } else {
                        // No screen opens yet; the presenter's answer comes back through
                        // getKcKpUrlSuccess.
                        mPresenter.getKckpUrl();
                    }
                    break;
                case R.id.car_life_more:
                    mRxManager.post("rxEvent02",NewsMoreFragment.newInstance());
                    break;
            }
        }
    }

    private boolean checkLogin() {
        return CommonPara.getInstance().isLogin();
    }


    @Override
    public void onItemClick(View view, int i) {
        NewsBean.ListBean item = mAdapter.getItem(i);
        if (item != null)
            RxBus.getInstance().post("rxEvent02", NewDetailFragment.newInstance(item, "车主头条详情"));
    }


    @Override
    public void requestSuccess(NewsBean newsBean) {
        mData = newsBean;
        // A null response or an empty list is treated as the end. On page 1 the list is cleared
        // and the tip shown; on later pages the tip stays hidden. The page number is then stepped
        // back. For example, an empty page 3 leaves mPageNum and mPageCount at 2, turns load-more
        // off and shows the toast because 2 > 1. An empty page 1 leaves both at 0 with no toast.
        if (mData == null || (mData != null && (mData.getList() == null || mData.getList().size()<=0))){
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE:View.GONE);
            if (mPageNum == 1) {
                mAdapter.getData().clear();
            }
            mPageNum--;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if(mPageNum>1)
                showLongToast("全部加载完毕");
            return;
        }
        noDataTip.setVisibility(View.GONE);
        // getTotalnum must hold a decimal integer string. Anything else, including null, makes
        // parseInt throw before the list is touched.
        mPageCount = Integer.parseInt(mData.getTotalnum());
        // Page 1 replaces the whole list, which also covers a pull-to-refresh. Later pages are
        // appended with load-more left on.
        if (mPageNum == 1) {
            mAdapter.setNewData(mData.getList());
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(mData.getList(), true);
        }


    }

    @Override
    public void onComplete() {
        // Only the spinner is handled here; the empty state is decided in requestSuccess.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getKcKpUrlSuccess(String url) {
        // Nothing opens when StringUtils.isEmpty reports the link as empty.
        if(!StringUtils.isEmpty(url)){
            WebViewActivity.gotoWebActivity(getContext(),"快处快赔",url);
        }
    }

    public static final int MY_PERMISSION_REQUEST_CODE = 124;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled. The map opens with argument 3 only if no entry is
        // denied, so an empty grantResults array also counts as all granted.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                TrafficMapActivity.gotoTrafficMapActivity(getActivity(),3);
            } else {
                showErrorTip("拒绝此权限将不能使用此功能");
            }
        }
    }
}
