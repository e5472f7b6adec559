/*
 * Edits a saved vehicle. newInstance packs the car's values into arguments, and initView shows
 * them and preselects the car type and registration date. onViewClicked handles back, type
 * selection, the date picker and submission. On confirm it requires a changed type or date and a
 * filled engine number, then builds an EntityBean for MinePresenter.editCar. The presenter answers
 * through requestSuccess and onRequestComplete, which post bus events and leave the screen only
 * after a success.
 */
package com.quarador.co.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.EditCarBean;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.quarador.co.utils.DatePickerDialogUtils;
import com.quarador.co.utils.SublimePickerFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.security.EnCryptDeCrypt2;

import java.util.Date;

public class ModifyCarFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<EditCarBean> {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.small_car_iv)
    ImageView smallCarIv;
    @Bind(R.id.middle_car_iv)
    ImageView middleCarIv;
    @Bind(R.id.big_car_iv)
    ImageView bigCarIv;
    @Bind(R.id.other_car_iv)
    ImageView otherCarIv;
    @Bind(R.id.car_no_et)
    TextView carNoEt;
    @Bind(R.id.frame_number_et)
    TextView frameNumberEt;
    @Bind(R.id.register_date_et)
    TextView registerDateEt;
    @Bind(R.id.engine_number_et)
    EditText engineNumberEt;

    /**
     * Type code the screen opened with; it stays -1 when no carType argument was passed. The
     * selection rows use codes 1, 2, 3 and 9.
     */
    private int mCarType = -1;
    /**
     * Currently chosen code, written only by setCarType; while it is -1, cartypecode is left out
     * of the request.
     */
    private int mCurrentCarType = -1;
    private String mCarNo;
    private String mCarVin;
    private String mCarId;
    /**
     * Holds the placeholder until initView replaces it with the formatted starting date; confirm
     * compares the date field against it to detect a change.
     */
    private String mRegisterDate = "请选择日期";
    private String mEngineNumber;
    /**
     * Set by requestSuccess and read by onRequestComplete to decide whether to leave the screen;
     * nothing resets it.
     */
    private boolean isEditCarSuccess =false;
    @Override
    protected int getLayoutResource() {
        return R.layout.fg_modify_car;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "编辑车辆");
        // Requires the arguments Bundle written by newInstance; each key read here matches one put
        // there.
        mCarNo = getArguments().getString("carNo");
        mCarVin = getArguments().getString("carVin");
        mCarId = getArguments().getString("carId");
        mEngineNumber =getArguments().getString("engineNumber");
        String carType = getArguments().getString("carType");
        String registerDate = getArguments().getString("registerDate");
        setText(carNoEt, mCarNo);
        setText(frameNumberEt, mCarVin);
        setText(engineNumberEt,mEngineNumber);

        // Example: carType "2" sets both mCarType and the current choice to 2 and marks the middle
        // row. An empty value leaves mCarType at -1 but selects code 1, so confirm already sees a
        // change. Integer.parseInt throws NumberFormatException on a non-numeric value.
        if (!StringUtils.isEmpty(carType)) {
            mCarType = Integer.parseInt(carType);
            setCarType(mCarType);
        } else {
            setCarType(1);
        }
        // Without a date argument, the field keeps its layout text and mRegisterDate keeps the
        // placeholder.
        if (!StringUtils.isEmpty(registerDate)) {
            mRegisterDate = TimeUtil.getDateYMD(registerDate);
            registerDateEt.setText(mRegisterDate);
        }

    }

    /**
     * All six values travel as strings in the Bundle, so they are restored with the fragment;
     * carType is parsed back to an int in initView.
     */
    public static ModifyCarFragment newInstance(String carNo, String carVin, String carId, String carType, String registerDate,String engineNumber) {
        Bundle args = new Bundle();
        args.putString("carNo", carNo);
        args.putString("carVin", carVin);
        args.putString("carId", carId);
        args.putString("carType", carType);
        args.putString("registerDate", registerDate);
        args.putString("engineNumber",engineNumber);
        ModifyCarFragment fragment = new ModifyCarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.head_back, R.id.small_car_ll, R.id.middle_car_ll, R.id.big_car_ll, R.id.other_car_ll, R.id.confirm, R.id.register_date_et})
    public void onViewClicked(View view) {
        // Every branch is gated by checkDoubleClick(); when it returns false the click is ignored.
        if (checkDoubleClick()){
            switch (view.getId()) {
                case R.id.head_back:
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) _mActivity.
                            getSystemService(_mActivity.INPUT_METHOD_SERVICE);
                    // getSystemService may return null, so the keyboard is hidden only when the
                    // manager exists, and always before going back.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    _mActivity.onBackPressed();
                    break;
                // Each row stores its code through setCarType, which also redraws the four radio
                // images.
                case R.id.small_car_ll:
                    setCarType(1);
                    break;
                case R.id.middle_car_ll:
                    setCarType(2);
                    break;
                case R.id.big_car_ll:
                    setCarType(3);
                    break;
                case R.id.other_car_ll:
                    setCarType(9);
                    break;
                case R.id.register_date_et:
                    // The picker reports back through mFragmentCallback, which writes the chosen
                    // date into registerDateEt.
                    DatePickerDialogUtils.showDialog(mFragmentCallback, getChildFragmentManager());
                    break;
                case R.id.confirm:
                    try {
                        // Rejects an unchanged form: same type as at start and date text equal to
                        // the starting value. Example: opened with type 3, the user taps the big
                        // row again and leaves the date, so 3 == 3 and the toast shows without a
                        // request.
                        if (mCurrentCarType == mCarType && mRegisterDate.equals(registerDateEt.getText().toString())) {
                            showLongToast("请选择车型或注册日期修改车辆");
                            return;
                        }
                        EntityBean bean = new EntityBean();
                        String engineNumber = engineNumberEt.getText().toString().trim();
                        // The engine number is trimmed first, so whitespace-only input counts as
                        // empty.
                        if (StringUtils.isEmpty(engineNumber)) {
                            showLongToast("发动机号不能为空");
                            return;
                        }
                        bean.set("enginenumber",engineNumber);
                        // The car id goes in plain as carid and, encrypted, as sign; if EnCrypt
                        // throws, control jumps to the catch and no request is sent.
                        String enCarId = EnCryptDeCrypt2.getInstance().EnCrypt(mCarId);
                        bean.set("carid", mCarId);
                        bean.set("userflag", CommonPara.getInstance().getUserFlag());
                        if (mCurrentCarType != -1) {
                            bean.set("cartypecode", String.valueOf(mCurrentCarType));
                        }
                        // registerdate is added only when the field text is non-empty and differs
                        // from the placeholder check.
                        if (!StringUtils.isEmpty(registerDateEt.getText()) && !"请选择日期".equals(registerDateEt.getText())) {
                            bean.set("registerdate", registerDateEt.getText().toString());
                        }
                        bean.set("user", CommonPara.getInstance().getUser());
                        bean.set("sign", enCarId);
                        // The outcome comes back later through requestSuccess and
                        // onRequestComplete.
                        mPresenter.editCar(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Created as a field initialiser, so it exists before any click can open the picker;
     * onCancelled leaves the date field unchanged.
     */
    SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // Only the first selected date is used; the hour, minute and recurrence arguments are
            // ignored.
            Date date = selectedDate.getFirstDate().getTime();
            // Milliseconds are divided by 1000 because formatData is given seconds here, e.g.
            // 1500000000000 ms becomes 1500000000.
            String newDateStr = TimeUtil.formatData(TimeUtil.dateFormatYMD, date.getTime() / 1000);
            // Only the text changes; mRegisterDate keeps the starting value, which is how confirm
            // notices a new date.
            registerDateEt.setText(newDateStr);
        }
    };

    /**
     * Clears all four images first so at most one shows as selected. A code other than 1, 2, 3 or
     * 9 is still stored, but it leaves every image unselected.
     */
    private void setCarType(int carType) {
        mCurrentCarType = carType;
        smallCarIv.setBackgroundResource(R.drawable.radio_unselect);
        middleCarIv.setBackgroundResource(R.drawable.radio_unselect);
        bigCarIv.setBackgroundResource(R.drawable.radio_unselect);
        otherCarIv.setBackgroundResource(R.drawable.radio_unselect);
        switch (mCurrentCarType) {
            case 1:
                smallCarIv.setBackgroundResource(R.drawable.radio_select);
                break;
            case 2:
                middleCarIv.setBackgroundResource(R.drawable.radio_select);
                break;
            case 3:
                bigCarIv.setBackgroundResource(R.drawable.radio_select);
                break;
            case 9:
                otherCarIv.setBackgroundResource(R.drawable.radio_select);
                break;
        }
    }


    /**
     * Sets the flag that lets onRequestComplete close the screen; both posts go through mRxManager
     * to subscribers of those event names.
     */
    @Override
    public void requestSuccess(EditCarBean bean) {
        showLongToast("修改车辆成功");
        mRxManager.post("rxEvent06", "3");
        mRxManager.post("rxEvent20", null);
       isEditCarSuccess =true;
    }

    /**
     * Posts its events whether or not the request succeeded, then goes back only after a success,
     * so a failure keeps the form open for another try.
     */
    @Override
    public void onRequestComplete() {
        mRxManager.post("rxEvent06", "3");
        mRxManager.post("rxEvent12", null);
        if (isEditCarSuccess){
            _mActivity.onBackPressed();
        }
    }
}
