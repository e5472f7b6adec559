package com.quarador.co.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the offer screen: one fragment per tab, titled by the title at the same index.
 */
public class PreferentialVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> titles;

    public PreferentialVPAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The TabLayout takes its tab texts from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
