/*
 * Runs the real-name verification screen: the user types a name and an ID number. The submit click
 * checks that both are non-blank, packs them with the current user's flag, user value and a
 * signature into an EntityBean, and passes it to the presenter. The presenter is wired in
 * initPresenter and reports back through requestSuccess and onRequestComplete. requestSuccess sets
 * isSuccess, marks the user verified in CommonPara and posts two RxBus events. onRequestComplete
 * then closes the screen only if that flag is set, so the screen closes only when requestSuccess
 * arrives before onRequestComplete.
 */
package com.quarador.co.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.model.RxModifyBackData;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.baserx.RxBus;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

public class VerifiedFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<String> {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.id_card)
    EditText idCard;

    /**
     * Set only by requestSuccess and never reset; read by onRequestComplete to decide whether to
     * leave the screen.
     */
    private boolean isSuccess;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_verified;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; mPresenter and mModel are fields of
        // BaseFragment and are not created in this class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "实名认证");
    }

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static VerifiedFragment newInstance() {
        Bundle args = new Bundle();
        VerifiedFragment fragment = new VerifiedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.id_card_iv_up, R.id.id_card_iv_down, R.id.submit})
    public void onViewClicked(View view) {
        // Every branch, back included, runs only when checkDoubleClick returns true.
        if (checkDoubleClick()) {
            switch (view.getId()) {
                case R.id.head_back:
                    // getSystemService may return null, hence the check; the keyboard opened for
                    // the text fields is hidden before the screen is popped.
                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    _mActivity.onBackPressed();
                    break;
                case R.id.submit:
                    try {
                        // Trimming first means input made only of spaces counts as empty, so the
                        // toast is shown and nothing is sent.
                        if (StringUtils.isEmpty(name.getText().toString().trim())) {
                            showLongToast("姓名不能为空");
                            return;
                        }
                        if (StringUtils.isEmpty(idCard.getText().toString().trim())) {
                            showLongToast("身份证号不能为空");
                            return;
                        }
                        EntityBean bean = new EntityBean();
                        bean.set("userflag", CommonPara.getInstance().getUserFlag());
                        bean.set("realname", name.getText().toString().trim());
                        bean.set("cardno", idCard.getText().toString().trim());
                        bean.set("user", CommonPara.getInstance().getUser());
                        // The signature is the EnCrypt result over the same CommonPara user flag
                        // that is sent as userflag.
                        bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
                        // authstatus is sent as the string "1" with every request from this
                        // screen.
                        bean.set("authstatus", "1");
                        mPresenter.modifyUserInfo(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(String response) {
        // Must be set here, before onRequestComplete runs, or the screen stays open after a
        // successful verification.
        isSuccess = true;
        showLongToast("实名认证成功！");
        RxModifyBackData rxBackData = new RxModifyBackData();
        // Type 5 tags this RxModifyBackData for receivers of rxEvent05.
        rxBackData.type = 5;
        // The event takes the raw field text, which can differ from the trimmed values sent in the
        // request by surrounding spaces.
        rxBackData.name = name.getText().toString();
        rxBackData.cardNo = idCard.getText().toString();
        CommonPara.getInstance().setAuthStatus(true);
        RxBus.getInstance().post("rxEvent05", rxBackData);
        // rxEvent11 is posted with a null payload, so receivers act on the event alone.
        RxBus.getInstance().post("rxEvent11", null);
    }

    @Override
    public void onRequestComplete() {
        // After a failed request the flag stays false and the user remains on the form to correct
        // the input.
        if (isSuccess) {
            _mActivity.onBackPressed();
        }
    }
}
