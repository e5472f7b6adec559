/*
 * Shows the app's version on a plain page: initView reads the version name and fills the title and
 * version views, and the back button, wired through the binder, goes back through the hosting
 * activity.
 */
package com.quarador.co.ui.mine.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.android.util.AppUtils;
import com.quarador.co.R;
import com.ly.common.base.BaseFragment;

/**
 * @描述 关于
 */
public class AboutFragment extends BaseFragment {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        String versionName = AppUtils.getAppVersionName(getContext());
        setText(headTitle, "当前版本");
        // The version gets a V prefix, so a version name of 1.2.0 shows as V1.2.0.
        setText(aboutVersion, "V" + versionName);
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
