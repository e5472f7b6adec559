/*
 * Shows the annual-inspection reminder for one car and lets the user switch a local reminder on or
 * off. The plate, a date and a type code come in through newInstance; initView sends them to the
 * presenter, and requestSuccess fills in the day count, message and colours from the result. The
 * reminder lives in PrefUtils with the plate as key: a stored time above zero means set, and -1
 * means cleared. setAlarm relies on the result kept by requestSuccess, so turning the reminder on
 * needs a response first.
 */
package com.quarador.co.ui.carlife.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.android.util.PrefUtils;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.YearCheckBean;
import com.quarador.co.ui.carlife.presenter.CarLifePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class YearCheckFragment extends BaseFragment<CarLifePresenter, CarLifeModel> implements CarLifeContract.View<YearCheckBean> {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.carinspect_tv_carno)
    TextView carinspectTvCarno;
    @Bind(R.id.carinspect_tv_day)
    TextView carinspectTvDay;
    @Bind(R.id.carinspect_tv_info)
    TextView carinspectTvInfo;
    @Bind(R.id.carinspect_btn)
    TextView carinspectBtn;
    @Bind(R.id.carinspect_layout)
    LinearLayout infoLayout;
    @Bind(R.id.carinspect_tv_refresh)
    TextView refreshTV;


    private String mCarNo;
    private String mDate;
    /**
     * Last result passed to requestSuccess, possibly null; setAlarm reads its day count when
     * turning the reminder on.
     */
    private YearCheckBean mYearCheck;
    private String mCarTypeCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_car_inspect;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView() {
        mCarNo = getArguments().getString("carNo");
        mDate = getArguments().getString("createDate");
        mCarTypeCode = getArguments().getString("carTypeCode");
        setText(headTitle, "年检提醒");
        setText(carinspectTvCarno, mCarNo);
        // Any stored value above zero, i.e. a time saved by setAlarm, counts as an active
        // reminder; the default -1 and the cleared value -1 do not.
        if (PrefUtils.getLong(getContext(), mCarNo, -1) > 0) {
            carinspectBtn.setText("已设置提醒");
        }
        // The same request runs again with the same three arguments when the refresh text is
        // tapped.
        mPresenter.getYearCheckRequest(mCarNo, mDate, mCarTypeCode);
    }

    @Override
    public void requestSuccess(YearCheckBean yearCheckBean) {
        mYearCheck = yearCheckBean;
        if (yearCheckBean != null && !StringUtils.isEmpty(yearCheckBean.getDays())) {
            // getDays must hold digits here; a non-numeric string throws NumberFormatException,
            // which this method does not catch.
            int days = Integer.parseInt(yearCheckBean.getDays());
            String info;
            // E.g. days "15" puts 15 in the day view and shows "您在15天后，可申请年检标！"; "0" or a negative
            // count leaves the day view as it was and shows "可申领年检标".
            if (days > 0) {
                setText(carinspectTvDay, yearCheckBean.getDays());
                info = "您在" + days + "天后，可申请年检标！";
            } else {
                info = "可申领年检标";
            }
            setText(carinspectTvInfo, info);
            // Types "1" and "2" pick different backgrounds and colours, and "2" also hides the
            // reminder button; any other type leaves the styling unchanged.
            if ("1".equals(yearCheckBean.getType())) {
                infoLayout.setBackgroundResource(R.drawable.circle_bg);
                carinspectTvDay.setTextColor(Color.parseColor("#fe5c14"));
                refreshTV.setTextColor(Color.parseColor("#fe5c14"));
            } else if ("2".equals(yearCheckBean.getType())) {
                infoLayout.setBackgroundResource(R.drawable.circle_other_bg);
                carinspectTvDay.setTextColor(Color.parseColor("#ffb10b"));
                refreshTV.setTextColor(Color.parseColor("#ffb10b"));
                carinspectBtn.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onComplete() {

    }

    public static YearCheckFragment newInstance(String carNo, String createDate, String carTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("carNo", carNo);
        bundle.putString("createDate", createDate);
        bundle.putString("carTypeCode", carTypeCode);
        YearCheckFragment yearCheckFragment = new YearCheckFragment();
        yearCheckFragment.setArguments(bundle);
        return yearCheckFragment;
    }

    /**
     * All four ids share this handler, and the clicked view's id picks the action; the ViewBinder
     * passes that view in.
     */
    @OnClick({R.id.head_back, R.id.carinspect_tv_rule, R.id.carinspect_tv_refresh, R.id.carinspect_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.carinspect_tv_refresh:
                mPresenter.getYearCheckRequest(mCarNo, mDate, mCarTypeCode);
                break;
            case R.id.carinspect_btn:
                setAlarm();
                break;
            case R.id.carinspect_tv_rule:
                start(InspectRuleFragment.newInstance());
                break;
        }

    }

    /**
     * 设置或取消提醒
     */

    private void setAlarm() {
        try {
            if (PrefUtils.getLong(getContext(), mCarNo, -1) > 0) {
                PrefUtils.setLong(getContext(), mCarNo, -1);
                carinspectBtn.setText("提醒我");
                showLongToast("取消提醒成功");
            } else {
                PrefUtils.setLong(getContext(), mCarNo, getDistanceDate(Integer.valueOf(mYearCheck.getDays())));
                carinspectBtn.setText("已设置提醒");
                showLongToast("设置提醒成功");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the days to the current time and returns epoch milliseconds; e.g. 30 gives the moment
     * 30 days from now, while 0 or a negative number gives now or a past time, which is still
     * above zero and so still reads as set.
     */
    public static long getDistanceDate(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime().getTime();
    }


}
