/*
 * Edits the user's nickname. newInstance passes the current name in, and confirm validates the new
 * text and sends it with the user identifiers to MinePresenter.modifyUserInfo. requestSuccess sets
 * isSuccess, shows a toast and posts an RxModifyBackData with type 1 and the new name on
 * rxEvent05. onRequestComplete then goes back only if that flag is set.
 */
package com.quarador.co.ui.mine.fragment;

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

public class ModifyNickNameFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<String> {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.name)
    EditText name;

    /**
     * Starting nickname read from the arguments; confirm compares the trimmed input against it.
     */
    private String mNickName;
    /**
     * Set only by requestSuccess and never reset; it gates leaving the screen in
     * onRequestComplete.
     */
    private boolean isSuccess =false;
    @Override
    protected int getLayoutResource() {
        return R.layout.fg_mine_nick;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "我的昵称");
        mNickName = getArguments().getString("nickName");
    }


    public static ModifyNickNameFragment newInstance(String nickName) {
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        ModifyNickNameFragment fragment = new ModifyNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.head_back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) _mActivity.
                        getSystemService(_mActivity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                }
                _mActivity.onBackPressed();
                break;
            case R.id.confirm:
                // Input is trimmed before both checks, so whitespace-only names are rejected and a
                // name with surrounding spaces matches the stored one.
                if (StringUtils.isEmpty(name.getText().toString().trim())){
                    showLongToast("修改昵称不能为空");
                    return;
                }
                if (mNickName.equals(name.getText().toString().trim())){
                    showLongToast("修改昵称与原昵称重复");
                    return;
                }
                EntityBean bean = new EntityBean();
                bean.set("userflag", CommonPara.getInstance().getUserFlag());
                bean.set("nickname",name.getText().toString().trim());
                bean.set("user",CommonPara.getInstance().getUser());
                try {
                    // sign is the encrypted user flag; if EnCrypt throws, the exception is printed
                    // and the request still goes out without a sign.
                    bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The outcome arrives through requestSuccess and onRequestComplete.
                mPresenter.modifyUserInfo(bean);
                break;
        }
    }

    @Override
    public void requestSuccess(String s) {
       isSuccess =true;
        showLongToast("修改昵称成功！");
        // Subscribers to rxEvent05 receive the new nickname tagged with type 1.
        RxModifyBackData data =new RxModifyBackData();
        data.type =1;
        data.value = name.getText().toString().trim();
        RxBus.getInstance().post("rxEvent05", data);
    }

    @Override
    public void onRequestComplete() {
        // A failed request leaves the user on the screen with the input intact.
        if (isSuccess){
            _mActivity.onBackPressed();
        }
    }
}
