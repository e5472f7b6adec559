package com.quarador.android;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可装载到窗体(Form)中的视图基类. Not an android View: Form, itself an LFView, keeps its own
 * width, height and visibility. A subclass builds its view in init() and hands it out in getView().
 */
public abstract class LFView {
	protected Context context = null;

	protected int showAnimation = 0;// 显示动画类型1..16，其它值无动画
	protected int hiddenAnimation = 0;// 隐藏动画类型
	protected long showAnimationDuration = 500L;
	protected long hiddenAnimationDuration = 500L;
	protected long refreshByTime = 0;// 定时刷新间隔(毫秒)，<=0 不刷新

	private boolean backKeyClose = false;
	private boolean childView = false;
	private int formLevel = -1;// 所在窗体的层次
	private int childFormLevel = -1;// 子窗体的层次，-1 表示没有子窗体

	public LFView(Context context) {
		this.context = context;
	}

	/** 创建视图，在 getView 之前调用 */
	public abstract void init();

	public abstract View getView();

	/** @return 窗体参数，null 表示沿用当前参数 */
	public abstract FormParameter getFormParameter();

	public abstract void refresh();

	/** 定时刷新，间隔见 getRefreshByTime */
	public abstract void refreshByTime();

	public abstract LinearLayout getBodyView();

	public abstract void OnDestroy();

	public void setBackKeyClose(boolean b) {
		backKeyClose = b;
	}

	public boolean getBackKeyClose() {
		return backKeyClose;
	}

	public int getShowAnimation() {
		return showAnimation;
	}

	public int getHiddenAnimation() {
		return hiddenAnimation;
	}

	public long getShowAnimationDuration() {
		return showAnimationDuration;
	}

	public long getHiddenAnimationDuration() {
		return hiddenAnimationDuration;
	}

	public long getRefreshByTime() {
		return refreshByTime;
	}

	public void setFormLevel(int level) {
		formLevel = level;
	}

	public void setChildFormLevel(int level) {
		childFormLevel = level;
	}

	public void setChildView(boolean b) {
		childView = b;
	}

	/**
	 * 窗体间的消息调用. Id -10 asks whether the form may close: null or a reply whose text is
	 * "true" allows it. The base view answers null to every id.
	 */
	public Object LFMsgCall(int id, Object... args) {
		return null;
	}

	/** 关闭子窗体 */
	public void closeChildForm(boolean notify) {
		if (childFormLevel > formLevel) {
			FrameworkManager.getInstance().closeForm(childFormLevel, notify);
		}
	}

	/** 标题栏右侧按钮区域; forms have no title bar, so there is none. */
	public LinearLayout getTitlebuttonContentView() {
		return null;
	}

	/** 是否显示标题栏的切换按钮; forms have no title bar, so this has nothing to show. */
	public void setShowSwitchButton(boolean showSwitchButton) {
	}
}
