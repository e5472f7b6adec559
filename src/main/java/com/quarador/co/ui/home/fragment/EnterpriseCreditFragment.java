/*
 * Credit-record menu: it sets the title and, for each of four credit levels, posts a new
 * EnterpriseCreditListFragment built for that level on the rxEvent02 event, leaving the subscriber
 * to that event to show it. The back row returns through the activity.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.ly.common.base.BaseFragment;

/**
 * 企业信用记录
 */

public class EnterpriseCreditFragment extends BaseFragment<HomePresenter, HomeModel> {
    @Bind(R.id.head_title)
    TextView handTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_enterprise_credit;
    }

    @Override
    public void initPresenter() {

    }

    public static EnterpriseCreditFragment newInstance() {
        return new EnterpriseCreditFragment();
    }

    @Override
    protected void initView() {
        handTitle.setText("企业信用");
    }


    @OnClick({R.id.head_back, R.id.very_good_enterprise_ll, R.id.good_enterprise_ll, R.id.qualified_enterprise_ll, R.id.unqualified_enterprise_ll})
    public void onViewClicked(View view) {
        // Each tap on a level row creates a fresh list fragment. It is not shown from here, only
        // handed to mRxManager under the event name rxEvent02, so the receiving side must listen
        // for that exact name.
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.very_good_enterprise_ll:
                mRxManager.post("rxEvent02", EnterpriseCreditListFragment.newInstance(EnterpriseCreditListFragment.veryGoodLevel));
                break;
            case R.id.good_enterprise_ll:
                mRxManager.post("rxEvent02", EnterpriseCreditListFragment.newInstance(EnterpriseCreditListFragment.goodLevel));
                break;
            case R.id.qualified_enterprise_ll:
                mRxManager.post("rxEvent02", EnterpriseCreditListFragment.newInstance(EnterpriseCreditListFragment.qualifiedLevel));
                break;
            case R.id.unqualified_enterprise_ll:
                mRxManager.post("rxEvent02", EnterpriseCreditListFragment.newInstance(EnterpriseCreditListFragment.unqualifiedLevel));
                break;

        }
    }
}
