/*
 * Shows one evaluation: the company's name and star rating, a header with address, phone, car
 * number, repair date, fault text and total rating, and a three-column grid of photos. initView
 * reads the ids and builds the header and footer views, then asks the presenter for the record.
 * requestSuccess fills the views, flattens the two comma-separated photo strings into one item
 * list with a title row between them, and builds the adapter. Item clicks map a grid position back
 * to an index in one of those strings to open the full-size pager. Header and footer taps toggle
 * two expandable sections, and the phone icon opens a confirm dialog that starts the dialer.
 */
package com.quarador.co.ui.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.mine.adapter.EvaluationDetailAdapter;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.EvaluationDetailBean;
import com.quarador.co.ui.mine.model.EvaluationDetailPhotoBean;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;
import com.ly.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<EvaluationDetailBean>, DialogOnClickListener, View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.complaint_name)
    TextView complaintName;
    TextView complaintLocationTv;
    TextView complaintCallTv;
    TextView carNoValue;
    TextView detailDate;
    TextView detailDesc;
    @Bind(R.id.evaluation_recycler_view)
    RecyclerView mRecyclerView;
    RatingBar totalEvaluation;
    TextView evaluationDetailValue;
    RelativeLayout evaluationDetailValueRl;
    RelativeLayout evaluationRl;
    private EvaluationDetailAdapter mAdapter;
    private MDAlertDialog mCallDialog;
    private String mEvaluationId;
    private String mAreaId;
    /**
     * Holds the last loaded record; the phone and photo click handlers read from it, and it stays
     * null until requestSuccess runs.
     */
    private EvaluationDetailBean mData;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;

    /**
     * Both sections start expanded. setEvaluationDetail applies isEx when data arrives;
     * isCompanyReply is applied only on the first footer tap.
     */
    private boolean isEx = true, isCompanyReply = true;
    private View headerView, footerView;
    ImageView arrowRight;
    ImageView appendArrowRight;
    RelativeLayout appendReplyRl;
    TextView appendReplyValue;
    /**
     * Number of first-group photos. onItemClick uses it to tell which string a position belongs
     * to.
     */
    private int evaluationCount;
    /**
     * Number of appended photos, set in getPhotoList. initRecyclerView passes the adapter whether
     * it is zero.
     */
    private int appendPhotoCount = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_evaluation_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Both keys are written by newInstance. Creating the fragment any other way leaves
        // getArguments() null.
        mEvaluationId = getArguments().getString("evaluationId");
        mAreaId = getArguments().getString("areaId");
        setText(headTitle, "评价详情");
        // The header and footer views must exist before the request, because requestSuccess writes
        // into their child views.
        initHeaderView();
        mPresenter.getEvaluationDetail(mEvaluationId, mAreaId);
    }

    private void initHeaderView() {
        // Inflated with no parent because they are later added to the adapter as its header and
        // footer.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fg_evaluation_detail_footer, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.fg_evaluation_detail_apeendreply, null);
        complaintLocationTv = (TextView) headerView.findViewById(R.id.complaint_location_tv);
        complaintCallTv = (TextView) headerView.findViewById(R.id.complaint_call_tv);
        carNoValue = (TextView) headerView.findViewById(R.id.car_no_value);
        detailDate = (TextView) headerView.findViewById(R.id.detail_date);
        detailDesc = (TextView) headerView.findViewById(R.id.detail_desc);
        totalEvaluation = (RatingBar) headerView.findViewById(R.id.service_total_evaluation);
        evaluationRl = (RelativeLayout) headerView.findViewById(R.id.evaluation_photo_rl);
        RelativeLayout evaluationDetailRl = (RelativeLayout) headerView.findViewById(R.id.evaluation_detail);
        arrowRight = (ImageView) headerView.findViewById(R.id.arrow_right);
        evaluationDetailValueRl = (RelativeLayout) headerView.findViewById(R.id.evaluation_detail_value_rl);
        evaluationDetailValue = (TextView) headerView.findViewById(R.id.evaluation_detail_value);


        RelativeLayout companyAR = (RelativeLayout) footerView.findViewById(R.id.company_append_reply);
        appendArrowRight = (ImageView) footerView.findViewById(R.id.append_reply_arrow_right);
        appendReplyRl = (RelativeLayout) footerView.findViewById(R.id.company_append_reply_rl);
        appendReplyValue = (TextView) footerView.findViewById(R.id.append_evaluation_detail_value);

        ImageView call = (ImageView) headerView.findViewById(R.id.complaint_call_iv);
        call.setOnClickListener(this);
        evaluationDetailRl.setOnClickListener(this);
        companyAR.setOnClickListener(this);
    }


    private void initRecyclerView(List<EvaluationDetailPhotoBean> list) {
        // appendPhotoCount is only valid here because requestSuccess runs getPhotoList first.
        mAdapter = new EvaluationDetailAdapter(getContext(), list, appendPhotoCount == 0);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.openLoadMore(false);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The header and footer come from initHeaderView and are attached once per successful
        // load.
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
    }

    public static EvaluationDetailFragment newInstance(String evaluationId, String areaId) {
        Bundle args = new Bundle();
        args.putString("evaluationId", evaluationId);
        args.putString("areaId", areaId);
        EvaluationDetailFragment fragment = new EvaluationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void requestSuccess(EvaluationDetailBean data) {
        // A null result is ignored. A parse failure in either rating throws into the catch, which
        // skips every later step, including building the grid.
        if (data != null) {
            try {
                mData = data;
                setText(complaintName, data.getCompanyname());
                if (!StringUtils.isEmpty(data.getStar()))
                    ratingBar.setRating(Float.parseFloat(data.getStar()));

                setText(complaintLocationTv, data.getCompanyaddress());
                setText(complaintCallTv, data.getBusphone());
                setText(carNoValue, data.getCarno());
                setText(detailDate, TimeUtil.getDateYMD(data.getRepairdate()));
                setText(detailDesc, data.getFaultdescription());

                setText(appendReplyValue, data.getAddreplyvalue());
                if (!StringUtils.isEmpty(data.getEvaluatetotle()))
                    totalEvaluation.setRating(Float.parseFloat(data.getEvaluatetotle()));
                setText(evaluationDetailValue, data.getEvaluatetotledetails());
                // Puts the evaluation section in its start state (isEx true: visible, arrow up).
                setEvaluationDetail();
                List<EvaluationDetailPhotoBean> photoBeanList = getPhotoList(data);

                // evaluationCount was set by getPhotoList on the line above, so the order of these
                // two steps matters.
                if (evaluationCount == 0)
                    evaluationRl.setVisibility(View.GONE);

                initRecyclerView(photoBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds first photos, then one title item, then appended photos. For example, "a,b,c" and
     * "d,e" give [a,b,c,title,d,e], with evaluationCount 3 and appendPhotoCount 2.
     */
    private List<EvaluationDetailPhotoBean> getPhotoList(EvaluationDetailBean data) {
        List<EvaluationDetailPhotoBean> list = new ArrayList<>();
        String evaluationStr = data.getImgrepairbefor();
        List<EvaluationDetailPhotoBean> evaluationList = getPhotoUrlList(evaluationStr, ",");
        evaluationCount = evaluationList.size();
        list.addAll(evaluationList);
        // item type 2: title row between the evaluation photos and the appended photos
        EvaluationDetailPhotoBean titleTypeBean = new EvaluationDetailPhotoBean(2, data.getAddevaluation(), data.getReplyvalue());
        list.add(titleTypeBean);

        String appendStr = data.getAddimg();
        List<EvaluationDetailPhotoBean> appendList = getPhotoUrlList(appendStr, ",");
        appendPhotoCount = appendList.size();
        list.addAll(appendList);

        return list;
    }

    /**
     * An input that StringUtils.isEmpty rejects gives an empty list. Entries are not trimmed, and
     * split drops trailing empty pieces but keeps inner ones, so "a,,b" gives three items.
     */
    private List<EvaluationDetailPhotoBean> getPhotoUrlList(String str, String separator) {
        List<EvaluationDetailPhotoBean> list = new ArrayList<>();
        if (!StringUtils.isEmpty(str)) {
            String evaluationStr = str;
            String[] url = evaluationStr.split(separator);
            for (String s : url) {
                // item type 1: photo url
                EvaluationDetailPhotoBean bean = new EvaluationDetailPhotoBean(1, s);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Same split as getPhotoUrlList, but each entry is trimmed, and there is no empty check before
     * split.
     */
    private List<String> getBigImageList(String str, String separator) {
        List<String> list = new ArrayList<>();
        String[] url = str.split(separator);
        for (String s : url) {
            list.add(s.trim());
        }
        return list;
    }

    @Override
    public void onRequestComplete() {

    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }


    /**
     * Shows or hides the total-evaluation text and flips the arrow between up and right to match
     * isEx.
     */
    private void setEvaluationDetail() {
        evaluationDetailValueRl.setVisibility(isEx ? View.VISIBLE : View.GONE);
        arrowRight.setImageResource(isEx ? R.drawable.top : R.drawable.arrow_right);
    }

    /**
     * Same toggle for the appended-reply section in the footer, driven by isCompanyReply.
     */
    private void setAppendReplyDetail() {
        appendReplyRl.setVisibility(isCompanyReply ? View.VISIBLE : View.GONE);
        appendArrowRight.setImageResource(isCompanyReply ? R.drawable.top : R.drawable.arrow_right);
    }

    /**
     * Built on the first phone-icon tap and reused after that. This fragment is its button
     * listener.
     */
    private void initCallDialog() {
        mCallDialog = new MDAlertDialog.Builder(getContext())
                .setContentText("确定拨打该企业电话？")
                .setOnclickListener(this)
                .build();
    }

    @Override
    public void clickLeftButton(View view) {
        if (mCallDialog != null)
            mCallDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {

        // ACTION_DIAL only opens the dialer with the number filled in. The dialog is dismissed
        // whether or not a number exists.
        if (mData != null && !StringUtils.isEmpty(mData.getBusphone())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mData.getBusphone()));
            startActivity(intent);
        }

        if (mCallDialog != null)
            mCallDialog.dismiss();
    }

    /**
     * All three ids are attached in initHeaderView. Each toggle flips its flag and then redraws
     * its section.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation_detail:
                isEx = !isEx;
                setEvaluationDetail();
                break;
            case R.id.company_append_reply:
                isCompanyReply = !isCompanyReply;
                setAppendReplyDetail();
                break;
            case R.id.complaint_call_iv:
                if (mCallDialog == null) {
                    initCallDialog();
                }
                mCallDialog.show();
                break;


        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Title items (type 2) and null items fall through. Only photo items (type 1) open the
        // pager.
        EvaluationDetailPhotoBean evaluationDetailPhotoBean = (EvaluationDetailPhotoBean) mAdapter.getItem(position);

        if (evaluationDetailPhotoBean != null && evaluationDetailPhotoBean.getItemType() == 1) {
            int bigImagePosition;
            List<String> list;
            // Positions at or past evaluationCount belong to the appended group, minus one for the
            // title item. With 3 first photos, position 4 gives 4 - 3 - 1 = 0, and position 2
            // stays 2 in the first list.
            if (position >= evaluationCount) {
                list = getBigImageList(mData.getAddimg(), ",");
                // skip the title item that sits before the appended photos
                bigImagePosition = position - evaluationCount - 1;
            } else {
                list = getBigImageList(mData.getImgrepairbefor(), ",");
                bigImagePosition = position;
            }
            BigImagePagerActivity.startImagePagerActivity(getActivity(), list, bigImagePosition);
        }
    }

}
