/*
 * Lets the signed-in user change a password using three EditText fields for the old, new and
 * repeated new password. Each field has an eye icon that toggles whether its text is visible.
 * Submit passes the login bean's mobile number and the three texts to MinePresenter.modifyPwd. The
 * page closes in onRequestComplete only if requestSuccess has already set isMOdifySuccess, so
 * leaving depends on that call order.
 */
package com.quarador.co.ui.mine.fragment;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.ly.common.base.BaseFragment;

public class ModifyPwdFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<String> {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.old_pwd)
    EditText oldPwd;
    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.new_eye)
    ImageView newEye;
    @Bind(R.id.confirm_new_pwd)
    EditText confirmNewPwd;
    @Bind(R.id.confirm_new_eye)
    ImageView confirmNewEye;
    /**
     * Each flag records whether its field's text is shown; it starts false, so the first eye click
     * reveals the text.
     */
    private boolean isOldPwdShow = false;
    private boolean isNewPwdShow = false;
    private boolean isConfirmPwdShow = false;
    /**
     * Set by requestSuccess and read by onRequestComplete to decide whether to leave the page.
     */
    private boolean isMOdifySuccess = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_modify_pwd;
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter; the modifyPwd call on submit depends on
        // this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "\u4fee\u6539\u5bc6\u7801");
    }

    @Override
    public void requestSuccess(String data) {
        showLongToast("\u4fee\u6539\u5bc6\u7801\u6210\u529f");
        isMOdifySuccess = true;
    }

    @Override
    public void onRequestComplete() {
        // The page is left only after a success; on failure it stays open, so the user can edit
        // and resubmit.
        if(isMOdifySuccess){
            _mActivity.onBackPressed();
        }
    }

    public static ModifyPwdFragment newInstance() {
        return new ModifyPwdFragment();
    }

    /**
     * Applies one visibility state to an icon and field pair: an orange eye with visible-password
     * input when shown, a plain eye with masked input otherwise. Returns early if either is null,
     * e.g. a click after unbind cleared the fields.
     */
    private void change2PwdDisplayStatus(boolean isShowPwd, ImageView iv, EditText et) {
        if (iv == null || et == null) {
            return;
        }
        iv.setBackgroundResource(isShowPwd ? R.drawable.eye_orange : R.drawable.eye);
        et.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.head_back, R.id.eye, R.id.submit, R.id.new_eye, R.id.confirm_new_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) _mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is hidden only when the
                // manager exists; the decor view's token identifies the whole window rather than
                // one field.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView()
                            .getWindowToken(), 0);
                }
                _mActivity.onBackPressed();
                break;
            case R.id.eye:
                // The flag is flipped before it is applied, so false becomes true and the text is
                // revealed on the first click.
                isOldPwdShow = !isOldPwdShow;
                change2PwdDisplayStatus(isOldPwdShow, eye, oldPwd);
                break;
            case R.id.submit:
                // The mobile number from the login bean serves as the user id. The three texts are
                // passed as typed, untrimmed and unchecked from here.
                String userId = CommonPara.getInstance().getLoginBean().getMobile();
                mPresenter.modifyPwd(userId, oldPwd.getText().toString(), newPwd.getText().toString(), confirmNewPwd.getText
                        ().toString());
                break;
            case R.id.new_eye:
                isNewPwdShow = !isNewPwdShow;
                change2PwdDisplayStatus(isNewPwdShow, newEye, newPwd);
                break;
            case R.id.confirm_new_eye:
                isConfirmPwdShow = !isConfirmPwdShow;
                change2PwdDisplayStatus(isConfirmPwdShow, confirmNewEye, confirmNewPwd);
                break;
        }
    }
}
