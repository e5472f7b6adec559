/*
 * Edits one stored URL. initView fills the input from CommonPara, and submit writes the trimmed
 * text back and closes the screen.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

public class KckpSetFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<String> {

    /*
     * 快处快赔地址设置
     */
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.suggest)
    EditText suggest;
    @Override
    protected int getLayoutResource() {
        return R.layout.fg_kckp_set;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "快处快赔地址设置");
        // The input starts with the value currently held by CommonPara.
        suggest.setText(CommonPara.getInstance().getKckpUrl());
    }

    public static KckpSetFragment newInstance() {

        return new KckpSetFragment();
    }
    @OnClick({R.id.head_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.submit:
                // Text that is blank after trimming only shows a toast and is not saved. Otherwise
                // the trimmed value is stored before the fragment pops.
                if (StringUtils.isEmpty(suggest.getText().toString().trim())) {
                    showLongToast("快处快赔地址不能为空");
                }else {
                    CommonPara.getInstance().setKckpUrl(suggest.getText().toString().trim());
                    showLongToast("设置成功！");
                    _mActivity.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String data) {
        showLongToast("用户反馈成功！");
        _mActivity.onBackPressed();
    }

    @Override
    public void onRequestComplete() {

    }
}
