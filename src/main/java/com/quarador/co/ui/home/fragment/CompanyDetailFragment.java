/*
 * Shows one company's details and its paged evaluations. newInstance stores the company and area
 * ids, initView builds the list and its header and then asks the presenter for the details, and
 * requestSuccess fills the header and queues items in mDataList. Those items are activities (type
 * 1, or a type 2 placeholder) and an evaluation summary (type 3). Evaluation pages then add type 4
 * items, or a type 5 "no reviews" item. The header's call icon opens a confirmation dialog that
 * dials the company, and its location icon starts map navigation.
 */
package com.quarador.co.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.quarador.co.R;
import com.quarador.co.ui.home.adapter.CompanyDetailAdapter;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.ActivityBean;
import com.quarador.co.ui.home.model.CompanyDetail;
import com.quarador.co.ui.home.model.EvaluationList;
import com.quarador.co.ui.home.model.EvaluationNum;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.model.MultiCompanyDetail;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.JsonUtils;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import java.util.ArrayList;
import java.util.List;

import quarador.phone.com.baidulib.baidu.MapNavUtils;

/**
 * Acts as the presenter's view for CompanyDetail results, as the dialog's button listener, as the
 * adapter's load-more listener and as the click listener for the two header icons.
 */
@SuppressWarnings("unchecked")
public class CompanyDetailFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.EvaluationDetailView<CompanyDetail>, DialogOnClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @Bind(R.id.company_photo)
    ImageView companyPhoto;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.company_info)
    RecyclerView mRecyclerView;
    //头布局
    TextView state;
    /**
     * These header views are not bound by annotation; initTypeView fills them from the inflated
     * header.
     */
    TextView addressTv;
    TextView callTv;
    TextView levels;
    TextView majorBrands;
    TextView warrantyMsg;
    private ImageView mCallIv;
    private ImageView mLocatoinIv;
    private CompanyDetailAdapter mAdapter;
    //传到详情页面的ID和地区ID
    private String mCompanyId;
    private String mAreaId;
    private MapNavUtils mapNavUtils;
    /**
     * The 1-based evaluation page last requested; it is raised before each load-more request and
     * lowered again when a page comes back empty.
     */
    private int mPageNum = 1;
    /**
     * Set from totalnum in each non-empty evaluation response; load-more stops once mPageNum
     * reaches it.
     */
    private int mPageCount;
    private CompanyDetail mData;
    private MDAlertDialog mDialog;
    /**
     * Holds the items that follow the header. The adapter receives it only when the first
     * evaluation page arrives.
     */
    private List<MultiCompanyDetail> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_company_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment was created through newInstance or given
        // arguments another way, so these reads depend on that.
        mCompanyId = getArguments().getString("companyId");
        mAreaId = getArguments().getString("areaId");
        mapNavUtils = new MapNavUtils(getActivity());
        // This must run before initTypeView, because initTypeView adds the header to mAdapter,
        // which is created here.
        initRecyclerView();
        initTypeView();
        // Only the details are requested here; the first evaluation page is requested from
        // requestSuccess after the details arrive.
        mPresenter.getCompanyDetail(mCompanyId, mAreaId);
    }

    //头布局虽然在fragment中，但是属于recyclerview的视图项
    private void initTypeView() {
        // It is inflated without a parent because the adapter attaches it as its header view.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.fg_company_header, null);
        state = (TextView) head.findViewById(R.id.state);
        addressTv = (TextView) head.findViewById(R.id.address_tv);
        callTv = (TextView) head.findViewById(R.id.call_tv);
        levels = (TextView) head.findViewById(R.id.levels);
        majorBrands = (TextView) head.findViewById(R.id.major_brands);
        warrantyMsg = (TextView) head.findViewById(R.id.warranty_msg);
        mCallIv = (ImageView) head.findViewById(R.id.complaint_call_iv);
        mLocatoinIv = (ImageView) head.findViewById(R.id.complaint_location_iv);
        mCallIv.setOnClickListener(this);
        mLocatoinIv.setOnClickListener(this);
        mAdapter.addHeaderView(head);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and 10 is given to the library's load-more as the page
        // size.
        mAdapter = new CompanyDetailAdapter(null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(10, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(CompanyDetail bean) {
        // A null result is ignored, so the header stays empty and no evaluation request is made.
        if (bean != null) {
            // Any other exception skips every later step, including the evaluation request.
            try {
                mData = bean;
                //企业图片

                if (!StringUtils.isEmpty(bean.getCompanyimg())) {
                    ImageLoaderUtils.display(getContext(), companyPhoto, bean.getCompanyimg());
                }
                if (!StringUtils.isEmpty(bean.getStar())) {
                    //企业评分
                    try {
                        // A bad rating string is caught here so the rest of the header still
                        // fills; for example "4.5" gives 4.5 stars.
                        ratingBar.setRating(Float.parseFloat(bean.getStar()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                //企业名称
                setText(companyName, bean.getCompanyname());
                //企业状态
                if ("1".equals(bean.getState())) {
                    state.setText("已完成与全国汽车电子健康档案系统数据对接");
                } else {
                    state.setText("未完成与全国汽车电子健康档案系统数据对接");
                }
                //企业地址
                setText(addressTv, bean.getCompanyaddress());
                //企业电话
                setText(callTv, bean.getLinktel());
                //服务等级
                setText(levels, bean.getLevels());
                //主营品牌
                setText(majorBrands, bean.getMajorbrands());
                //保修政策
                setText(warrantyMsg, bean.getWarrantymsg());
                //最新活动
                List<ActivityBean> activityBeanList;
                // The activities arrive as a JSON string. An empty string, a parse that yields
                // null or an empty list each add one type 2 placeholder, and two activities add
                // two type 1 items.
                if (StringUtils.isEmpty(bean.getActivitys())) {
                    //没有 最新活动数据
                    mDataList.add(new MultiCompanyDetail(2, null));
                } else {
                    activityBeanList = (List<ActivityBean>) JsonUtils.fromJson(bean.getActivitys(), new TypeToken<List<ActivityBean>>() {
                    }.getType());
                    if (activityBeanList == null || activityBeanList.isEmpty()) {
                        //没有 最新活动数据
                        mDataList.add(new MultiCompanyDetail(2, null));
                    } else {
                        //有 最新活动数据
                        for (ActivityBean activityBean : activityBeanList) {
                            mDataList.add(new MultiCompanyDetail(1, activityBean));
                        }
                    }
                }

                //评价信息
                EvaluationNum evaluationNum = new EvaluationNum(bean.getRatenum(), bean.getMiddlenum(), bean.getBadnum());
                // The evaluation summary goes after the activities, so the evaluation items added
                // later follow it.
                mDataList.add(new MultiCompanyDetail(3, evaluationNum));
                // Nothing in mDataList is shown until this request answers, because setNewData is
                // called only in returnEvaluationListSuccess.
                mPresenter.getEvaluationList(mCompanyId, mPageNum, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initDialog() {
        mDialog = new MDAlertDialog
                .Builder(getContext())
                .setContentText("确定拨打该企业电话？")
                .setOnclickListener(this)
                .build();
    }


    public static CompanyDetailFragment newInstance(String id, String areaId) {
        Bundle args = new Bundle();
        args.putString("companyId", id);
        args.putString("areaId", areaId);
        CompanyDetailFragment fg = new CompanyDetailFragment();
        fg.setArguments(args);
        return fg;
    }

    @Override
    public void onRequestComplete(int pageFlag) {

    }

    @OnClick({R.id.head_back})
    public void onViewClicked(View view) {
        if (checkDoubleClick()) {
            switch (view.getId()) {
                case R.id.head_back:
                    _mActivity.onBackPressed();
                    break;

            }
        }
    }

    @Override
    public void clickLeftButton(View view) {
        // Cancel just closes the dialog without dialing.
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // for example, linktel "12345" becomes "tel:12345".
        if (mData != null && !StringUtils.isEmpty(mData.getLinktel())) {
            //调用系统通话界面
            Intent it = new Intent();
            it.setAction(Intent.ACTION_DIAL);
            it.setData(Uri.parse("tel:" + mData.getLinktel()));
            startActivity(it);
        }
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void returnEvaluationListSuccess(EvaluationList bean) {
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            //一共多少页
            mPageCount = Integer.parseInt(bean.getTotalnum());
            List<MultiCompanyDetail> multiCompanyDetailList = new ArrayList<>();
            for (EvaluationList.ListBean b : bean.getList()) {
                multiCompanyDetailList.add(new MultiCompanyDetail(4, b));
            }
            // The first page is appended behind the header items and the whole list is handed
            // over; later pages are appended by the adapter itself.
            if (mPageNum == 1) {
                mDataList.addAll(multiCompanyDetailList);
                mAdapter.setNewData(mDataList);
            } else {
                //添加集合数据 true：检查是否可以加载更多
                mAdapter.notifyDataChangedAfterLoadMore(multiCompanyDetailList, true);
            }
        } else {
            //添加"暂无评论"
            if (mPageNum == 1) {
                // The "no reviews" item appears only when the first page is empty; an empty later
                // page only ends loading.
                mDataList.add(new MultiCompanyDetail(5, null));
                mAdapter.setNewData(mDataList);
            }
            //没有更多数据
            mPageNum--;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The pre-increment makes mPageNum hold the page being requested, which the response
        // handler relies on.
        if (mPageNum < mPageCount) {
            mPresenter.getEvaluationList(mCompanyId, ++mPageNum, false);
        } else {
            //没有更多数据
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (checkDoubleClick())
            switch (view.getId()) {
                case R.id.complaint_location_iv:
                    // Both coordinate strings must be present; they are parsed to doubles and
                    // passed latitude first.
                    if (mData != null && !StringUtils.isEmpty(mData.getLongitude()) && !StringUtils.isEmpty(mData.getLatitude())) {
                        double lat = Double.parseDouble(mData.getLatitude());
                        double lon = Double.parseDouble(mData.getLongitude());
                        mapNavUtils.start(lat, lon, null);
                    } else
                        showLongToast("地理信息位置不全，无法为您导航");
                    break;
                case R.id.complaint_call_iv:
                    // The dialog is built once, on the first tap, and reused after that.
                    if (mDialog == null)
                        initDialog();
                    mDialog.show();
                    break;
            }
    }
}
