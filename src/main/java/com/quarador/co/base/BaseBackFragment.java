/*
 * Base for fragments whose layout has a header with a back area and a title. It inflates the view
 * once, binds views, builds the presenter and model from the type parameters, and then hands off
 * to the subclass hooks initPresenter and initView, in that order.
 */
package com.quarador.co.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarador.co.R;
import com.ly.common.base.BaseFragment;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.baserx.RxManager;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TUtil;

/**
 * 有后退按钮
 */

public abstract class BaseBackFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment
        implements View.OnClickListener {

    public E mModel;
    public T mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps an already inflated rootView, so a fragment that returns after its view was
        // destroyed reuses its old hierarchy instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Layouts without the head_back or head_title ids are allowed: the back listener is
        // skipped, and setTitle later does nothing.
        RelativeLayout backRl = (RelativeLayout) rootView.findViewById(R.id.head_back);
        mTitle = (TextView) rootView.findViewById(R.id.head_title);
        if (backRl != null) {
            backRl.setOnClickListener(this);
        }

        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        // Indices 0 and 1 follow the order of the class's type parameters, T then E.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // The context is set before initPresenter and initView run, so both hooks can rely on
            // it.
            mPresenter.mContext = _mActivity;
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Every view that uses this fragment as its click listener goes back, not just the
        // header's back area.
        _mActivity.onBackPressed();
    }

    private TextView mTitle;

    public void setTitle(String title) {
        // Empty titles are ignored, and so are calls made before onCreateView, because mTitle is
        // still null then.
        if (!StringUtils.isEmpty(title) && mTitle != null) {
            mTitle.setText(title);
        }
    }
}
