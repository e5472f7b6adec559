package com.quarador.android;

/**
 * 包容元素参数类
 *
 */
public class FormParameter {

	private int left;// 窗体的左边距离
	private int top;// 窗体的顶边距离
	private int right;// 窗体的右边距离
	private int bottom;// 窗体的底边距离

	private int width;// 窗体的宽度
	private int height;// 窗体的高度

	private int docLeft;// 窗体堆放时的左边距离
	private int docSpacing;// 窗体堆放时的间距

	private boolean canMove;// 是否可移动
	private float density;// 当前mobile设备的分辨率参数

	/**
	 * 构造函数
	 */
	public FormParameter() {
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
		width = 0;
		height = 0;
		// These stacking defaults are used as given and not scaled by density, unlike values
		// passed to the setters.
		docLeft = 100;
		docSpacing = 60;
		canMove = false;
		// 取得mobile当前分辨率，根据其大小调整左、上、右、下边距，宽度，高度
		density = 1.0f;
		// density must be set before any setter runs, since every setter scales its input by it.
		density = FrameworkManager.getInstance().getDensity();// 系统单例模式
		// 取缺省最初系统参数
		left = FrameworkManager.getInstance().getFormLeft();
		top = FrameworkManager.getInstance().getFormTop();// 设置控件和主窗口的距离
		right = FrameworkManager.getInstance().getFormRight();
		bottom = FrameworkManager.getInstance().getFormBottom();
	}

	/**
	 * 已废弃，不做任何处理
	 *
	 * @param visibleType
	 *            true：显示，false：不显示
	 */
	@Deprecated
	public void setShowtitle(boolean visibleType) {

	}

	/**
	 * 设置窗体是否可以移动
	 *
	 * @param canMove
	 *            true：可移动，false：不可移动
	 */
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	/**
	 * 取得窗体是否可以移动
	 *
	 * @return true：可移动，false：不可移动
	 */
	public boolean getCanMove() {
		return this.canMove;
	}

	/**
	 * 窗体的左边距离
	 *
	 * @return 窗体的左边距离
	 */
	public int getLeft() {
		return left;
	}

	/**
	 * 窗体的左边距离
	 *
	 * @param left
	 *            窗体的左边距离
	 */
	public void setLeft(int left) {
		// Values of 0 or less are ignored and the current left stays; setTop, setRight and
		// setBottom accept any value.
		if (left > 0) {
			this.left = (int) (left * density);
		}
	}

	/**
	 * 窗体的顶边距离
	 *
	 * @return 窗体的顶边距离
	 */
	public int getTop() {
		return top;
	}

	/**
	 * 窗体的顶边距离
	 *
	 * @param top
	 *            窗体的顶边距离
	 */
	public void setTop(int top) {
		// Scaled and truncated: 15 at density 1.5 gives 22.
		this.top = (int) (top * density);
	}

	/**
	 * 窗体的右边距离
	 *
	 * @return 窗体的右边距离
	 */
	public int getRight() {
		return right;
	}

	/**
	 * 窗体的右边距离
	 *
	 * @param right
	 *            窗体的右边距离
	 */
	public void setRight(int right) {
		this.right = (int) (right * density);
	}

	/**
	 * 窗体的底边距离
	 *
	 * @return 窗体的底边距离
	 */
	public int getBottom() {
		return bottom;
	}

	/**
	 * 窗体的底边距离
	 *
	 * @param bottom
	 *            窗体的底边距离
	 */
	public void setBottom(int bottom) {
		this.bottom = (int) (bottom * density);
	}

	/**
	 * 窗体的宽度
	 *
	 * @return 窗体的宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 窗体的宽度
	 *
	 * @param width
	 *            窗体的宽度
	 */
	public void setWidth(int width) {
		// 0 means fill between the margins and any negative means full screen (stored as -1);
		// positive values are scaled, e.g. 300 at 1.5 gives 450.
		this.width = 0;
		if (width < 0) {
			this.width = -1;// 用全屏
		} else if (width > 0) {
			this.width = (int) (width * density);
		}
	}

	/**
	 * 窗体的高度
	 *
	 * @return 窗体的高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 窗体的高度
	 *
	 * @param height
	 *            窗体的高度
	 */
	public void setHeight(int height) {
		// Same encoding as width: 0 fills between the margins, and any negative is stored as -1
		// for full screen.
		this.height = 0;
		if (height < 0) {
			this.height = -1;// 用全屏
		} else if (height > 0) {
			this.height = (int) (height * density);
		}
	}

	/**
	 * 窗体堆放时的左边距离
	 *
	 * @return 窗体堆放时的左边距离
	 */
	public int getDocLeft() {
		return docLeft;
	}

	/**
	 * 窗体堆放时的左边距离
	 *
	 * @param docLeft
	 *            窗体堆放时的左边距离
	 */
	public void setDocLeft(int docLeft) {
		// Only positive values replace the current value.
		if (docLeft > 0) {
			this.docLeft = (int) (docLeft * density);
		}
	}

	/**
	 * 窗体堆放时的间距
	 *
	 * @return 窗体堆放时的间距
	 */
	public int getDocSpacing() {
		return docSpacing;
	}

	/**
	 * 窗体堆放时的间距
	 *
	 * @param docSpacing
	 *            窗体堆放时的间距
	 */
	public void setDocSpacing(int docSpacing) {
		// Only positive values replace the default of 60.
		if (docSpacing > 0) {
			this.docSpacing = (int) (docSpacing * density);
		}
	}

}
