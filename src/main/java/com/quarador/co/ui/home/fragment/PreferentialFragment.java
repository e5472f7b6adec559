/*
 * Builds a titled screen of four tabs, each a PreferentialDetailedFragment with its own flag,
 * paged by a ViewPager that is linked to the TabLayout. Child fragments load their data lazily:
 * onPageScrolled calls initDatas, and each child ignores all but its first call. The back button
 * hands control to the host activity's back handling.
 */
package com.quarador.co.ui.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.home.adapter.PreferentialVPAdapter;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PreferentialFragment extends BaseFragment<HomePresenter,HomeModel>
        implements ViewPager.OnPageChangeListener {
    @Bind(R.id.head_title)
    TextView title;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPage;

    private List<String> mTitles;
    private List<Fragment> list;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_preferential;
    }

    public static PreferentialFragment newInstance() {
        return new PreferentialFragment();
    }

    /**
     * Nothing is wired because this fragment sends no requests itself; each child tab does its
     * own.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        title.setText("优惠活动");
        initTablyout();
    }

    @OnClick(R.id.head_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The switch only handles the back button, the single view bound to this method.
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
        }
    }

    private void initTablyout() {

        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("免费");
        mTitles.add("工时费折扣");
        mTitles.add("其他");

        list = new ArrayList<>();
        // The order of this list must match mTitles: index 0 "全部" uses flag "", then "1", "2" and
        // "3" follow their titles.
        PreferentialDetailedFragment allFragment = PreferentialDetailedFragment.newInstance("");
        PreferentialDetailedFragment freeFragment = PreferentialDetailedFragment.newInstance("1");
        PreferentialDetailedFragment discountFragment = PreferentialDetailedFragment.newInstance("2");
        PreferentialDetailedFragment otherFragment = PreferentialDetailedFragment.newInstance("3");
        list.add(allFragment);
        list.add(freeFragment);
        list.add(discountFragment);
        list.add(otherFragment);

        PreferentialVPAdapter adapter = new PreferentialVPAdapter(getChildFragmentManager(), list, mTitles);
        if (mViewPage != null) {
            mViewPage.setAdapter(adapter);
            // A limit equal to the tab count keeps all four fragments, and their loaded lists,
            // alive while switching tabs.
            mViewPage.setOffscreenPageLimit(mTitles.size());
            mViewPage.addOnPageChangeListener(this);
        }
        mViewPage.setCurrentItem(0);
        mTablayout.setupWithViewPager(mViewPage);

    }

    /**
     * Called many times per swipe with the index of the leftmost visible page. Calling initDatas
     * each time costs nothing after that fragment's first load.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          ((PreferentialDetailedFragment) list.get(position)).initDatas();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
