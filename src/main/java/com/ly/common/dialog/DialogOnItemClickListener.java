package com.ly.common.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {

	/**
	 * 点击列表项事件
	 * 
	 * @param button
	 * @param position
	 */
	public void onItemClick(Button button, int position);
}
