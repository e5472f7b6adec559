/*
 * Collects the input for a car service reservation. It starts from a SelectCompanyPara that
 * newInstance passes in the fragment arguments. initView reads that object and fills the read-only
 * rows for car, chosen service items and company. The user enters date, contact, mileage, phone
 * and remarks. Submit runs checkInput and then submit, which packs everything into an EntityBean
 * with an encrypted company id as "sign" and hands it to the presenter. The presenter reports back
 * through requestSuccess, which only raises isSuccess. It then calls complete, which closes the
 * screen and posts "rxEvent30" only if that flag was raised.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.model.ReservationSection;
import com.quarador.co.ui.reservationservice.model.ReservationSuccess;
import com.quarador.co.ui.reservationservice.model.SelectCompanyPara;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.utils.DatePickerDialogUtils;
import com.quarador.co.utils.StringUtils;
import com.quarador.co.utils.SublimePickerFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.security.EnCryptDeCrypt2;

import java.util.Date;
import java.util.List;

public class InfoInputFragment extends BaseFragment<ReservationPresenter, ReservationModel> implements ReservationContract.ReservationCompanyView<ReservationSuccess> {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.frii_service_car)
    TextView friiServiceCar;
    @Bind(R.id.frii_reservation_service)
    TextView friiReservationService;
    @Bind(R.id.frii_reservation_company)
    TextView friiReservationCompany;
    @Bind(R.id.frii_reservation_date)
    TextView friiReservationDate;
    @Bind(R.id.frii_reservation_lxr)
    EditText friiReservationLxr;
    @Bind(R.id.frii_reservation_lcs)
    EditText friiReservationLcs;
    @Bind(R.id.frii_reservation_lxdh)
    EditText friiReservationLxdh;
    @Bind(R.id.frii_reservation_tsyq)
    EditText friiReservationTsyq;

    /**
     * Set once in initView from the arguments. submit and both project builders read it without
     * null checks, so the fragment must be created through newInstance.
     */
    private SelectCompanyPara mPara;
    /**
     * Raised by requestSuccess and read by complete. Nothing resets it.
     */
    private boolean isSuccess =false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_revervation_info_input;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Arguments exist only when the fragment was created through newInstance. Without them,
        // getArguments returns null and this line throws.
        mPara = (SelectCompanyPara) getArguments().getSerializable("para");
        setText(headTitle, "信息填写");
        // Joins car number, brand name and brand text with single spaces. For example, "A1", "X"
        // and "Y" become "A1 X Y".
        String brandStr = mPara.getCarNo() + " " + mPara.getBrandType().getBean().getName() + " " + mPara.getBrandType().getBean().getText();
        setText(friiServiceCar, brandStr);
        setText(friiReservationService, getReservationProject());
        setText(friiReservationCompany, mPara.getCompany().getCompanyname());
    }

    public static InfoInputFragment newInstance(SelectCompanyPara para) {
        Bundle args = new Bundle();
        args.putSerializable("para", para);
        InfoInputFragment fragment = new InfoInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestSuccess(ReservationSuccess bean) {
        isSuccess=true;
    }

    /**
     * One handler serves all three ids. The binder routes the back, submit and date-row clicks
     * here.
     */
    @OnClick({R.id.head_back, R.id.submit,R.id.frii_reservation_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back://头部返回按钮
                _mActivity.onBackPressed();
                break;
            case R.id.submit://提交
                // Nothing is sent unless every check passes. checkInput has already shown the tip
                // for the first failed check.
                if (checkInput()) {
                    submit();
                }
                break;
            case R.id.frii_reservation_date://选择时间
                // The picked date comes back through mFragmentCallback, not as a return value.
                DatePickerDialogUtils.showDialog(mFragmentCallback, this.getChildFragmentManager());
                break;
        }
    }

    /**
     * Any exception thrown while building or encrypting the request is printed and swallowed. In
     * that case no request reaches the presenter and no tip is shown.
     */
    private void submit() {

        try {
            // Keys are filled from shared CommonPara values, from mPara and from the trimmed
            // inputs. Note that "carname" concatenates group name and child name with no
            // separator, unlike the spaced display string in initView.
            EntityBean bean = new EntityBean();
            //区域ID
            bean.set("areaid", CommonPara.getInstance().getAreaId());
            //企业ID
            bean.set("lcipcompanyid", mPara.getCompany().getCompanyid());
            //用户类型
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            //车名
            bean.set("carname", mPara.getBrandType().getBean().getGroupName()+mPara.getBrandType().getBean().getChildname());
            //车牌号
            bean.set("carno", mPara.getCarNo());
            //里程数
            bean.set("kilometer", friiReservationLcs.getText().toString().trim());
            //预约项目
            bean.set("project", getReservationProjectNo());
            //公司编号
            bean.set("companycode", mPara.getCompany().getCompanycode());
            //预约时间
            bean.set("time", friiReservationDate.getText().toString().trim());
            //联系人
            bean.set("linkman", friiReservationLxr.getText().toString().trim());
            //联系电话
            bean.set("linkmobile", friiReservationLxdh.getText().toString().trim());
            //特殊要求
            if (!StringUtils.isEmpty(friiReservationTsyq.getText().toString())) {
                // Remarks are optional. The key is added only when the text is non-empty, and
                // unlike the other inputs it is sent untrimmed.
                bean.set("remarks", friiReservationTsyq.getText().toString());
            }
            bean.set("user", CommonPara.getInstance().getUser());
            // The same company id is sent in plain form as "lcipcompanyid" and in encrypted form
            // as "sign".
            String enCompanyId = EnCryptDeCrypt2.getInstance().EnCrypt(mPara.getCompany().getCompanyid());
            bean.set("sign", enCompanyId);
            mPresenter.submitReservation(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: date, contact, mileage, phone present, phone format. Only the
     * first failure shows a tip and makes the method return false. Remarks are never checked.
     */
    private boolean checkInput() {
        boolean valid = false;
        if (StringUtils.isEmpty(friiReservationDate.getText().toString().trim())) {
            showErrorTip("请输入预约时间");
        } else if (StringUtils.isEmpty(friiReservationLxr.getText().toString().trim())) {
            showErrorTip("请输入联系人");
        } else if (StringUtils.isEmpty(friiReservationLcs.getText().toString().trim())) {
            showErrorTip("请输入里程数");
        } else if (StringUtils.isEmpty(friiReservationLxdh.getText().toString().trim())) {
            showErrorTip("请输入联系电话");
        } else if (!StringUtils.isPhone(friiReservationLxdh.getText().toString().trim())) {
            showErrorTip("请输入合法的联系电话");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 获取预约项目名称，以逗号分隔
     */
    private String getReservationProject() {
        StringBuffer stringBuffer = new StringBuffer();
        List<ReservationSection> list = mPara.getReservationSectionsList();
        // state -1 marks the first item so no leading comma is written. For example, values A, B
        // and C give "A,B,C". An empty list gives "".
        int state = -1;
        for (ReservationSection bean : list) {
            if (state == -1) {
                stringBuffer.append(bean.t.getCodevalue());
                state = 0;
            } else {
                stringBuffer.append("," + bean.t.getCodevalue());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same joining as getReservationProject, but over code ids instead of display values. The
     * result is sent as "project".
     */
    private String getReservationProjectNo() {
        StringBuffer stringBuffer = new StringBuffer();
        List<ReservationSection> list = mPara.getReservationSectionsList();
        int state = -1;
        for (ReservationSection bean : list) {
            if (state == -1) {
                stringBuffer.append(bean.t.getCodeid());
                state = 0;
            } else {
                stringBuffer.append("," + bean.t.getCodeid());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * onCancelled leaves the date row unchanged, so a previously picked date stays in place.
     */
    SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {

            // Only the first date of the selection is used. Hour, minute and recurrence arguments
            // are ignored.
            Date date = selectedDate.getFirstDate().getTime();
            // The millisecond timestamp is divided by 1000 before TimeUtil.formatData formats it
            // with TimeUtil.dateFormatYMD. The result is the text that submit later sends as
            // "time".
            String newDateStr = TimeUtil.formatData(TimeUtil.dateFormatYMD, date.getTime() / 1000);
            friiReservationDate.setText(newDateStr);
        }
    };

    /**
     * When the request failed, isSuccess is still false, so the screen stays open with the user's
     * input intact.
     */
    @Override
    public void complete() {
        if(isSuccess){
            _mActivity.onBackPressed();
            // The event is posted after leaving the screen and carries a null payload.
            mRxManager.post("rxEvent30",null);
        }
    }
}
