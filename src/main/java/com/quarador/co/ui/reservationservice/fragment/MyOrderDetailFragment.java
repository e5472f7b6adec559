/*
 * Shows one reservation order fetched by its id. initView reads "orderId" from the arguments set
 * by newInstance and asks the presenter for the detail. requestSuccess stores the OrderDetail in
 * mData and fills labelled rows. The address icon starts map navigation from mData's coordinates.
 * The phone icon opens a confirmation dialog, and its right button opens the dialer with the
 * company phone. Both actions depend on mData, so taps before the detail arrives either show a
 * toast or only close the dialog.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.OrderDetail;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import quarador.phone.com.baidulib.baidu.MapNavUtils;

public class MyOrderDetailFragment extends BaseFragment<ReservationPresenter, ReservationModel> implements ReservationContract.View<OrderDetail>, DialogOnClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.detail_company)
    TextView detailCompany;
    @Bind(R.id.frd_company_address)
    TextView frdCompanyAddress;
    @Bind(R.id.frd_telephone)
    TextView frdTelephone;
    @Bind(R.id.frd_ddbh)
    TextView frdDdbh;
    @Bind(R.id.frd_yycx)
    TextView frdYycx;
    @Bind(R.id.frd_yyxm)
    TextView frdYyxm;
    @Bind(R.id.frd_ddsj)
    TextView frdDdsj;
    @Bind(R.id.frd_yhxx)
    TextView frdYhxx;
    @Bind(R.id.frd_yldh)
    TextView frdYldh;
    @Bind(R.id.frd_yycp)
    TextView frdYycp;
    @Bind(R.id.frd_tsyq)
    TextView frdTsyq;
    @Bind(R.id.frd_qyly)
    TextView frdQyly;

    /**
     * Built lazily on the first telephone-icon tap and reused for later taps.
     */
    private MDAlertDialog mDialog;

    /**
     * Null until requestSuccess runs. Navigation and dialing check it before use.
     */
    private OrderDetail mData;

    private MapNavUtils mapNavUtils;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_reservation_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "订单详情");
        // Created before any click can reach the navigation branch, which uses it without a null
        // check.
        mapNavUtils = new MapNavUtils(getActivity());
        String orderId = getArguments().getString("orderId");
        // The detail is not returned here. It arrives through requestSuccess.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void requestSuccess(OrderDetail bean) {
        mData = bean;
        setText(detailCompany, bean.getCompanyname());
        setText(frdCompanyAddress, bean.getAddress());
        setText(frdTelephone, bean.getLinktel());
        setText(frdDdbh, "订单编号： " + bean.getOrdernumber());
        setText(frdYycx, "预约车型： " + bean.getCarname());
        setText(frdYyxm, "预约项目： " + bean.getProject());
        // Only the date part of the time is shown, cut by getSubTime.
        setText(frdDdsj, "到店时间： " + getSubTime(bean.getTime()));
        setText(frdYhxx, "用户信息： " + bean.getLinkman());
        setText(frdYldh, "预留电话： " + bean.getLinkmobile());
        setText(frdYycp, "预约车牌： " + bean.getCarno());
        setText(frdTsyq, "特殊要求： " + (bean.getRemarks() == null ? "" : bean.getRemarks()));
        // Each row has a fixed label prefix. Remarks and company reply may be null from the server
        // and then show as empty after their labels.
        setText(frdQyly, "企业留言： " + (bean.getReplaycontent() == null ? "" : bean.getReplaycontent()));
    }

    /**
     * 获取年月日（前10个字符）
     */
    private String getSubTime(String time) {
        // Returns "" for an empty value or one shorter than 10 characters. Otherwise it keeps the
        // first 10 characters, so a value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd.
        String value = "";
        if (!StringUtils.isEmpty(time) && time.length() >= 10) {
            value = time.substring(0, 10);
        }
        return value;
    }

    public static MyOrderDetailFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.frd_company_address_iv, R.id.frd_telephone_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.frd_company_address_iv:
                // Both coordinates must be non-empty before parsing. Double.parseDouble throws
                // NumberFormatException for non-numeric text, and nothing here catches it.
                if (mData != null && !StringUtils.isEmpty(mData.getLongitude()) && !StringUtils.isEmpty(mData.getLatitude())) {
                    double lat = Double.parseDouble(mData.getLatitude());
                    double lon = Double.parseDouble(mData.getLongitude());
                    // Latitude is passed first, then longitude.
                    mapNavUtils.start(lat,lon,null);
                }else {
                    showLongToast("地理信息位置不全，无法为您导航");
                }
                break;
            case R.id.frd_telephone_iv:
                // The dialog is built on first use so it exists before show is called.
                if (mDialog == null) {
                    initDialog();
                }
                mDialog.show();
                break;
        }
    }

    private void initDialog() {
        // This fragment is the dialog's listener. clickLeftButton only closes the dialog, and
        // clickRightButton dials and then closes it.
        mDialog = new MDAlertDialog.Builder(getContext())
                .setContentText("确定拨打该企业电话？")
                .setOnclickListener(this)
                .build();
    }

    @Override
    public void clickLeftButton(View view) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void clickRightButton(View view) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
        // missing detail or empty phone skips this step.
        if (mData != null) {
            if (!StringUtils.isEmpty(mData.getLinktel())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mData.getLinktel()));
                startActivity(intent);
            }
        }
        // The dialog is dismissed whether or not a number was dialed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
