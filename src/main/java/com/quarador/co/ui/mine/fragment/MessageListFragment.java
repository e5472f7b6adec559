/*
 * Shows a static message screen: fixed title, always the empty-state text, no presenter.
 */
package com.quarador.co.ui.mine.fragment;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.ly.common.base.BaseFragment;

public class MessageListFragment extends BaseFragment {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_message_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Set directly rather than loaded, so the no-data text appears every time.
        headTitle.setText("我的消息");
        searchNoDataTv.setText("暂无消息!");
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }
}
