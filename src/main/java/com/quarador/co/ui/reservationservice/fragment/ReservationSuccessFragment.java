/*
 * Shows the booking confirmation with two exits: the back button, and a link to the order list
 * that replaces this page. No data is loaded, so it needs no presenter and no arguments.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarador.co.R;
import com.ly.common.base.BaseFragment;

/**
 * Describe:    预约成功。返回回到首页，查看我的预约进入订单列表
 */
public class ReservationSuccessFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_reservation_success;
    }

    /**
     * Left empty because this page makes no requests.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        setText((TextView) rootView.findViewById(R.id.head_title), "预约成功");
        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.reservation_order).setOnClickListener(this);
    }

    public static ReservationSuccessFragment newInstance() {
        Bundle args = new Bundle();
        ReservationSuccessFragment fragment = new ReservationSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            // Back is delegated to the activity, the same as the system back key.
            _mActivity.onBackPressed();
        } else if (v.getId() == R.id.reservation_order) {
            // 订单列表取代本页，从订单列表返回同样回到首页
            if (checkDoubleClick()) {
                startWithPop(MyOrderListFragment.newInstance());
            }
        }
    }
}
