package com.ly.common.dialog;

import android.view.View;

public interface DialogOnClickListener {

	/**
	 * 点击左侧按钮事件
	 * 
	 * @param button
	 */
	public void clickLeftButton(View button);

	/**
	 * 点击右侧按钮事件
	 * 
	 * @param button
	 */
	public void clickRightButton(View button);
}
