/*
 * Shows the login form and routes its actions. initView sets the title, registers this fragment as
 * the click listener on the login, register, eye and forgot-password views, and masks the
 * password. onClick opens the register or forgot-password screen, toggles password visibility, or
 * passes trimmed credentials to the LoginPresenter. On requestSuccess it broadcasts several events
 * through mRxManager and goes back; onDestroy detaches the listeners.
 */
package com.quarador.co.ui.login.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.login.contract.LoginContract;
import com.quarador.co.ui.login.model.LoginBean;
import com.quarador.co.ui.login.model.LoginModel;
import com.quarador.co.ui.login.presenter.LoginPresenter;
import com.ly.common.base.BaseFragment;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment<LoginPresenter, LoginModel>
        implements View.OnClickListener, LoginContract.View<LoginBean> {

    @Bind(R.id.user)
    EditText user;//用户名
    @Bind(R.id.password)
    EditText password;//密码
    @Bind(R.id.login)
    Button login;//登录
    @Bind(R.id.register)
    Button register;//注册
    @Bind(R.id.eye)
    ImageView mEye;//密码可见
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;//忘记密码
    @Bind(R.id.head_title)
    TextView headTitle;

    /**
     * 密码是否可见
     */
    private boolean mIsShowPwd = false;
    /**
     * Holds the last trimmed password read on a login tap; if the password view is null, it keeps
     * its previous value.
     */
    private String pwd = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        headTitle.setText("登录");
        // These four clicks are handled by onClick, not by bound methods, so they only work after
        // this registration.
        regEvent(true);
        testInit();
        change2PwdDisplay(false);
    }

    private void testInit() {
    }

    /**
     * 切换密码显示状态
     *
     * @param isShowPwd 是否显示
     */
    private void change2PwdDisplay(boolean isShowPwd) {
        //密码可见切换
        mIsShowPwd = isShowPwd;
        mEye.setBackgroundResource(isShowPwd ? R.drawable.eye_orange : R.drawable.eye);
        password.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * With true, each non-null view gets this fragment as its listener; with false, the listener
     * is cleared. Views that are already null are skipped either way.
     */
    private void regEvent(boolean enable) {
        if (login != null) {
            login.setOnClickListener(enable ? this : null);
        }

        if (register != null) {
            register.setOnClickListener(enable ? this : null);
        }

        if (mEye != null) {
            mEye.setOnClickListener(enable ? this : null);
        }

        if (forgetPwd != null) {
            forgetPwd.setOnClickListener(enable ? this : null);
        }
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onClick(View v) {
        // Any click acts only when checkDoubleClick() returns true.
        if (checkDoubleClick()) {
            switch (v.getId()) {
                case R.id.register:
                    //去注册
                    start(FastRegisterFragment.newInstance());
                    break;
                case R.id.forget_pwd:
                    //忘记密码
                    start(ForgetPwdFragment.newInstance());
                    break;
                case R.id.eye:
                    //眼睛可见
                    change2PwdDisplay(!mIsShowPwd);
                    break;
                case R.id.login:
                    // username stays null if the user view is gone. No emptiness check happens
                    // here, so whatever is read, null included, goes to loginRequest.
                    String username = null;
                    if (user != null) {
                        username = user.getText().toString().trim();
                    }

                    if (password != null) {
                        // trim drops surrounding whitespace, so " abc " is sent as "abc".
                        pwd = password.getText().toString().trim();
                    }

                    mPresenter.loginRequest(username, pwd);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); the null checks in regEvent skip any views that are
        // already cleared.
        regEvent(false);
    }

    @Override
    public void requestSuccess(LoginBean login) {
        // Posts to five event keys for other subscribers. The payload is "loginSuccess" for three
        // of them, an empty string for one and 0 for the last.
        mRxManager.post("rxEvent13", "loginSuccess");
        mRxManager.post("rxEvent11", "loginSuccess");
        mRxManager.post("rxEvent12", "loginSuccess");
        mRxManager.post("rxEvent18", "");
        mRxManager.post("rxEvent01", 0);

        _mActivity.onBackPressed();
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }
}
