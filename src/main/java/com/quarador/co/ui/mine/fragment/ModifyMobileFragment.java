/*
 * Shows the phone number screen. newInstance stores the number under "mobile", and initView reads
 * it into mMobile and sets the header title. The back button returns through the activity.
 * initPresenter connects MinePresenter and MineModel to this view, which is typed on String
 * results.
 */
package com.quarador.co.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.ly.common.base.BaseFragment;

public class ModifyMobileFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<String> {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.send_sms)
    TextView sendSms;
    @Bind(R.id.sms_code)
    EditText smsCode;

    /**
     * Filled from the "mobile" argument in initView, which requires the Bundle set by newInstance.
     */
    private String mMobile;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_modify_phone_number;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mMobile = getArguments().getString("mobile");
        setText(headTitle, "手机号码");

    }

    @Override
    public void requestSuccess(String s) {

    }

    @Override
    public void onRequestComplete() {

    }

    public static ModifyMobileFragment newInstance(String mobile) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        ModifyMobileFragment fragment = new ModifyMobileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.send_sms, R.id.submit})
    public void onViewClicked(View view) {
        // Unlike the car and nickname screens, this one has no checkDoubleClick gate and no
        // keyboard hiding before going back.
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.send_sms:
                break;
            case R.id.submit:
                break;
        }
    }
}
