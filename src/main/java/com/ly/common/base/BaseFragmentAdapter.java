/*
 * Feeds a ViewPager from a list of fragments: the pager asks getItem for each position and
 * getCount for the number of pages.
 */
package com.ly.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept as given, not copied, so its size and order decide the pages.
     */
    private final List<Fragment> fragmentList;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
