/*
 * Runs the quick-registration screen: it shows the form, fetches an image captcha on start, and
 * drives sign-up through the shared login presenter and model. Sending an SMS code takes two
 * steps. Tapping send first checks the typed captcha, and only checkImageCodeSuccess then requests
 * the SMS. A successful SMS send starts a 60-second countdown on the send button. The last captcha
 * received is kept in mImageValidateCode, and its id goes with both the captcha check and the
 * registration request. A successful registration leaves the screen, just as the back button does.
 */
package com.quarador.co.ui.login.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.webview.CommonWebViewActivity;
import com.quarador.co.ui.login.contract.LoginContract;
import com.quarador.co.ui.login.model.ImageValidateCode;
import com.quarador.co.ui.login.model.LoginModel;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.quarador.co.ui.login.presenter.LoginPresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TimeCountUtil;

public class FastRegisterFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.RegisterView {

    @Bind(R.id.user)
    EditText user;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.confirm_pwd)
    EditText confirmPwd;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.send_sms)
    TextView sendSms;
    @Bind(R.id.sms_code)
    EditText smsCode;
    @Bind(R.id.agree_register)
    CheckBox agreeRegister;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.confirm_eye)
    ImageView confirmEye;
    @Bind(R.id.image_code)
    EditText imageCodeEt;
    @Bind(R.id.image_code_iv)
    ImageView imageCodeIv;
    /**
     * Created on the first successful SMS send and reused for later sends; onDestroy cancels it
     * and drops it.
     */
    private TimeCountUtil mTimeCount;// 获取验证码定时器
    /**
     * These two flags track whether each password field currently shows plain text; the eye taps
     * flip them.
     */
    private boolean mIsShowPwd = false;
    private boolean mIsConfirmPwd = false;
    /**
     * Null until the first captcha arrives. The send and submit branches check this field before
     * using it.
     */
    private ImageValidateCode mImageValidateCode;
    private String url = "https://portal.example/protocol";

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "快速注册");
        //默认不展示密码
        change2PwdDisplay(false);
        change2ConfirmPwdDisplay(false);
        //注册界面初始化时要去获取一个验证码
        mPresenter.imageCodeRequest();
    }

    public static FastRegisterFragment newInstance() {
        FastRegisterFragment fastRegisterFragment = new FastRegisterFragment();
        return fastRegisterFragment;
    }

    @OnClick({R.id.send_sms, R.id.submit_register,
            R.id.eye, R.id.register_protocol,
            R.id.confirm_eye, R.id.image_code_iv,
            R.id.agree_register})
    public void onViewClicked(View view) {
        // Taps rejected by checkDoubleClick are dropped before any branch runs.
        if (!checkDoubleClick()) return;
        switch (view.getId()) {
            case R.id.send_sms:
                // With no captcha loaded the send tap does nothing. The SMS itself is requested
                // only later, from checkImageCodeSuccess.
                if (mImageValidateCode != null) {
                    String code = imageCodeEt.getText().toString().trim();
                    mPresenter.checkImageCodeRequest(code, mImageValidateCode.getImgid());
                }
                break;
            case R.id.eye:
                change2PwdDisplay(!mIsShowPwd);
                break;
            case R.id.confirm_eye:
                change2ConfirmPwdDisplay(!mIsConfirmPwd);
                break;
            case R.id.submit_register:
                if (mImageValidateCode != null) {
                    // Passes the raw field text, untrimmed, together with the checkbox state and
                    // the current captcha id.
                    mPresenter.registerRequest(user.getText().toString(), mobile.getText().toString(),
                            smsCode.getText().toString(), pwd.getText().toString(), confirmPwd.getText().toString(),
                            agreeRegister.isChecked(), imageCodeEt.getText().toString(), mImageValidateCode.getImgid());
                } else {
                    showErrorTip("图片验证码获取有误");
                }

                break;
            case R.id.image_code_iv:
                // Tapping the image asks for a new captcha, and getImageValidateCodeSuccess stores
                // the new one when it arrives.
                mPresenter.imageCodeRequest();
                break;
            case R.id.register_protocol:
                CommonWebViewActivity.gotoWebActivity(getContext(), "注册协议", url);
                break;
        }
    }

    private void change2PwdDisplay(boolean isShow) {
        mIsShowPwd = isShow;
        eye.setBackgroundResource(isShow ? R.drawable.eye_orange : R.drawable.eye);
        // Both modes keep TYPE_CLASS_TEXT and swap only the variation, so the field stays a text
        // field and only its masking changes.
        pwd.setInputType(isShow ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void change2ConfirmPwdDisplay(boolean isShow) {
        mIsConfirmPwd = isShow;
        confirmEye.setBackgroundResource(isShow ? R.drawable.eye_orange : R.drawable.eye);
        confirmPwd.setInputType(isShow ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    @Override
    public void sendSmsSuccess(SmsCodeBean smsCodeBean) {
        showLongToast("发送验证码成功");
        // The button is disabled here. The timer runs for 60000 ms and ticks every 1000 ms, which
        // gives 60 ticks, and it is given sendSms to drive.
        sendSms.setEnabled(false);
        if (mTimeCount == null) {
            mTimeCount = new TimeCountUtil(60000, 1000, sendSms);

        }
        mTimeCount.start();
    }

    @Override
    public void getImageValidateCodeSuccess(ImageValidateCode imageValidateCode) {
        // The captcha is stored before any checks, so a null result replaces the old captcha, and
        // the send and submit guards then apply.
        this.mImageValidateCode = imageValidateCode;
        // imageCodeIv is null after unbind. An empty image string is skipped, and the previous
        // picture stays on screen.
        if (imageCodeIv != null && imageValidateCode != null && !StringUtils.isEmpty(imageValidateCode.getImg())) {
            Glide.with(getContext()).load(imageValidateCode.getImg()).crossFade().into(imageCodeIv);
        }
    }

    @Override
    public void checkImageCodeSuccess() {
        if (mobile != null) {
            // Reached only after the captcha check passes. "1" is passed as the SMS type
            // parameter.
            mPresenter.sendSmsRequest(mobile.getText().toString(), "1");
        }
    }

    @Override
    public void requestSuccess(Object o) {
        // Any success result from the presenter closes the screen.
        _mActivity.onBackPressed();
    }



    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that was given sendSms, so the countdown stops once the fragment
        // is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

}
