/*
 * Takes a complaint text and up to three photos for one repair record and sends them through the
 * presenter's carComplaint. Each picked photo goes to the presenter as base64, its address comes
 * back in uploadPhotoSuccess and is kept by UploadPhotoHelper, and the joined addresses are sent
 * on confirm. The result arrives in submitSuccess, which posts refresh events and leaves the page.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.ComplaintBean;
import com.quarador.co.ui.carfiles.model.RxRepairRecordBean;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.ly.common.base.BaseFragment;

/**
 * 维修投诉：投诉内容和图片（最多3张）。图片先逐张上传(uploadImages)，提交时把地址随投诉一起发送(appcomplain)。
 */
public class RepairComplaintFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.ComplaintView<ComplaintBean>,
        View.OnClickListener {

    /**
     * Caps the photos the helper accepts; PHOTO_TYPE below goes with each upload.
     */
    private static final int MAX_PHOTO = 3;
    private static final String PHOTO_TYPE = "complaint";

    private EditText complaintEt;
    private UploadPhotoHelper mPhotoHelper;

    /**
     * Company, record and year come from newInstance; record and year go into carComplaint, the
     * company only into the repair-record event.
     */
    private String mCompanyId;
    private String mRecordId;
    private String mYears;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_repair_complaint;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment was built by newInstance, and these reads
        // would then throw.
        mCompanyId = getArguments().getString("companyId");
        mRecordId = getArguments().getString("recordId");
        mYears = getArguments().getString("years");

        setText((TextView) rootView.findViewById(R.id.head_title), "维修投诉");
        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        complaintEt = (EditText) rootView.findViewById(R.id.complaint_et);
        // Picked images come back through onActivityResult, which the helper gets first.
        mPhotoHelper = new UploadPhotoHelper(this, (RecyclerView) rootView.findViewById(R.id.photo_rv), MAX_PHOTO,
                new UploadPhotoHelper.OnPhotoListener() {
                    @Override
                    public void onPhoto(String base64) {
                        mPresenter.uploadPhoto(base64, PHOTO_TYPE);
                    }
                });
    }

    /**
     * carNo is kept with the arguments; the callers pass null.
     */
    public static RepairComplaintFragment newInstance(String companyId, String recordId, String years, String carNo) {
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        args.putString("recordId", recordId);
        args.putString("years", years);
        args.putString("carNo", carNo);
        RepairComplaintFragment fragment = new RepairComplaintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            _mActivity.onBackPressed();
        } else if (v.getId() == R.id.confirm) {
            // A tap refused by checkDoubleClick sends nothing.
            if (!checkDoubleClick()) {
                return;
            }
            backFingerboard();
            // An empty text is refused by the presenter ("投诉失败，参数有误").
            mPresenter.carComplaint(mRecordId, mYears, complaintEt.getText().toString().trim(), mPhotoHelper.getJoinedUrls());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mPhotoHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadPhotoSuccess(UploadBean uploadBean) {
        // Each finished upload adds its address to what getJoinedUrls returns, so photos still
        // uploading are left out of a complaint sent now.
        mPhotoHelper.addPhoto(uploadBean);
    }

    @Override
    public void submitSuccess() {
        // The RxRepairRecordBean event and rxEvent11 are the same as the evaluation screen posts;
        // rxEvent22 gets "2" here where that screen posts "1" or "3".
        showShortToast("投诉成功");
        // 维修详情显示"已投诉"，维修记录和我的页面刷新
        mRxManager.post("rxEvent22", "2");
        mRxManager.post("rxEvent03", new RxRepairRecordBean("4", mCompanyId));
        mRxManager.post("rxEvent11", "");
        _mActivity.onBackPressed();
    }

    /**
     * Left empty: carComplaint reports success through submitSuccess.
     */
    @Override
    public void requestSuccess(ComplaintBean result) {
    }

    @Override
    public void onComplete() {
    }
}
