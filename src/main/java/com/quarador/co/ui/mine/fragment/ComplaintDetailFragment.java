/*
 * Shows one complaint's details and photos. newInstance stores the complaint and area ids as
 * arguments. initView reads them, builds a header with the complaint's text fields, places that
 * header above a three-column photo grid, and asks the presenter for the detail. The presenter
 * answers through requestSuccess, which fills the header and grid, keeps the bean for dialing, and
 * expands the complaint section. Clicks from the back button, the header's call icon and its
 * complaint row all end in onViewClicked, which goes back, opens a call confirmation dialog, or
 * toggles the section.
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
import com.quarador.co.ui.carfiles.adapter.UploadPhotoAdapter;
import com.quarador.co.ui.carfiles.model.UploadPhotoBean;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.ComplaintDetailBean;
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

/**
 * @描述 投诉详情
 */
public class ComplaintDetailFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<ComplaintDetailBean>, BaseQuickAdapter.OnRecyclerViewItemClickListener, DialogOnClickListener, View.OnClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.complaint_name)
    TextView complaintName;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.photos)
    RecyclerView photos;
    private View mHeaderView;
    /**
     * Set only from the arguments that newInstance puts in the bundle.
     */
    private String mComplaintId, mAreaId;
    /**
     * Whether the header's complaint section is expanded; setComplaintDetail draws this state.
     */
    private boolean isEx;
    TextView complaintLocationTv;
    TextView complaintCallTv;
    TextView carNoValue;
    TextView detailDate;
    TextView detailDesc;
    RelativeLayout detailDescMore;
    TextView detailDescMoreValue;
    TextView overSeeTv;
    TextView complaintFeedbackTv;
    private UploadPhotoAdapter mAdapter;
    /**
     * Photo paths in the same order as the adapter items; onItemClick hands them to the full-size
     * image pager.
     */
    private List<String> mPhotoList = new ArrayList<String>();
    private MDAlertDialog mCallDialog;
    TextView complaintValue;
    RelativeLayout complaintValueRl;
    ImageView arrowRight;
    RelativeLayout uploadRl;
    /**
     * Last detail delivered by requestSuccess; clickRightButton reads its phone number.
     */
    private ComplaintDetailBean mData;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_complaint_detail;
    }

    @Override
    public void initPresenter() {
        // Registers this fragment as the view the presenter reports to, with mModel as its data
        // source.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Needs the arguments from newInstance; without them getArguments returns null and this
        // line throws.
        mComplaintId = getArguments().getString("complaintId");
        mAreaId = getArguments().getString("areaId");
        setText(headTitle, "投诉详情");
        // The header must exist before initRecyclerView adds mHeaderView to the adapter. Both must
        // be set up before the request, so that requestSuccess has views to fill.
        initHeadView();
        initRecyclerView();
        mPresenter.getComplaintDetail(mComplaintId, mAreaId);
    }

    private void initHeadView() {
        // Inflated without a parent, because the adapter attaches it as a list header and not to a
        // container.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.fg_complaint_detail_header, null);
        if (mHeaderView != null) {
            complaintLocationTv = (TextView) mHeaderView.findViewById(R.id.complaint_location_tv);
            complaintCallTv = (TextView) mHeaderView.findViewById(R.id.complaint_call_tv);
            carNoValue = (TextView) mHeaderView.findViewById(R.id.car_no_value);
            detailDate = (TextView) mHeaderView.findViewById(R.id.detail_date);
            detailDesc = (TextView) mHeaderView.findViewById(R.id.detail_desc);
            overSeeTv = (TextView) mHeaderView.findViewById(R.id.oversee_value);
            complaintFeedbackTv = (TextView) mHeaderView.findViewById(R.id.complaint_feedback_value);
            detailDescMore = (RelativeLayout) mHeaderView.findViewById(R.id.detail_desc_more);
            detailDescMoreValue = (TextView) mHeaderView.findViewById(R.id.detail_desc_more_value);
            arrowRight = (ImageView) mHeaderView.findViewById(R.id.arrow_right);
            complaintValueRl = (RelativeLayout) mHeaderView.findViewById(R.id.complaint_value_rl);
            complaintValue = (TextView) mHeaderView.findViewById(R.id.complaint_value);
            uploadRl = (RelativeLayout) mHeaderView.findViewById(R.id.upload_rl);
            TextView repairDate = (TextView) mHeaderView.findViewById(R.id.repair_date);
            ImageView call = (ImageView) mHeaderView.findViewById(R.id.complaint_call_iv);
            RelativeLayout complaintRl = (RelativeLayout) mHeaderView.findViewById(R.id.complaint_rl);
            // Both listeners lead to onClick, which forwards to onViewClicked's switch.
            call.setOnClickListener(this);
            complaintRl.setOnClickListener(this);
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        photos.setLayoutManager(layoutManager);
        // Starts with no data; requestSuccess supplies the photos through setNewData.
        mAdapter = new UploadPhotoAdapter(getContext(), null);
        mAdapter.openLoadMore(false);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        photos.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeaderView);
    }

    public static ComplaintDetailFragment newInstance(String complaintId, String areaId) {
        Bundle args = new Bundle();
        args.putString("complaintId", complaintId);
        args.putString("areaId", areaId);
        ComplaintDetailFragment fragment = new ComplaintDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestSuccess(ComplaintDetailBean bean) {
        // A null bean leaves the screen and the section state as they were.
        if (bean != null) {
            try {
                mData = bean;
                setText(complaintName, bean.getCompany());
                if (!StringUtils.isEmpty(bean.getStar())) {
                    // A star string such as 3.5 gives a rating of 3.5. Text that does not parse
                    // throws, and the catch below then skips every later field but still expands
                    // the section.
                    ratingBar.setRating(Float.parseFloat(bean.getStar()));
                }
                setText(complaintLocationTv, bean.getCompanyaddress());
                setText(complaintCallTv, bean.getBusphone());
                setText(carNoValue, bean.getVehicleplatenumber());
                setText(detailDate, TimeUtil.getDateYMD(bean.getRepairdate()));
                setText(overSeeTv, bean.getSupervisevalue());
                setText(complaintFeedbackTv, bean.getValuatevalue());
                // Descriptions longer than 20 characters go to the separate more layout and the
                // short view is hidden. For example, 25 characters use the more layout, while
                // exactly 20 stay in detailDesc.
                if (!StringUtils.isEmpty(bean.getFaultdescript()) && bean.getFaultdescript().length() > 20) {
                    detailDesc.setVisibility(View.GONE);
                    detailDescMore.setVisibility(View.VISIBLE);
                    detailDescMoreValue.setText(bean.getFaultdescript());
                } else {
                    detailDesc.setVisibility(View.VISIBLE);
                    detailDescMore.setVisibility(View.GONE);
                    setText(detailDesc, bean.getFaultdescript());
                }
                setText(complaintValue, bean.getEvaluatedetails());
                // A null list means there are no usable photo paths, so the upload row is hidden
                // rather than left as an empty grid.
                List<UploadPhotoBean> list = getPhotoListBean(bean.getComplaintimg());
                if (list != null) {
                    mAdapter.setNewData(list);
                } else {
                    uploadRl.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each non-null response opens the complaint section, whatever the earlier toggle
            // state was.
            isEx = true;
            setComplaintDetail();
        }
    }

    private void initCallDialog() {
        // Built lazily on the first call-icon click; this fragment handles both buttons through
        // clickLeftButton and clickRightButton.
        mCallDialog = new MDAlertDialog.Builder(getContext())
                .setContentText("确定拨打该企业电话？")
                .setOnclickListener(this)
                .build();
    }

    /**
     * Splits a comma-separated path string into grid items, trimming each entry and skipping empty
     * ones. For a,,b the result has two items, a and b. It returns null for empty input or input
     * that splits into nothing, such as a single comma. Each kept path is also added to
     * mPhotoList.
     */
    private List<UploadPhotoBean> getPhotoListBean(String photos) {
        List<UploadPhotoBean> list = null;
        if (!StringUtils.isEmpty(photos)) {
            String[] photoList = photos.split(",");
            if (photoList != null && photoList.length != 0) {
                list = new ArrayList<UploadPhotoBean>();
                for (String photo : photoList) {
                    if (!StringUtils.isEmpty(photo)) {
                        list.add(new UploadPhotoBean(1, photo.trim()));
                        mPhotoList.add(photo.trim());
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onRequestComplete() {

    }

    private void setComplaintDetail() {
        // Expanded shows the complaint row's detail and the top icon; collapsed hides the detail
        // and shows the right arrow.
        complaintValueRl.setVisibility(isEx ? View.VISIBLE : View.GONE);
        arrowRight.setImageResource(isEx ? R.drawable.top : R.drawable.arrow_right);
    }

    @OnClick(R.id.head_back)
    public void onViewClicked(View view) {
        // The binder wires only head_back to this method; the other two ids arrive from header
        // listeners through onClick.
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.complaint_call_iv:
                // Created once and reused on later clicks.
                if (mCallDialog == null) {
                    initCallDialog();
                }
                mCallDialog.show();
                break;
            case R.id.complaint_rl:
                // Flips the expanded state and redraws the row's detail and arrow.
                isEx = !isEx;
                setComplaintDetail();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // Uses i as the index into mPhotoList, which follows the order in which photos were added
        // to the adapter.
        BigImagePagerActivity.startImagePagerActivity(getActivity(), mPhotoList, i);
    }

    @Override
    public void clickLeftButton(View v) {
        // The left button only closes the dialog and dials nothing.
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void clickRightButton(View v) {
        // This dials getBusphone(), the number shown in the header. ACTION_DIAL only opens
        // the dialer with the number filled in. If the number is empty, nothing is dialed, but the
        // dialog still closes.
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

    // Clicks on the header view's call icon and complaint row
    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
