/*
 * Hosts one LFView at a time inside a white vertical container placed, via top-left margins, in
 * FrameworkManager's shared RelativeLayout. init must run first: it reads screen metrics, builds
 * container and the inner _body, applies default parameters and leaves the form GONE. setLFView
 * swaps content by destroying the previous view, applying the new view's parameters, calling its
 * init and getView, and starting a Handler-driven periodic refresh. Visibility changes play
 * translate animations chosen by integer codes. Touches allow a temporary horizontal drag, and
 * setDoc offsets stacked forms by level.
 */
package com.quarador.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 窗体容器类,装载LFView的视图. 该类实现对view
 * 的装载、view的拖动、移动、缩放等处理
 *
 */

public class Form extends LFView implements View.OnClickListener, View.OnTouchListener {
	/**
	 * container holds _body, which holds the LFView's own view; only container is attached to
	 * mainLayout.
	 */
	private LinearLayout container = null;// 窗体容器
	private LinearLayout _body = null;// 窗体体区容器
	private LFView _fc = null;// 当前装载的LFView

	// 存放页面control的根布局
	private RelativeLayout mainLayout = null;

	// 窗体的内容区视图
	private View bodyContent = null;

	private int winWidth;// 屏幕的宽
	private int winHeight;// 屏幕的高
	/**
	 * setDoc stacks a form at docLeft + level * docSpacing, and a form at level 0 is never moved
	 * by stacking.
	 */
	private int level;// 当前窗体所在层次从0开始的顺寻号

	/**
	 * Pixel margins from the last applied FormParameter. Only left and top become layout margins;
	 * right and bottom only shrink the computed width and height.
	 */
	private int left;// 窗体的左边距,top、right、bottom同理
	private int top;
	private int right;
	private int bottom;

	private int width;// 该Form的宽度
	private int height;// 该Form的高度

	private int docSpacing;// 该Form堆放间距
	private int docLeft;// 该Form的左坐标

	private boolean canMove = true;// 是否可以移动

	private float density = 0;// 当前mobile设备的分辨率参数

	/**
	 * Codes for createAnimation, copied from the current LFView in setLFView.
	 */
	private int showAnimation;
	private int hiddenAnimation;
	private long showAnimationDuration = 500L;
	private long hiddenAnimationDuration = 500L;
	private boolean backKeyClose;

	/**
	 * When false, setVisibility hides the form whatever value it is given; setLFView resets it to
	 * true.
	 */
	private boolean visibleType = true;

	/**
	 * Created lazily in setLFView on the calling thread's Looper. refreshTask is kept across
	 * successive LFViews because it reads _fc on each run.
	 */
	private Handler refreshHandler = null;
	private Runnable refreshTask = null;

	private Context context = null;

	/**
	 * Form构造函数.
	 * 
	 * @param context
	 */
	public Form(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Offsets are fractions of the view's own size. Odd codes slide in from outside: 1 left, 3
	 * top, 5 right, 7 bottom, and 9, 11, 13 and 15 from the top-left, top-right, bottom-right and
	 * bottom-left corners. The next even code slides out toward the same side. Any other code
	 * gives null, which callers treat as clearAnimation.
	 */
	private TranslateAnimation createAnimation(int type) {
		try {
			if (type == 1) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 2) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 3) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 4) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f);
			} else if (type == 5) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 6) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 7) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 8) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			} else if (type == 9) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 10) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f);
			} else if (type == 11) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 12) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f);
			} else if (type == 13) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 14) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			} else if (type == 15) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else if (type == 16) {
				return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * The touch listener is attached for either flag value; only false also cancels any pending
	 * refreshTask.
	 */
	private void setListenersEnabled(boolean select) {
		try {
			if (null != container) {
				container.setOnTouchListener(this);
			}
			if (null != _body) {
				_body.setOnClickListener(null);
			}
			// 停用时，停止定时刷新
			if (!select && null != refreshHandler) {
				refreshHandler.removeCallbacks(refreshTask);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 改变大小
	 *
	 * @param w
	 *            : 要改变的宽度
	 * @param h
	 *            ：要改变的高度
	 */
	public void changeWinSize(int w, int h) {
		// Arguments are pixel deltas added to the current size, e.g. 680x1200 with (-80, 0)
		// becomes 600x1200. refresh then pushes the new size to container and content.
		if (0 == w && 0 == h) {
			return;
		}

		this.width += w;
		this.height += h;

		refresh();// 刷新控件

	}

	/**
	 * 取得窗体的宽度
	 *
	 * @return 窗体的宽度
	 */

	public int getWidth() {
		return this.width;
	}

	/**
	 * 取得窗体的高度
	 *
	 * @return 窗体的高度
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * 设置窗体是否能移动
	 *
	 * @param canMove
	 *            true：能移动，false：不能移动
	 */
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	/**
	 * 取得窗体是否能移动
	 *
	 * @return true：能移动，false：不能移动
	 */
	public boolean getCanMove() {
		return canMove;
	}

	/**
	 * 设置按返回键是否关闭窗口
	 *
	 * @param b
	 *            true：按键时关闭，false：按返回键不关闭
	 */
	@Override
	public void setBackKeyClose(boolean b) {
		backKeyClose = b;
	}

	/**
	 * 取得窗体在"触击返回键"时是否关闭
	 *
	 * @return true：按键时关闭，false：按返回键不关闭
	 */
	@Override
	public boolean getBackKeyClose() {
		return backKeyClose;
	}

	/**
	 * 取得窗体的实际宽度
	 *
	 * @return 窗体的实际宽度
	 */
	public int getFormWidth() {
		return width;
	}

	/**
	 * 取得窗体的实际高度
	 *
	 * @return 窗体的实际高度
	 */
	public int getFormHeight() {
		// Computed from screen height and margins rather than the height field, so it can differ
		// from getHeight after changeWinSize or a fixed-height parameter.
		return winHeight - top - bottom;
	}

	/**
	 * 取得窗体体区的实际宽度
	 *
	 * @return 窗体体区的实际宽度
	 */
	public int getBodyWidth() {
		return width;
	}

	/**
	 * 取得窗体体区的实际高度
	 *
	 * @return 窗体体区的实际高度
	 */
	public int getBodyHeight() {
		return winHeight - top - bottom;
	}

	/**
	 * 取得窗体或LFView所在层次从0开始的顺寻号
	 *
	 * @return 顺寻号.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * 设置窗体或LFView所在层次从0开始的顺寻号
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 重新设置窗体的系统缺省参数
	 */
	public void restForm() {
		// A fresh FormParameter carries FrameworkManager's default margins and width and height 0,
		// so the form goes back to filling the screen inside those margins.
		FormParameter formParams = new FormParameter();
		this.applyParameter(formParams);
	}

	@Override
	public void init() {
		try {
			// 取得mobile当前宽
			winWidth = FrameworkManager.getInstance().getWinwidth();
			// 取得mobile当前高
			winHeight = FrameworkManager.getInstance().getWinheight();
			// 取得mobile当前分辨率
			density = FrameworkManager.getInstance().getDensity();
			// If context or mainLayout is null, no container is built and the remaining steps end
			// in the catch below.
			mainLayout = FrameworkManager.getInstance().getMainLayout();
			// 在主layout，创建页面装载控件容器
			if (null != context && null != mainLayout) {
				container = new LinearLayout(context);
				if (null != container) {
					container.setBackgroundColor(Color.WHITE);
					// 纵向
					container.setOrientation(LinearLayout.VERTICAL);
					_body = new LinearLayout(context);
					if (null != _body) {
						_body.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
						// 纵向
						_body.setOrientation(LinearLayout.VERTICAL);
						container.addView(_body);// 控件装载到主框架容器.
					}
				}
			}
			// Applying parameters after the container exists lets applyParameter size it and
			// attach it to mainLayout.
			FormParameter formParams = new FormParameter();
			this.applyParameter(formParams);// 重新设置窗体的系统缺省参数 应用于框架窗体容器.
			// Forms start hidden and appear only through setVisibility(View.VISIBLE).
			this.container.setVisibility(View.GONE);
			this.setListenersEnabled(true);// 设置所有控制侦听触动事件 停止或激活窗口所有与用户交互的事件侦听
		} catch (Exception ex) {

		}
	}

	@Override
	public void OnDestroy() {
		// 停止窗口所有与用户交互事件
		this.setListenersEnabled(false);
		// The loaded LFView is destroyed first; views are then detached from inner to outer and
		// the container is removed from mainLayout. Pending refresh callbacks were removed above,
		// before the handler reference is dropped.
		if (null != _fc) {
			_fc.OnDestroy();
		}
		_fc = null;
		if (null != _body) {
			_body.removeAllViews();
		}
		if (null != container) {
			container.removeAllViews();
		}
		if (null != mainLayout) {
			mainLayout.removeView(container);
		}
		bodyContent = null;
		container = null;
		mainLayout = null;
		_body = null;
		refreshHandler = null;
		refreshTask = null;
	}

	/**
	 * 设置窗体参数
	 *
	 * @param formParams
	 *            窗体参数传递的对象
	 */
	private void applyParameter(FormParameter formParams) {
		try {
			if (null != formParams) {
				// 从窗体参数传递的对象中获取参数，并赋予窗体。
				left = formParams.getLeft();
				top = formParams.getTop();
				right = formParams.getRight();
				bottom = formParams.getBottom();
				width = formParams.getWidth();
				height = formParams.getHeight();
				docLeft = formParams.getDocLeft();
				docSpacing = formParams.getDocSpacing();
				this.setCanMove(formParams.getCanMove());
			}

			// 计算窗体的长和宽
			winWidth = FrameworkManager.getInstance().getWinwidth();
			winHeight = FrameworkManager.getInstance().getWinheight();// 每次都重新取屏幕宽高
			// Width 0 fills the space between the margins, e.g. screen 720 with left 20 and right
			// 20 gives 680. A negative width means full screen and also zeroes left and right;
			// height follows the same rule.
			if (0 == width) {
				width = winWidth - left - right;// 如果宽为0，自动满屏
			} else if (width < 0) {
				left = 0;// 全屏
				right = 0;
				width = winWidth;
			}
			if (0 == height) {
				height = winHeight - top - bottom;// 如果高为0，自动满屏
			} else if (height < 0) {
				top = 0;
				bottom = 0;
				height = winHeight;
			}

			// 将窗体容器从父框架容器中取出
			if (null == mainLayout) {
				return;
			}
			if (null == container) {
				return;
			}
			// Removing and re-adding puts the container last among mainLayout's children, so it
			// draws above earlier ones; right and bottom margins stay 0.
			mainLayout.removeView(container);
			RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(width, height);// 前两个参数:控件的宽度和高度(可取值:fill_parent,wrap_content,或自定义)
			if (null != clp) {
				clp.setMargins(left, top, 0, 0);
				container.setLayoutParams(clp);
			}
			// 窗体再装载到父框架容器里
			mainLayout.addView(container);
			clp = null;
		} catch (Exception ex) {

		}
	}

	@Override
	public void refreshByTime() {

	}

	/**
	 * 刷新界面样式
	 */
	@Override
	public void refresh() {
		try {
			if (null == mainLayout || null == container) {
				return;
			}
			// Only RelativeLayout params are updated, matching how applyParameter attaches the
			// container.
			if (null != container.getLayoutParams() && container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				// 要改变
				RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) container.getLayoutParams();
				if (null != rp) {
					rp.width = this.width;
					rp.height = this.height;
					rp.setMargins(left, top, 0, 0);
					mainLayout.updateViewLayout(container, rp);
					rp = null;
				}
			}
			// The content is resized to the whole form size, the same LayoutParams setLFView used
			// when adding it.
			if (null != bodyContent && null != _body) {
				// 改变自定义内容区的容量
				_body.updateViewLayout(bodyContent, new LinearLayout.LayoutParams(width, height));
			}
		} catch (Exception exception) {
		}
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public FormParameter getFormParameter() {
		return null;
	}

	@Override
	public LinearLayout getBodyView() {
		return _body;
	}

	public LFView getLFView() {
		return _fc;
	}

	public void setLFView(LFView flv) {
		try {

			visibleType = true;
			if (null != container) {
				container.clearAnimation();
			}

			if (null != flv) {
				// Re-showing the current LFView skips init and getView. It only reloads animation
				// settings and parameters, refreshes the view and restarts the timer.
				if (_fc == flv) {// 再显示
					showAnimation = flv.getShowAnimation();
					hiddenAnimation = flv.getHiddenAnimation();
					showAnimationDuration = flv.getShowAnimationDuration();
					hiddenAnimationDuration = flv.getHiddenAnimationDuration();
					FormParameter formParams = flv.getFormParameter();
					// 重新设置窗体参数
					if (null != formParams) {
						this.applyParameter(formParams);
					}
					_fc.refresh();
					if (refreshHandler != null) {
						refreshHandler.removeCallbacks(refreshTask);
						if (_fc.getRefreshByTime() > 0) {
							refreshHandler.postDelayed(refreshTask, _fc.getRefreshByTime());// 定时刷新
						}
					}
					return;
				}
				// The old view is destroyed and the new parameters applied before the new content
				// is added, so width and height are final when its LayoutParams are built.
				if (null != _fc) {
					_fc.OnDestroy();// 释放窗口已装载的LFView
				}
				FormParameter formParams = flv.getFormParameter();
				// 如果formParams为空，就使用此前的formParams
				// 重新设置窗体参数
				if (null != formParams) {
					this.applyParameter(formParams);
				}

				_fc = flv;
				_fc.setFormLevel(this.level);
				backKeyClose = _fc.getBackKeyClose();
				if (null != _body) {
					_body.removeAllViews();

					// init runs before getView. If getView returns null, _body stays empty and
					// refresh is not called.
					_fc.init();
					showAnimation = flv.getShowAnimation();
					hiddenAnimation = flv.getHiddenAnimation();
					showAnimationDuration = flv.getShowAnimationDuration();
					hiddenAnimationDuration = flv.getHiddenAnimationDuration();
					bodyContent = _fc.getView();
					if (null != bodyContent) {
						_body.addView(bodyContent, new LinearLayout.LayoutParams(width, height));// 自定义显示内容添加进容器
						_fc.refresh();
					}
				}
				// The task re-posts itself every getRefreshByTime() milliseconds while that value
				// is positive. Once the form is GONE, it removes itself and stays stopped until
				// setLFView posts it again.
				if (refreshTask == null) {
					refreshTask = new Runnable() {
						@Override
						public void run() {
							if (null != refreshHandler && null != _fc) {
								if (getVisibility() == View.GONE) {
									refreshHandler.removeCallbacks(refreshTask);
								} else {
									_fc.refreshByTime();
									if (_fc.getRefreshByTime() > 0) {
										refreshHandler.postDelayed(this, _fc.getRefreshByTime());// 定时刷新
									}
								}
							}
						}
					};
				}
				if (refreshHandler == null) {
					refreshHandler = new Handler();
				}
				if (refreshHandler != null) {
					// Removing before posting keeps at most one pending run; calling setLFView
					// twice with a 5000 ms interval still yields a single run 5000 ms later.
					refreshHandler.removeCallbacks(refreshTask);
					if (_fc.getRefreshByTime() > 0) {
						refreshHandler.postDelayed(refreshTask, _fc.getRefreshByTime());// 定时刷新
					}
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 控制显示类型,true则按当前显示,false则隐藏
	 * 
	 * @param b
	 *            :显示事件
	 */
	public void setVisibleType(boolean b) {
		visibleType = b;
	}

	/**
	 * 设置窗口显示状态
	 * 
	 * @param visibility
	 *            显示状态：View.VISIBLE、View.GONE等
	 */
	public void setVisibility(int visibility) {
		try {
			if (null != container) {

				// A false visibleType overrides the argument: the hide animation plays and the
				// container becomes GONE.
				if (!visibleType) {
					TranslateAnimation animation = createAnimation(hiddenAnimation);
					if (null != animation) {
						animation.setDuration(hiddenAnimationDuration);
						container.startAnimation(animation);
					} else {
						container.clearAnimation();
					}
					container.setVisibility(View.GONE);
					return;
				}

				if (visibility == View.VISIBLE) {
					TranslateAnimation animation = createAnimation(showAnimation);
					if (null != animation) {
						animation.setDuration(showAnimationDuration);
						container.startAnimation(animation);
					} else {
						container.clearAnimation();
					}
				} else {
					TranslateAnimation animation = createAnimation(hiddenAnimation);
					if (null != animation) {
						animation.setDuration(hiddenAnimationDuration);
						container.startAnimation(animation);
					} else {
						container.clearAnimation();
					}
				}
				// The animation starts before the visibility change. A null animation from an
				// unknown code clears any running one instead.
				container.setVisibility(visibility);// 设置窗口显示状态
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 取得窗口显示状态
	 *
	 * @return 显示状态：View.VISIBLE、View.GONE等；没有窗体容器时为-1
	 */
	public int getVisibility() {
		if (null == container) {
			// -1 matches no View visibility constant, so checks against VISIBLE or GONE fail
			// before init.
			return -1;
		}
		return container.getVisibility();
	}

	/**
	 * Drag state captured on ACTION_DOWN and reused on each ACTION_MOVE.
	 */
	private float startX1;// 开始按屏幕X坐标
	private float viewLeft;// 窗口左坐标
	private int velocityX;// 拖动时的移距X
	private int width2;// 控件的宽
	private int height2;// 控件的高

	/**
	 * 对触摸事件进行处理
	 * 
	 * @param v
	 *            触摸的视窗口的内容直接对象引用
	 * @param event
	 *            触摸动作的传递对象：动作、时间、位置、触发点等
	 * @return true：已处理该动作；false：未能处理该动作
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!canMove) {
			return false;
		}
		// ACTION_DOWN falls through into ACTION_MOVE, laying the view out at its start with zero
		// offset. Only X follows the finger: down at rawX 100 with viewLeft 20, then a move to
		// 160, gives offset 60 and a left edge of 80. Top and bottom stay at top and winHeight -
		// bottom.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			width2 = v.getWidth();
			height2 = v.getHeight();
			viewLeft = v.getLeft();
			startX1 = event.getRawX();// 原始坐标
			// 按下后继续执行移动处理
		}
		case MotionEvent.ACTION_MOVE: {
			float rawX1 = event.getRawX();// 原始坐标
			velocityX = (int) (rawX1 - startX1);// 移距X
			v.layout((int) (velocityX + viewLeft), top, (int) (width2 + velocityX + viewLeft), winHeight - bottom);
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Release snaps the view back to the stored left, so a drag never changes the saved
			// position; returning true consumes the whole gesture.
			if (left != v.getLeft()) {
				v.layout(left, top, left + width, winHeight - bottom);
			}
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * 关闭窗口并反馈调用函数
	 * 
	 * @param calling
	 *            :true:由应用发出调用关闭时通过<code>LFMsgCall()</code>进行交互调用
	 */
	public void close(boolean calling) {
		if (null != _fc) {
			if (calling) {
				// A null reply allows closing. Otherwise the reply's text goes through
				// Boolean.valueOf, so only "true" in any letter case lets the form close, and
				// anything else cancels.
				Object call = _fc.LFMsgCall(-10);// 窗体被其它方法调用结束“确定”还是“取消”
				if (null != call) {
					boolean canclose = Boolean.valueOf(call.toString());
					if (!canclose) {
						return;
					}
				}
			}
			// Child forms are closed even when calling is false; the form then hides with its
			// hidden animation if it was visible.
			_fc.closeChildForm(calling);
		}
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 移动当前窗体
	 */
	public void move(int leftspan, int topspan) {
		try {
			// Spans accumulate into left and top, e.g. left 20 moved by 30 becomes 50, which
			// refresh and the drag snap-back then use.
			left += leftspan;// X轴的移动距离
			top += topspan;// y轴的移动距离
			if (null != container.getLayoutParams() && container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) container.getLayoutParams();
				if (null != rp) {
					rp.setMargins(left, top, 0, 0);// 分别是距左边距离、距顶边距离、距右边距离、距底部边距离
					mainLayout.updateViewLayout(container, rp);
					rp = null;
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 堆放当前窗体时的效果
	 * 
	 * @param pile
	 *            true:堆放时,false则取消堆放时设置效果
	 */
	public void setDoc(boolean pile) {
		try {
			if (null == container) {
				return;
			}
			// Stacking disables dragging and unstacking re-enables it, even at level 0, whose
			// position is left alone.
			canMove = pile ? false : true;

			if (getLevel() == 0) {// 如果是主界面,则不处理堆放/取消动作
				return;
			}

			if (null != container.getLayoutParams() && container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) container.getLayoutParams();
				if (null != rp) {
					if (pile) {
						// With the FormParameter defaults docLeft 100 and docSpacing 60, level 2
						// stacks at 100 + 2 * 60 = 220 pixels; unstacking restores the saved left.
						rp.setMargins(docLeft + level * docSpacing, top, 0, 0);// 分别是：左边距、上边距、右边距、下边距
					} else {
						rp.setMargins(left, top, 0, 0);// 分别是：左边距、上边距、右边距、下边距
					}
					mainLayout.updateViewLayout(container, rp);
					rp = null;
				}
			}
		} catch (Exception ex) {

		}
	}

}
