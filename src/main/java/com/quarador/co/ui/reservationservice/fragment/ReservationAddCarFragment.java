/*
 * Lets the user type a plate number. On submit, the trimmed text must be non-empty and must pass
 * `StringUtils.isCar`; each failed check shows its own tip and keeps the screen open. A valid
 * plate is wrapped in a `SelectCarBean.ListBean` with only `carno` set, posted on `RxBus` under
 * the tag "rxEvent28", and the screen then goes back. Any screen that wants the plate must
 * subscribe to that tag, since no result is returned any other way.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;
import com.ly.common.baserx.RxBus;

public class ReservationAddCarFragment extends BaseFragment<ReservationPresenter, ReservationModel> {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.reservation_car_no)
    EditText reservationCarNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_reservation_add_car;
    }

    /**
     * Left empty; this screen makes no presenter calls.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        setText(headTitle, "添加车辆");
    }

    public static ReservationAddCarFragment newInstance() {
        Bundle args = new Bundle();
        ReservationAddCarFragment fragment = new ReservationAddCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.submit:
                // The empty check runs before the format check, so the user sees the "please enter
                // a plate" tip rather than the format tip.
                if (StringUtils.isEmpty(reservationCarNo.getText().toString().trim())) {
                    showErrorTip("请输入车牌号");
                    return;
                }
                if (!StringUtils.isCar(reservationCarNo.getText().toString().trim())) {
                    showErrorTip("请输入正确的车牌号");
                    return;
                }
                SelectCarBean.ListBean bean = new SelectCarBean.ListBean();
                bean.setCarno(reservationCarNo.getText().toString().trim());
                RxBus.getInstance().post("rxEvent28", bean);
                _mActivity.onBackPressed();
                break;
        }
    }
}
