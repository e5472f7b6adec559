/*
 * Shows one repair record in a list. A header holds the shop's rating, contact and visit data, the
 * body is a collapsible list of labor items and parts, and a footer holds complaint and evaluation
 * actions. initView reads the arguments that newInstance writes, prepares the adapter and the
 * header and footer views, and then asks the presenter for the record. requestSuccess fills the
 * views, stores the record in mData and builds the list through setItem. The complaint and
 * evaluation state, seeded from the arguments and updated by "rxEvent22" messages, decides both
 * the footer labels and what a tap opens.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.adapter.RepairDetailAdapter;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.ItemRepairDetailEntity;
import com.quarador.co.ui.carfiles.model.ItemTitleBean;
import com.quarador.co.ui.carfiles.model.RepairRecordDetail;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import java.util.ArrayList;
import java.util.List;

import quarador.phone.com.baidulib.baidu.MapNavUtils;

import rx.functions.Action1;

public class RepairDetailFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.View<RepairRecordDetail>,
       View.OnClickListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener, DialogOnClickListener
{

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.detail_content)
    RecyclerView mRecyclerView;


    /**
     * mRecordId, mYear and mCarNo come from the arguments and all go into the detail request.
     * mRecordId and mYear are also passed to the complaint screen.
     */
    private String mRecordId;
    private String mYear;
    /**
     * When true, the label reads "已投诉" and onClick refuses to open another complaint.
     */
    private boolean mIsComplaint;
    /**
     * Any value other than 0, 1 or -1 leaves the evaluation label empty and makes a tap on it do
     * nothing.
     */
    private int mIsEvaluation;  //是否评论： 0 评价 1 追评 -1 已追评
    private String mCarNo;
    /**
     * Stays null until requestSuccess receives a non-null record. onClick and clickRightButton
     * check it before using it.
     */
    private RepairRecordDetail mData;
    /**
     * Inflated once in initHeadOrFootView. They are attached to the adapter only in requestSuccess
     * or showErrorTip.
     */
    private View mHeadView;
    private View mFootView;
    TextView locationTv;
    TextView callTv;
    TextView carNoValue;
    TextView tvDeliveryDate;
    TextView detailDate;
    TextView detailNum;
    TextView detailPrice;
    TextView detailMile;
    TextView detailRepairType;
    TextView detailDesc;
    TextView detailReason;
    @Bind(R.id.complaint_name)
    TextView complaintName;
    private ImageView mLocationIv;
    private ImageView mCallIv;
    /**
     * Built lazily on the first call tap for a record that has a phone number, then reused.
     */
    private MDAlertDialog mCallDialog;
    private TextView warrantyInformation;
    private TextView complaintTv;  //投诉
    private TextView evaluationTv;  //评论
    private RepairDetailAdapter mAdapter;
    /**
     * Holds the complaint and evaluation actions. It is hidden when the settlement year is 2016 or
     * earlier.
     */
    private LinearLayout mLinerLayout;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    TextView detailVin;
    private MapNavUtils mapNavUtils;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_repair_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "维修详情");
        //接收参数
        mRecordId = getArguments().getString("recordId");
        mYear = getArguments().getString("year");
        mCarNo = getArguments().getString("carNo");
        mIsComplaint = getArguments().getBoolean("isComplaint");
        mIsEvaluation = getArguments().getInt("isEvaluation");

        // requestSuccess and showErrorTip use mAdapter and the header and footer views, so both
        // must exist before the request is sent.
        initRecyclerView();
        initHeadOrFootView();
        mPresenter.repairRecordDetailRequest(mRecordId, mYear, mCarNo);

        mapNavUtils = new MapNavUtils(getActivity());
        // Each message updates the state field together with its label, so later taps in onClick
        // match what is shown. "1" moves to follow-up evaluation, "2" marks the shop as complained
        // about, and "3" marks the follow-up as done.
        mRxManager.on("rxEvent22", new Action1<String>() {
            @Override
            public void call(String str) {
                if ("1".equals(str)) {
                    mIsEvaluation = 1;
                    evaluationTv.setText("追评");
                } else if ("2".equals(str)) {
                    mIsComplaint = true;
                    complaintTv.setText("已投诉");
                } else if ("3".equals(str)) {
                    mIsEvaluation = -1;
                    evaluationTv.setText("已追评");
                }
            }
        });
    }

    private void initHeadOrFootView() {

        // Both are inflated without a parent so the adapter can attach them as its header and
        // footer.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.fg_repair_detail_header, null);
        mFootView = LayoutInflater.from(getContext()).inflate(R.layout.fg_repair_detail_footer, null);
        locationTv = (TextView) mHeadView.findViewById(R.id.location_tv);
        mLocationIv = (ImageView) mHeadView.findViewById(R.id.complaint_location_iv);

        callTv = (TextView) mHeadView.findViewById(R.id.call_tv);
        carNoValue = (TextView) mHeadView.findViewById(R.id.car_no_value);
        tvDeliveryDate = (TextView) mHeadView.findViewById(R.id.tvDeliveryDate);
        detailDate = (TextView) mHeadView.findViewById(R.id.detail_date);
        detailNum = (TextView) mHeadView.findViewById(R.id.detail_num);
        detailPrice = (TextView) mHeadView.findViewById(R.id.detail_price);
        detailMile = (TextView) mHeadView.findViewById(R.id.detail_mile);
        detailRepairType = (TextView) mHeadView.findViewById(R.id.detail_repair_type);
        detailDesc = (TextView) mHeadView.findViewById(R.id.detail_desc);
        detailReason = (TextView) mHeadView.findViewById(R.id.detail_reason);
        warrantyInformation = (TextView) mFootView.findViewById(R.id.warranty_information);
        complaintTv = (TextView) mFootView.findViewById(R.id.complaint_tv);
        evaluationTv = (TextView) mFootView.findViewById(R.id.evaluation_tv);
        mCallIv = (ImageView) mHeadView.findViewById(R.id.complaint_call_iv);
        detailVin = (TextView) mHeadView.findViewById(R.id.detail_vin);
        mLinerLayout = (LinearLayout) mFootView.findViewById(R.id.complaint_and_evaluation_ll);

        // All four views share one handler, and onClick tells them apart by id.
        complaintTv.setOnClickListener(this);
        evaluationTv.setOnClickListener(this);
        mCallIv.setOnClickListener(this);
        mLocationIv.setOnClickListener(this);
    }

    @Override
    public void requestSuccess(RepairRecordDetail bean) {
        // A null record leaves the screen unchanged, and no header, footer or list rows are added.
        if (bean != null) {
            mData = bean;

            setText(complaintName, bean.getCompanyname());
            // The rating bar is shown only when the star text is non-empty. That text is parsed as
            // a float, so "4.5" sets a rating of 4.5.
            if (!StringUtils.isEmpty(bean.getStar())) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(Float.parseFloat(bean.getStar()));
            }
            setText(locationTv, bean.getCompanyaddress());
            setText(callTv, bean.getBusphone());
            setText(carNoValue, bean.getCarno());
            setText(detailDate, TimeUtil.getDateYMD(bean.getSettledate()));
            setText(detailNum, bean.getSettleno());
            setText(detailPrice, bean.getTotal());
            // The suffix is added only when a mileage is present, so "12000" is shown as
            // "12000KM".
            if (bean.getRepairmile() != null) {
                setText(detailMile, bean.getRepairmile() + "KM");
            }
            setText(detailRepairType, bean.getRepairtype());
            setText(detailDesc, bean.getFaultdescript());
            setText(detailReason, bean.getFaultreason());
            setText(tvDeliveryDate, TimeUtil.getDateYMD(bean.getRepairdate()));
            setText(warrantyInformation, bean.getWarrantymsg());
            setText(detailVin, bean.getCarvin());

            // The labels come from the current state, which an "rxEvent22" message may already
            // have changed before the record arrived.
            complaintTv.setText(mIsComplaint ? "已投诉" : "投诉");
            String evaluationStr = "";
            if (mIsEvaluation == 0) {
                evaluationStr = "评价";
            } else if (mIsEvaluation == 1) {
                evaluationStr = "追评";
            } else if (mIsEvaluation == -1) {
                evaluationStr = "已追评";
            }
            evaluationTv.setText(evaluationStr);

            //结算年份在2016年之后才显示投诉和评价
            if (!StringUtils.isEmpty(detailDate.getText().toString()) && detailDate.getText().toString().length() >= 4) {
                int year = Integer.parseInt(detailDate.getText().toString().substring(0, 4));
                mLinerLayout.setVisibility(year > 2016 ? View.VISIBLE : View.GONE);
            }

            // The header and footer are attached only at this point, so the list stays bare until
            // a record or an error arrives.
            mAdapter.addHeaderView(mHeadView);
            mAdapter.addFooterView(mFootView);
            setItem(bean);
        }
    }

    /**
     * Builds a flat list: a type 1 title row, one type 3 row per labor item, a second title, then
     * one type 2 row per part. Two labor items and three parts give 7 rows. With a null record
     * only the two titles appear.
     */
    private void setItem(RepairRecordDetail bean) {
        List<ItemRepairDetailEntity> listAll = new ArrayList<>();
        listAll.add(new ItemRepairDetailEntity(1, new ItemTitleBean("维修项目")));
        if (bean != null && bean.getLciptimesheet() != null && bean.getLciptimesheet().size() > 0) {
            addProjectData(listAll, bean.getLciptimesheet());
        }
        listAll.add(new ItemRepairDetailEntity(1, new ItemTitleBean("维修配件")));
        if (bean != null && bean.getLcipmaterials() != null && bean.getLcipmaterials().size() > 0) {
            this.addPartsData(listAll, bean.getLcipmaterials());
        }
        mAdapter.setNewData(listAll);
    }


    /**
     * Labor items become type 3 rows here, and parts become type 2 rows in addPartsData.
     * onItemClick rebuilds these rows under their title.
     */
    private void addProjectData(List<ItemRepairDetailEntity> entityList, List<RepairRecordDetail.LciptimesheetBean> projectDatas) {
        for (RepairRecordDetail.LciptimesheetBean item : projectDatas)
            entityList.add(new ItemRepairDetailEntity(3, item));
    }


    private void addPartsData(List<ItemRepairDetailEntity> entityList, List<RepairRecordDetail.LcipmaterialsBean> partDatas) {
        for (RepairRecordDetail.LcipmaterialsBean item : partDatas)
            entityList.add(new ItemRepairDetailEntity(2, item));
    }

    /**
     * The request needs no finishing work here. All results are handled in requestSuccess and
     * showErrorTip.
     */
    @Override
    public void onComplete() {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and load-more is switched off. Rows arrive only through
        // setNewData.
        mAdapter = new RepairDetailAdapter(null);
        mAdapter.openLoadMore(false);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The argument keys match the ones initView reads back.
     */
    public static RepairDetailFragment newInstance(String recordId, String year, String carNo,
                                                   boolean isComplaint, int isEvaluation) {
        Bundle args = new Bundle();
        args.putString("recordId", recordId);
        args.putString("year", year);
        args.putString("carNo", carNo);
        args.putBoolean("isComplaint", isComplaint);
        args.putInt("isEvaluation", isEvaluation);
        RepairDetailFragment fragment = new RepairDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog's two buttons call back into clickLeftButton and clickRightButton through this
     * listener.
     */
    private void initCallDialog() {
        mCallDialog = new MDAlertDialog.Builder(getContext())
                .setContentText("确定拨打该企业电话？")
                .setOnclickListener(this)
                .build();
    }

    @OnClick({R.id.head_back})
    public void onViewClicked(View view) {
        // When checkDoubleClick returns false, the click is ignored.
        if (!checkDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Until a record has arrived, taps on the complaint, evaluation, call and location views
        // do nothing.
        if (mData == null) return;
        if (v.getId() == R.id.complaint_tv) {
            if (mIsComplaint) {
                showErrorTip("已投诉该企业，不可重复投诉");
            } else {
                start(RepairComplaintFragment.newInstance(mData.getCompanyid(), mRecordId, mYear, null));
            }

        } else if (v.getId() == R.id.evaluation_tv) {
            // The three states map to three outcomes: -1 shows a refusal, 1 opens the evaluation
            // screen with 0 as its last argument, and 0 opens it with 1. Both calls pass the
            // record's own years value, not mYear.
            if (mIsEvaluation == -1) {
                showErrorTip("已追评这次维修服务，不可重复追评");
            } else if (mIsEvaluation == 1) {
                start(RepairEvaluationFragment.newInstance(mData.getCompanyid(),
                        mRecordId, mData.getYears(), 0));
            } else if (mIsEvaluation == 0) {
                start(RepairEvaluationFragment.newInstance(mData.getCompanyid(),
                        mRecordId, mData.getYears(), 1));
            }
        } else if (v.getId() == R.id.complaint_call_iv) {
            // The confirmation dialog opens only when a phone number exists, because
            // clickRightButton dials that same number.
            if (StringUtils.isEmpty(mData.getBusphone())) {
                showLongToast("未填写电话信息，无法进行此操作");
            } else {
                if (mCallDialog == null) {
                    initCallDialog();
                }
                mCallDialog.show();
            }
        } else if (v.getId() == R.id.complaint_location_iv) {
            // Navigation needs both an area id and a company id. The start call then gets 0, 0 and
            // the company address text.
            if (!StringUtils.isEmpty(mData.getAreaid()) && !StringUtils.isEmpty(mData.getCompanyid())) {

                mapNavUtils.start(0, 0, mData.getCompanyaddress());
            } else {
                showLongToast("地址信息有误");
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the data list are dropped before indexing.
        if (position < 0 || position >= mAdapter.getData().size())
            return;
        ItemRepairDetailEntity bean = mAdapter.getData().get(position);
        List<ItemRepairDetailEntity> newList = new ArrayList<>();
        if (bean == null) return;

        //点击标题展开或收起对应的列表
        if (1 == bean.getItemType()) {
            ItemTitleBean titleBean = (ItemTitleBean) bean.getObj();
            titleBean.setExpansion(!titleBean.isExpansion());
            for (int j = 0; j < mAdapter.getData().size(); j++) {
                ItemRepairDetailEntity ide = mAdapter.getData().get(j);
                if (1 == ide.getItemType()) {
                    ItemTitleBean ttb = (ItemTitleBean) ide.getObj();
                    newList.add(ide);
                    if (ttb.isExpansion() && mData != null) {
                        if ("维修项目".equals(ttb.getName()) && mData.getLciptimesheet() != null)
                            addProjectData(newList, mData.getLciptimesheet());
                        else if ("维修配件".equals(ttb.getName()) && mData.getLcipmaterials() != null)
                            addPartsData(newList, mData.getLcipmaterials());
                    }
                }
            }
            // The same title objects go into the new list, so each title's expansion flag carries
            // over to later rebuilds.
            mAdapter.setNewData(newList);
        }
    }

    @Override
    public void clickLeftButton(View v) {
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void clickRightButton(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself. The dialog is dismissed whether or not a number was present.
        if (mData != null && !StringUtils.isEmpty(mData.getBusphone())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mData.getBusphone()));
            startActivity(intent);
        }
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void showErrorTip(String msg) {

        //无详情数据时仍显示空的头尾布局和标题
        if (msg.contains("a null object reference")) {
            complaintName.setVisibility(View.GONE);
            mAdapter.addHeaderView(mHeadView);
            mAdapter.addFooterView(mFootView);
            setItem(null);
        } else {
            super.showErrorTip(msg);
        }
    }
}
