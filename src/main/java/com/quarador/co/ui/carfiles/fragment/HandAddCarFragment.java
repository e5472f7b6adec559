/*
 * Collects a car's plate, frame and engine numbers, type and register date, checks them, and sends
 * them with the user's identity through the presenter's verifiedCar. newInstance puts the mobile
 * in the arguments and initView reads it back, so the fragment has to be made through newInstance.
 * The date picker callback writes mRegisterDate, which submit later reads. On success
 * requestSuccess broadcasts refresh events and leaves the page.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.ui.carfiles.widget.RealNameDialog;
import com.quarador.co.ui.mine.fragment.VerifiedFragment;
import com.quarador.co.ui.mine.model.VerifiedCarBean;
import com.quarador.co.utils.DatePickerDialogUtils;
import com.quarador.co.utils.StringUtils;
import com.quarador.co.utils.SublimePickerFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.security.EnCryptDeCrypt2;

import java.util.Locale;

/**
 * 手工录入添加车辆：车牌号、车架号、发动机号、车型、注册日期，提交(appaddcar)。
 * 未实名认证时先提示完善实名信息(RealNameDialog → VerifiedFragment)。
 * The car type codes are those of ModifyCarFragment: small 1, middle 2, big 3, other 9.
 */
public class HandAddCarFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.View<VerifiedCarBean>,
        View.OnClickListener {

    private EditText carNoEt;
    private EditText frameNumberEt;
    private EditText engineNumberEt;
    private RadioGroup carTypeRg;
    private TextView registerDateEt;
    private RealNameDialog mRealNameDialog;

    private String mMobile;
    /** The picked register date (yyyy-MM-dd); null until one is picked. */
    private String mRegisterDate;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_hand_add_car;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter so verifiedCar can deliver its result to
        // requestSuccess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments() is null when the fragment was not built by newInstance, and this line
        // would then throw.
        mMobile = getArguments().getString("mobile");
        setText((TextView) rootView.findViewById(R.id.head_title), "手工添加车辆");
        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        carNoEt = (EditText) rootView.findViewById(R.id.car_no_et);
        frameNumberEt = (EditText) rootView.findViewById(R.id.frame_number_et);
        engineNumberEt = (EditText) rootView.findViewById(R.id.engine_number_et);
        carTypeRg = (RadioGroup) rootView.findViewById(R.id.car_type_rg);
        // The register date is a TextView, so it is set only through the picker, never typed.
        registerDateEt = (TextView) rootView.findViewById(R.id.register_date_et);
        registerDateEt.setOnClickListener(this);
    }

    public static HandAddCarFragment newInstance(String mobile) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        HandAddCarFragment fragment = new HandAddCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            _mActivity.onBackPressed();
        } else if (v.getId() == R.id.register_date_et) {
            DatePickerDialogUtils.showDialog(mDateCallback, getChildFragmentManager());
        } else if (v.getId() == R.id.confirm) {
            // When checkDoubleClick returns false the tap is dropped and submit is not called.
            if (!checkDoubleClick()) {
                return;
            }
            submit();
        }
    }

    private void submit() {
        // The real-name check comes before any field check, so an unverified user gets the dialog
        // even with empty fields.
        if (!CommonPara.getInstance().isAuthStatus()) {
            showRealNameDialog();
            return;
        }
        // Trimmed and upper-cased with Locale.ROOT so letters map the same on any device locale,
        // e.g. " ab12 " becomes "AB12"; the engine number below is only trimmed and keeps its
        // case.
        String carNo = carNoEt.getText().toString().trim().toUpperCase(Locale.ROOT);
        String vin = frameNumberEt.getText().toString().trim().toUpperCase(Locale.ROOT);
        String engineNumber = engineNumberEt.getText().toString().trim();
        // Only the plate (present and passing isCar) and the frame number are required; engine
        // number, type and date are optional.
        if (StringUtils.isEmpty(carNo)) {
            showErrorTip("请输入车牌号");
            return;
        }
        if (!StringUtils.isCar(carNo)) {
            showErrorTip("请输入正确的车牌号");
            return;
        }
        if (StringUtils.isEmpty(vin)) {
            showErrorTip("请输入车架号");
            return;
        }
        backFingerboard();
        // Any exception while building the bean or signing shows "请求失败" and no request is sent.
        try {
            EntityBean bean = new EntityBean();
            bean.set("carno", carNo);
            bean.set("vin", vin);
            // Empty optional values leave their key out rather than send a blank.
            if (!StringUtils.isEmpty(engineNumber)) {
                bean.set("enginenumber", engineNumber);
            }
            bean.set("cartypecode", carTypeCode());
            if (mRegisterDate != null) {
                bean.set("registerdate", mRegisterDate);
            }
            bean.set("mobile", mMobile);
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("user", CommonPara.getInstance().getUser());
            // The sign is made from the same userflag sent beside it.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            mPresenter.verifiedCar(bean);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip("请求失败");
        }
    }

    /**
     * Maps the checked radio button to the type code; with small car or nothing checked
     * (getCheckedRadioButtonId gives -1) the code is "1", so the request always carries a type.
     */
    private String carTypeCode() {
        int checked = carTypeRg.getCheckedRadioButtonId();
        if (checked == R.id.middle_car_rb) {
            return "2";
        } else if (checked == R.id.big_car_rb) {
            return "3";
        } else if (checked == R.id.other_car_rb) {
            return "9";
        }
        return "1";
    }

    private void showRealNameDialog() {
        // The dialog and its listener are built once and reused on later submits; its button
        // closes it and opens VerifiedFragment.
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

    /**
     * Cancelling keeps any earlier date; the picked time and recurrence are ignored.
     */
    private final SublimePickerFragment.Callback mDateCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // The first selected date's milliseconds are divided by 1000 for formatData, and the
            // same string is both shown and later sent as registerdate.
            mRegisterDate = TimeUtil.formatData(TimeUtil.dateFormatYMD, selectedDate.getFirstDate().getTimeInMillis() / 1000);
            registerDateEt.setText(mRegisterDate);
        }
    };

    @Override
    public void requestSuccess(VerifiedCarBean result) {
        // The result bean is not read; the three events carry different payloads ("success", null,
        // "") and are posted before the page is popped.
        showShortToast("添加车辆成功");
        // 车辆档案、首页和我的页面刷新车辆
        mRxManager.post("rxEvent12", "success");
        mRxManager.post("rxEvent11", null);
        mRxManager.post("rxEvent13", "");
        _mActivity.onBackPressed();
    }

    @Override
    public void onComplete() {
    }
}
