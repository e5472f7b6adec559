/*
 * Builds and configures a SpinerPopWindow, then shows it below view at the anchor's width and
 * returns it so the caller can keep or dismiss it.
 */
package com.ly.common.dialog;

import android.content.Context;
import android.view.View;

import java.util.List;

public class DropDownListDialog {
	public static SpinerPopWindow showSelectPopWindow(Context context,  List<String> dataList, AbstractSpinerAdapter.IOnItemSelectListener listener,View view,boolean isWarpConent){
		SpinerPopWindow mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.setWarpContent(isWarpConent);
		mSpinerPopWindow.refreshData(dataList, 0);
		mSpinerPopWindow.setItemListener(listener);
		// getWidth is 0 until the anchor has been laid out, so call this after layout.
		mSpinerPopWindow.setWidth(view.getWidth());
		mSpinerPopWindow.setView(view);
		mSpinerPopWindow.showAsDropDown(view);
		return mSpinerPopWindow;
	}
}
