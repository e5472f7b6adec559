/*
 * Lets a user reset a forgotten password using a phone number and an SMS code. Tapping the send
 * view asks the LoginPresenter for a code; sendSmsSuccess keeps the code the server returned and
 * starts a 60-second countdown on that view. Submitting runs the field checks in a fixed order and
 * compares the typed code against the kept one; only then does it call resetPwdRequest, and
 * requestSuccess confirms and goes back. Two eye views toggle masking of the new and confirm
 * password fields independently, each tracked by its own flag.
 */
package com.quarador.co.ui.login.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.login.contract.LoginContract;
import com.quarador.co.ui.login.model.ImageValidateCode;
import com.quarador.co.ui.login.model.LoginModel;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.quarador.co.ui.login.presenter.LoginPresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TimeCountUtil;

/**
 * 忘记密码界面
 */
public class ForgetPwdFragment extends BaseFragment<LoginPresenter, LoginModel>
        implements LoginContract.RegisterView {

    @Bind(R.id.pwd)
    EditText pwd;//新密码
    @Bind(R.id.confirm_pwd)
    EditText confirmPwd;//确认新密码
    @Bind(R.id.mobile)
    EditText mobile;//手机号
    @Bind(R.id.send_sms)
    TextView sendSms;//发送验证码按钮
    @Bind(R.id.sms_code)
    EditText smsCode;//验证码
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.eye)
    ImageView eye;//密码可见
    @Bind(R.id.confirm_eye)
    ImageView confirm_eye;//密码可见
    /**
     * 新密码可见
     */
    private boolean mIsShowPwd = false;
    /**
     * 确认新密码可见
     */
    private boolean mIsShowConfirmPwd = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_forget_pwd;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; its replies arrive through the
        // RegisterView callbacks below, such as sendSmsSuccess and requestSuccess.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Built on the first successful send and reused afterward; onDestroy cancels it and resets it
     * to null.
     */
    private TimeCountUtil mTimeCount;
    /**
     * Stays null until a send succeeds, so submitting before any code arrives always fails the
     * code check. Each later send replaces it with the newest code.
     */
    private String mCurrentSmsCode;

    @Override
    protected void initView() {
        setText(headTitle, "忘记密码");
        // Starts the new-password field masked, so the icon and input type match mIsShowPwd, which
        // is false.
        change2PwdDisplay(false);
    }

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @OnClick({R.id.send_sms, R.id.submit_register, R.id.eye, R.id.confirm_eye})
    public void onViewClicked(View view) {
        // Every case in the switch runs only when checkDoubleClick() returns true.
        if (checkDoubleClick()) {
            switch (view.getId()) {
                case R.id.eye:
                    change2PwdDisplay(!mIsShowPwd);
                    break;
                case R.id.confirm_eye:
                    change2ConfirmPwdDisplay(!mIsShowConfirmPwd);
                    break;
                case R.id.send_sms:
                    //发送验证码
                    if (mobile != null) {
                        // The phone text is sent as typed, together with the fixed argument "3",
                        // without any of the checks that submit performs.
                        mPresenter.sendSmsRequest(mobile.getText().toString(), "3");
                    }
                    break;
                // The checks stop at the first failure and show one tip. With a valid phone but an
                // empty code field, only "请输入验证码" appears and the password fields are never
                // examined.
                case R.id.submit_register:
                    //提交重置密码
                    if (StringUtils.isEmpty(mobile.getText().toString())) {
                        showErrorTip("请输入手机号");
                        return;
                    }

                    if (!StringUtils.isChinaPhoneLegal(mobile.getText().toString())) {
                        showErrorTip("请输入合法的手机号");
                        return;
                    }

                    if (StringUtils.isEmpty(smsCode.getText().toString())) {
                        showErrorTip("请输入验证码");
                        return;
                    }

                    if (StringUtils.isEmpty(pwd.getText().toString())) {
                        showErrorTip("请输入新密码");
                        return;
                    }

                    if (StringUtils.isEmpty(confirmPwd.getText().toString())) {
                        showErrorTip("请输入确认新密码");
                        return;
                    }

                    // Exact comparison without trimming, so "abc " and "abc" count as different.
                    if (!pwd.getText().toString().equals(confirmPwd.getText().toString())) {
                        showErrorTip("确认新密码与新密码输入不一致");
                        return;
                    }

                    // The typed code must equal the one kept by sendSmsSuccess; the presenter is
                    // called only after every earlier check has passed.
                    if (!smsCode.getText().toString().equals(mCurrentSmsCode)) {
                        showErrorTip("验证码输入有误");
                        return;
                    }

                    mPresenter.resetPwdRequest(mobile.getText().toString(), smsCode.getText().toString(), pwd.getText().toString());
                    break;
            }
        }
    }

    /**
     * 切换新密码显示状态
     *
     * @param isShowPwd 是否显示
     */
    private void change2PwdDisplay(boolean isShowPwd) {
        //密码可见切换
        mIsShowPwd = isShowPwd;
        eye.setBackgroundResource(isShowPwd ? R.drawable.eye_orange : R.drawable.eye);
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters and
        // TYPE_TEXT_VARIATION_PASSWORD masks them; the eye icon is swapped to match.
        pwd.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 切换确认新密码显示状态
     *
     * @param isShowPwd 是否显示
     */
    private void change2ConfirmPwdDisplay(boolean isShowPwd) {
        //密码可见切换
        mIsShowConfirmPwd = isShowPwd;
        confirm_eye.setBackgroundResource(isShowPwd ? R.drawable.eye_orange : R.drawable.eye);
        confirmPwd.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void getImageValidateCodeSuccess(ImageValidateCode bean) {

    }

    @Override
    public void checkImageCodeSuccess() {
    }

    @Override
    public void sendSmsSuccess(SmsCodeBean bean) {
        showLongToast("发送验证码成功");
        mCurrentSmsCode = bean.getSmscode();
        // Disables the send view so it cannot be tapped during the countdown. 60 * 1000L is 60000
        // ms in total, ticking every 1000 ms.
        sendSms.setEnabled(false);
        if (mTimeCount == null) {
            mTimeCount = new TimeCountUtil(60 * 1000L, 1000L, sendSms);
        }
        mTimeCount.start();
    }

    @Override
    public void requestSuccess(Object data) {
        showLongToast("修改成功");
        // Leaves the screen after a successful reset, the same way the back view does.
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by sendSmsSuccess once the fragment is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
