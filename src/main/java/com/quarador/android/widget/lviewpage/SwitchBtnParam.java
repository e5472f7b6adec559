package com.quarador.android.widget.lviewpage;

import android.graphics.Color;
import android.view.Gravity;

/**
 * LViewPager 切换按钮参数: the page a button shows and how the button looks. Sizes are in dp.
 * A subclass sets the fields it needs; the rest keep the defaults below.
 */
public class SwitchBtnParam {
	protected FragmentView fragmentView = null;// 页面
	protected int imgToTitle = Gravity.TOP;// 图片相对标题的位置: Gravity.TOP/BOTTOM/LEFT/RIGHT
	protected int normalImg = 0;// 未选中图片资源id，0 为无
	protected int selectedImg = 0;// 选中图片资源id，0 为无
	protected String title = null;// 标题
	protected float titleSize = 14f;// 标题字号(sp)
	protected int normalTitleColor = Color.DKGRAY;// 未选中标题颜色
	protected int selectedTitleColor = Color.BLUE;// 选中标题颜色
	protected int titlePaddingLeft = 0;// 标题内边距(dp)
	protected int titlePaddingTop = 0;
	protected int titlePaddingRight = 0;
	protected int titlePaddingBottom = 0;
	protected int imgWidth = 0;// 图片宽高(dp)，0 为自适应
	protected int imgHeight = 0;
	protected int imgMarginLeft = 0;// 图片外边距(dp)
	protected int imgMarginTop = 0;
	protected int imgMarginRight = 0;
	protected int imgMarginBottom = 0;

	public FragmentView getFragmentView() {
		return fragmentView;
	}

	public int getImgToTitle() {
		return imgToTitle;
	}

	public int getNormalImg() {
		return normalImg;
	}

	public int getSelectedImg() {
		return selectedImg;
	}

	public String getTitle() {
		return title;
	}

	public float getTitleSize() {
		return titleSize;
	}

	public int getNormalTitleColor() {
		return normalTitleColor;
	}

	public int getSelectedTitleColor() {
		return selectedTitleColor;
	}

	public int getTitlePaddingLeft() {
		return titlePaddingLeft;
	}

	public int getTitlePaddingTop() {
		return titlePaddingTop;
	}

	public int getTitlePaddingRight() {
		return titlePaddingRight;
	}

	public int getTitlePaddingBottom() {
		return titlePaddingBottom;
	}

	public int getImgWidth() {
		return imgWidth;
	}

	public int getImgHeight() {
		return imgHeight;
	}

	public int getImgMarginLeft() {
		return imgMarginLeft;
	}

	public int getImgMarginTop() {
		return imgMarginTop;
	}

	public int getImgMarginRight() {
		return imgMarginRight;
	}

	public int getImgMarginBottom() {
		return imgMarginBottom;
	}
}
