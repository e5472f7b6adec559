/*
 * Lets the user pick up to two license photos, uploads each one as base64 as soon as it is picked,
 * and submits the returned addresses for review through photoVerifiedCar. UploadPhotoHelper shows
 * the photos and hands each picked image to onPhoto; the presenter's reply arrives in
 * uploadPhotoSuccess, which gives the address back to the helper for getJoinedUrls. A non-empty
 * auditId from newInstance marks a resubmission of a refused car.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.ui.carfiles.widget.RealNameDialog;
import com.quarador.co.ui.mine.fragment.VerifiedFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

/**
 * 拍照添加车辆：上传行驶证照片（正页、副页），提交后等待审核(appaddcarlicense)。
 * auditId 为空时添加新车；审核未通过的车辆带其 auditid 重新提交。
 * Each photo is uploaded on its own first (uploadImages); the submit sends the addresses
 * comma-joined in "licenseimg". 未实名认证时先提示完善实名信息。
 */
public class PhotoAddCarFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.ComplaintView<String>,
        View.OnClickListener {

    /**
     * Caps the photos the helper accepts.
     */
    private static final int MAX_PHOTO = 2;
    /**
     * Passed with every upload; the repair screens pass their own type.
     */
    private static final String PHOTO_TYPE = "license";

    private UploadPhotoHelper mPhotoHelper;
    private RealNameDialog mRealNameDialog;

    private String mAuditId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_photo_add_car;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mAuditId = getArguments().getString("auditId");
        setText((TextView) rootView.findViewById(R.id.head_title), "拍照添加车辆");
        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        // A new car passes "" here, which keeps the default tip and, in submit, leaves auditid
        // out.
        if (!StringUtils.isEmpty(mAuditId)) {
            setText((TextView) rootView.findViewById(R.id.license_tip), "车辆审核未通过，请重新上传行驶证照片");
        }
        // The helper takes the fragment so picking results return through onActivityResult below.
        mPhotoHelper = new UploadPhotoHelper(this, (RecyclerView) rootView.findViewById(R.id.photo_rv), MAX_PHOTO,
                new UploadPhotoHelper.OnPhotoListener() {
                    @Override
                    public void onPhoto(String base64) {
                        mPresenter.uploadPhoto(base64, PHOTO_TYPE);
                    }
                });
    }

    /**
     * @param auditId "" for a new car, or the auditid of a refused one
     */
    public static PhotoAddCarFragment newInstance(String auditId) {
        Bundle args = new Bundle();
        args.putString("auditId", auditId);
        PhotoAddCarFragment fragment = new PhotoAddCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            _mActivity.onBackPressed();
        } else if (v.getId() == R.id.confirm) {
            if (!checkDoubleClick()) {
                return;
            }
            submit();
        }
    }

    private void submit() {
        if (!CommonPara.getInstance().isAuthStatus()) {
            showRealNameDialog();
            return;
        }
        // Only a finished upload adds an address, so this check passes once at least one photo is
        // back; a single photo is enough.
        if (mPhotoHelper.getJoinedUrls().isEmpty()) {
            showErrorTip("请上传行驶证照片");
            return;
        }
        try {
            EntityBean bean = new EntityBean();
            // The same comma-joined string checked above is sent as licenseimg.
            bean.set("licenseimg", mPhotoHelper.getJoinedUrls());
            if (!StringUtils.isEmpty(mAuditId)) {
                bean.set("auditid", mAuditId);
            }
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("user", CommonPara.getInstance().getUser());
            // The sign is made from the userflag sent beside it, as on the hand-entry screen.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            mPresenter.photoVerifiedCar(bean);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip("请求失败");
        }
    }

    private void showRealNameDialog() {
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog(getActivity());
            mRealNameDialog.setOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealNameDialog.dismiss();
                    start(VerifiedFragment.newInstance());
                }
            });
        }
        mRealNameDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees each result first and returns true when it used it; other results go to
        // the base class.
        if (!mPhotoHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadPhotoSuccess(UploadBean uploadBean) {
        // Hands the uploaded address to the helper, where getJoinedUrls picks it up for submit.
        mPhotoHelper.addPhoto(uploadBean);
    }

    /**
     * The reply of appaddcarlicense (a String) is not read.
     */
    @Override
    public void requestSuccess(String result) {
        // The refresh events match those of the hand-entry screen, so both ways of adding a car
        // update the same pages.
        showShortToast("提交成功，请等待审核");
        // 车辆档案、首页和我的页面刷新车辆
        mRxManager.post("rxEvent12", "success");
        mRxManager.post("rxEvent11", null);
        mRxManager.post("rxEvent13", "");
        _mActivity.onBackPressed();
    }

    /**
     * Not called for this screen: only carComplaint and carEvaluation report through it.
     */
    @Override
    public void submitSuccess() {
    }

    @Override
    public void onComplete() {
    }
}
