/*
 * Collects free-text feedback and sends it through MinePresenter.userFeedBack. Submit is refused
 * with a toast when the text is empty after trimming. On success, requestSuccess shows a toast and
 * closes the page.
 */
package com.quarador.co.ui.mine.fragment;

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
import com.ly.common.commonutils.StringUtils;

public class UserFeedBackFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract
        .View<String> {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.suggest)
    EditText suggest;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_user_feedback;
    }

    @Override
    public void initPresenter() {
        // The view and model must be linked before any submit reaches mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "\u7528\u6237\u53cd\u9988");
    }

    public static UserFeedBackFragment newInstance() {
        return new UserFeedBackFragment();
    }

    @OnClick({R.id.head_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.submit:
                // Trimming is used only for the emptiness check: text of just spaces is rejected,
                // but accepted text is sent untrimmed, with its leading and trailing spaces kept.
                if(StringUtils.isEmpty(suggest.getText().toString().trim())){
                    showLongToast("\u7528\u6237\u53cd\u9988\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                mPresenter.userFeedBack(suggest.getText().toString());
                break;
        }
    }

    @Override
    public void requestSuccess(String userFeedBack) {
        showLongToast("\u7528\u6237\u53cd\u9988\u6210\u529f\uff01");
        // Closing happens here rather than in onRequestComplete, so a failed request leaves the
        // typed text in place.
        _mActivity.onBackPressed();
    }

    /**
     * Nothing is done after a request ends; all handling is in requestSuccess.
     */
    @Override
    public void onRequestComplete() {

    }
}
