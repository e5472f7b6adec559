package com.quarador.android.widget.lviewpage;

/**
 * LViewPager 的页面切换回调, passed on from its ViewPager.OnPageChangeListener.
 */
public interface OnCurrentViewPagerSelectedListener {
	void onViewPageScrollStateChanged(int state);

	void onViewPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	void onViewPageSelected(int position);
}
