/*
 * Builds an evaluation or a follow-up for one repair record, chosen by the type argument, checks
 * it and sends it through the presenter's carEvaluation. initView reads the arguments and hides
 * the rating and anonymous box for a follow-up; submit picks the keys by mType. Photos are
 * uploaded one by one as they are picked and only their returned addresses are sent. The result
 * comes back in submitSuccess, which posts refresh events and leaves the page.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.EvaluationBean;
import com.quarador.co.ui.carfiles.model.RxRepairRecordBean;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

/**
 * 维修评价 / 追评。type 1：评价（星级、内容、图片、匿名）；type 0：追评（内容、图片）。
 * 图片先逐张上传(uploadImages)，提交时把地址随评价一起发送(appevaluate)。
 * The keys are those of the evaluation the app reads back (EvaluationDetailBean): evaluatetotle,
 * evaluatetotledetails, niming, imgrepairbefor for the evaluation; addevaluation, addimg for the
 * follow-up.
 */
public class RepairEvaluationFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.ComplaintView<EvaluationBean>,
        View.OnClickListener {

    private static final int MAX_PHOTO = 3;
    private static final String PHOTO_TYPE = "evaluation";

    private RatingBar evaluationRb;
    private EditText evaluationEt;
    private CheckBox anonymousCb;
    private UploadPhotoHelper mPhotoHelper;

    private String mCompanyId;
    private String mRecordId;
    private String mYears;
    /**
     * Set once in initView and read by submit and submitSuccess; any value other than 1 behaves as
     * a follow-up.
     */
    private int mType;  // 1 评价  0 追评

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_repair_evaluation;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mCompanyId = getArguments().getString("companyId");
        mRecordId = getArguments().getString("recordId");
        mYears = getArguments().getString("years");
        // getInt returns 0 when "type" is missing, so a bundle without it opens the follow-up
        // form.
        mType = getArguments().getInt("type");

        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        evaluationRb = (RatingBar) rootView.findViewById(R.id.evaluation_rb);
        evaluationEt = (EditText) rootView.findViewById(R.id.evaluation_et);
        anonymousCb = (CheckBox) rootView.findViewById(R.id.anonymous_cb);
        if (mType == 1) {
            setText((TextView) rootView.findViewById(R.id.head_title), "维修评价");
            evaluationEt.setHint("请输入评价内容");
        } else {
            setText((TextView) rootView.findViewById(R.id.head_title), "维修追评");
            evaluationEt.setHint("请输入追评内容");
            // The rating container is hidden, and submit never reads the rating or checkbox in
            // this mode.
            rootView.findViewById(R.id.evaluation_rating_ll).setVisibility(View.GONE);
            anonymousCb.setVisibility(View.GONE);
        }
        mPhotoHelper = new UploadPhotoHelper(this, (RecyclerView) rootView.findViewById(R.id.photo_rv), MAX_PHOTO,
                new UploadPhotoHelper.OnPhotoListener() {
                    @Override
                    public void onPhoto(String base64) {
                        mPresenter.uploadPhoto(base64, PHOTO_TYPE);
                    }
                });
    }

    /**
     * @param type 1 评价  0 追评
     */
    public static RepairEvaluationFragment newInstance(String companyId, String recordId, String years, int type) {
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        args.putString("recordId", recordId);
        args.putString("years", years);
        args.putInt("type", type);
        RepairEvaluationFragment fragment = new RepairEvaluationFragment();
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
        String content = evaluationEt.getText().toString().trim();
        // For an evaluation only a rating above 0 is required and the text may be empty; for a
        // follow-up only the text is required.
        if (mType == 1 && evaluationRb.getRating() <= 0) {
            showErrorTip("请为这次维修服务打分");
            return;
        }
        if (mType != 1 && StringUtils.isEmpty(content)) {
            showErrorTip("追评内容不能为空");
            return;
        }
        backFingerboard();
        try {
            EntityBean bean = new EntityBean();
            bean.set("recordid", mRecordId);
            bean.set("year", mYears);
            bean.set("companyid", mCompanyId);
            // The type is sent as text, so 1 becomes "1".
            bean.set("type", String.valueOf(mType));
            if (mType == 1) {
                // The float rating becomes text such as "4.0" for four stars, or "3.5" when the
                // bar allows half steps.
                bean.set("evaluatetotle", String.valueOf(evaluationRb.getRating()));
                bean.set("evaluatetotledetails", content);
                bean.set("niming", anonymousCb.isChecked() ? "1" : "0");
                // getJoinedUrls may be empty when no photo finished uploading; photos are optional
                // in both modes.
                bean.set("imgrepairbefor", mPhotoHelper.getJoinedUrls());
            } else {
                bean.set("addevaluation", content);
                bean.set("addimg", mPhotoHelper.getJoinedUrls());
            }
            // Unlike the car screens, the sign is made from the record id, not the userflag.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(mRecordId));
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            // areaid is sent only by this fragment among the submit screens here.
            bean.set("areaid", CommonPara.getInstance().getAreaId());
            bean.set("user", CommonPara.getInstance().getUser());
            mPresenter.carEvaluation(bean);
        } catch (Exception e) {
            // Any exception while building or signing ends here with "请求失败", and nothing is sent.
            e.printStackTrace();
            showErrorTip("请求失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper handles its own picking results first; only the rest reach the base class.
        if (!mPhotoHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadPhotoSuccess(UploadBean uploadBean) {
        // Adds the returned address to the helper so the next submit includes it.
        mPhotoHelper.addPhoto(uploadBean);
    }

    @Override
    public void submitSuccess() {
        showShortToast(mType == 1 ? "评价成功" : "追评成功");
        // 维修详情：评价后可追评("1")，追评后不可再评("3")；维修记录和我的页面刷新
        mRxManager.post("rxEvent22", mType == 1 ? "1" : "3");
        // The record event and rxEvent11 match the complaint screen's, so both refresh the same
        // lists.
        mRxManager.post("rxEvent03", new RxRepairRecordBean("4", mCompanyId));
        mRxManager.post("rxEvent11", "");
        _mActivity.onBackPressed();
    }

    /**
     * Left empty: carEvaluation reports through submitSuccess.
     */
    @Override
    public void requestSuccess(EvaluationBean result) {
    }

    @Override
    public void onComplete() {
    }
}
