/*
 * Builds a tab-style pager: a row of switch buttons plus a sliding underline above (or a button
 * row below) a JazzyViewPager whose pages are supplied by FragmentView objects. Callers add
 * SwitchBtnParam entries and set options, then call createView, which builds the layout skeleton,
 * the pager and the per-page arrays. The buttons and the underline width are only built on the
 * first onDraw, once the real width is known. Page changes flow from the pager into
 * onPageSelected, which moves the underline, recolors the buttons and notifies the optional
 * listener. OnDestroy runs the fragment teardown callbacks and drops every reference.
 */
package com.quarador.android.widget.lviewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LViewPager extends LinearLayout implements ViewPager.OnPageChangeListener{
	/**
	 * Created in initView; all page switching (button clicks, refresh, setViewPagerCurrentItem)
	 * goes through it.
	 */
	private JazzyViewPager jazzyViewPager = null;
	
	private Context context = null;
	
	private LinearLayout mainLayout = null;
	/**
	 * Holds the button row and the underline; only built when showHeart is true.
	 */
	private LinearLayout heartLayout = null;//上部控件
	private LinearLayout footerLayout = null;//下部控件
	private LinearLayout btnLayout = null;//按钮容器
	/**
	 * Moving underline; sized in onDraw and animated in onPageSelected. It stays null when buttons
	 * are shown at the bottom.
	 */
	private TextView text_line = null;
	
	/**
	 * Read by initView and onDraw, so it must be set before createView is called.
	 */
	private boolean showHeart = true;//true上部显示，false下部显示
	
	/**
	 * One entry per page. Its size gives the page count, the button count and the divisor for the
	 * tab width.
	 */
	private List<SwitchBtnParam> switchBtnList = null;
	
	/**
	 * Width in px of one tab, 0 until the first onDraw computes it. Its value being greater than 0
	 * is what stops the buttons from being built twice.
	 */
	private int width = 0;
	
	/**
	 * Page providers taken from switchBtnList in initView; the index equals the page position.
	 */
	private FragmentView[] fragmentLFViews = null;
	
	/**
	 * Page whose button is currently highlighted; starts at 0 to match the button built as
	 * selected in addSwitchBtn.
	 */
	private int currentPage = 0;
	private int nextPage = -1;
	
	/**
	 * Text and image views of each built button, appended in the order the buttons are built;
	 * setUI looks them up by page position.
	 */
	private List<ItemChildView> itemChildViews = null;
	
	private int moveLineHeght = 3;//单位dp
	private int moveLineColor = Color.parseColor("#0000FF");
	
	private int bgColor = Color.parseColor("#77000000");

	private OnCurrentViewPagerSelectedListener currentViewPagerSelectedListener;
	
	//记录视图是否初始化，为了实现懒加载功能使用
	private boolean[] isCreate = null;

	//记录页面级别使用
	private int level = -1; 
	//是否显示顶部按钮区域
	private boolean isShowTitleLayout = true;
	
	public LViewPager(Context context) {
		// The super call runs the field initializers first, so switchBtnList is still null here
		// and a new list is created.
		super(context);
		
		setWillNotDraw(false);//按钮在onDraw中创建，必须开启绘制
		
		this.context = context;
		
		if(switchBtnList == null)
			switchBtnList = new ArrayList<SwitchBtnParam>();
		else
			switchBtnList.clear();
		
		// Only creates the root container; the pager itself is not built until createView.
		init();
		
	}

	public LViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setWillNotDraw(false);//按钮在onDraw中创建，必须开启绘制
		
		this.context = context;
		if(switchBtnList == null)
			switchBtnList = new ArrayList<SwitchBtnParam>();
		else
			switchBtnList.clear();
		
		init();
	}
	
	public LViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setWillNotDraw(false);//按钮在onDraw中创建，必须开启绘制
		
		this.context = context;
		if(switchBtnList == null)
			switchBtnList = new ArrayList<SwitchBtnParam>();
		else
			switchBtnList.clear();
		
		init();
	}
	
	/**
	 * Returns the live list, so changes made through it affect the page count seen by the adapter.
	 */
	public List<SwitchBtnParam> getSwitchBtnList() {
		return switchBtnList;
	}
	
	public JazzyViewPager getJazzyViewPager(){
		return jazzyViewPager;
	}
	
	//设置是否显示顶部按钮区域
	public void setShowTitleLayout(boolean isShowTitleLayout){
		this.isShowTitleLayout = isShowTitleLayout;
	}
	
	public void setLevel(int level){
		this.level = level;
	}
	
	
	public void setCurrentViewPagerSelectedListener(OnCurrentViewPagerSelectedListener currentViewPagerSelectedListener){
		this.currentViewPagerSelectedListener = currentViewPagerSelectedListener;
	}
	
	public int getBgColor() {
		return bgColor;
	}
	
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
	
	public int getMoveLineColor() {
		return moveLineColor;
	}
	
	public void setMoveLineColor(int moveLineColor) {
		this.moveLineColor = moveLineColor;
	}
	
	public int getMoveLineHeght() {
		return moveLineHeght;
	}
	
	public void setMoveLineHeght(int moveLineHeght) {
		this.moveLineHeght = moveLineHeght;
	}
	
	public void setShowHeart(boolean showHeart) {
		this.showHeart = showHeart;
	}
	
	/**
	 * 设置按钮
	 * @param btnParam
	 */
	public void addSwitchBtn(SwitchBtnParam btnParam ){
		if(switchBtnList!=null){
			switchBtnList.add(btnParam);
		}
		
	}
	
	/**
	 * 初始化
	 */
	public void init(){
		// Creates the root vertical LinearLayout that every later section (header, pager, footer)
		// is added into.
		if(itemChildViews == null)
			itemChildViews = new ArrayList<ItemChildView>();
		else
			itemChildViews.clear();

		mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 创建视图
	 */
	public void createView(){

		fragmentLFViews = null;

		initView();
	}
	
	/**
	 * Adds, in order, the header (if showHeart), the pager with weight 1 so it takes the remaining
	 * height, and the footer (if not showHeart). The header and footer are exclusive, so btnLayout
	 * always ends up in exactly one of them.
	 */
	private void initView() {
		if(context != null){
			
			// 上部显示颜色
			if (showHeart) {
				heartLayout = new LinearLayout(context);
				heartLayout.setBackgroundColor(bgColor);
				heartLayout.setOrientation(LinearLayout.VERTICAL);	
				if(mainLayout!=null){
					mainLayout.addView(heartLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
				
				btnLayout = new LinearLayout(context);
				
				if(heartLayout!=null){
					heartLayout.addView(btnLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
				
				// Hiding only sets GONE, so the buttons and underline are still built and updated
				// while hidden.
				if(!isShowTitleLayout)
				{
					heartLayout.setVisibility(View.GONE);
				}
				else
				{
					heartLayout.setVisibility(View.VISIBLE);
				}

				// 底部线条
				RelativeLayout lineLayout = new RelativeLayout(context);
				if(heartLayout!=null){
					LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					signParams.setMargins(0, com.quarador.android.util.Util.dip2px(context, 0), 0, 0);
					heartLayout.addView(lineLayout, signParams);
				}

				text_line = new TextView(context);
				text_line.setBackgroundColor(moveLineColor);
				// This fixed id lets the 1dp base line below be placed under the underline with
				// RelativeLayout.BELOW.
				text_line.setId(123456789);
				if(lineLayout!=null){
					lineLayout.addView(text_line);
				}

				// Full-width 1dp line drawn under the moving underline, in the same color.
				TextView textView = new TextView(context);
				textView.setBackgroundColor(moveLineColor);
				if(lineLayout!=null){
					RelativeLayout.LayoutParams TextView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, com.quarador.android.util.Util.dip2px(context, 1));
					TextView.addRule(RelativeLayout.BELOW, 123456789);
					lineLayout.addView(textView, TextView);
				}
			}
			
			
			// 左右滑动的是一个list，所以适配器需要各自的适配器
			jazzyViewPager = new JazzyViewPager(context);
			jazzyViewPager.setAdapter(new MainAdapter());
			// Gap of 30 px between pages while swiping.
			jazzyViewPager.setPageMargin(30);
			jazzyViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
			jazzyViewPager.setOnPageChangeListener(this);
			if(mainLayout!=null){
				LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.weight = 1;
				mainLayout.addView(jazzyViewPager, layoutParams);
			}
			
			// 下部显示颜色
			if (!showHeart) {
				footerLayout =  new LinearLayout(context);
				footerLayout.setBackgroundColor(bgColor);
				footerLayout.setOrientation(LinearLayout.HORIZONTAL);
				if(mainLayout!=null){
					mainLayout.addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
				
				btnLayout = new LinearLayout(context);
				if(footerLayout!=null){
					footerLayout.addView(btnLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
			
			// With no buttons added, fragmentLFViews and isCreate stay null. The adapter count is
			// then 0, so instantiateItem is never asked for a page.
			if(switchBtnList!=null && switchBtnList.size()>0){
				fragmentLFViews = new FragmentView[switchBtnList.size()];
				isCreate = new boolean[switchBtnList.size()];
				for (int i = 0; i < fragmentLFViews.length; i++) {
					fragmentLFViews[i] = switchBtnList.get(i).getFragmentView();
					isCreate[i] = false;//初始化为未创建过
				}
			}
			
		}
	}
	
	/**
	 * Parsed with Color.parseColor each time a button is built, so a malformed string throws
	 * IllegalArgumentException during onDraw.
	 */
	private String mBtnLayoutBackColor = "#F3F2F2";//默认灰色背景
	/**
	 * 0 means the button uses MATCH_PARENT height; any other value is a height in px.
	 */
	private int mBtnLayoutHeight = 0;//默认高度自适应，单位为px
	/**
	 * 设置按钮区域背景颜色
	 * @param colorString
	 */
    public void setBtnLayoutBackColor(String colorString){
    	this.mBtnLayoutBackColor = colorString;
    }
    /**
     * 设置buttonlayout高度（单位为px）
     * @param px
     */
    public void setBtnLayoutHeight(int px){
    	mBtnLayoutHeight = px;
    }
	
	/**
	 * Builds one button for the given page position and appends it to btnLayout. It is called from
	 * onDraw only after width is known, because the button width is set to width.
	 */
	private void addSwitchBtn(SwitchBtnParam switchBtnParam, int position) {
		if(switchBtnParam != null){
			
			ItemChildView itemChildView = new ItemChildView();
			LinearLayout.LayoutParams layoutParams = null;
			TextView imgView = null;
			TextView titleView = null;

			// Gravity value giving where the image sits relative to the title; it picks both the
			// orientation and the child order below.
			int betweent = switchBtnParam.getImgToTitle();

			LinearLayout itemView = new LinearLayout(context);
			
			itemView.setGravity(Gravity.CENTER);
			if (betweent == Gravity.TOP || betweent == Gravity.BOTTOM) {
				itemView.setOrientation(LinearLayout.VERTICAL);
			}else if(betweent == Gravity.LEFT || betweent == Gravity.RIGHT){
				itemView.setOrientation(LinearLayout.HORIZONTAL);
			}
			
			// The image is shown only when both normal and selected resource ids are positive;
			// otherwise the button is text only.
			if (switchBtnParam.getNormalImg() > 0 && switchBtnParam.getSelectedImg() > 0) {
				imgView = new TextView(context);
				// Position 0 starts in the selected state, matching currentPage = 0.
				if (position == 0) {
					imgView.setBackgroundResource(switchBtnParam.getSelectedImg());
				} else {
					imgView.setBackgroundResource(switchBtnParam.getNormalImg());
				}

				itemChildView.setImageView(imgView);
				
			}

			// A null or empty title gives an image-only button.
			if (switchBtnParam.getTitle() != null && !"".equals(switchBtnParam.getTitle())) {
				titleView = new TextView(context);
				titleView.setPadding(
						switchBtnParam.getTitlePaddingLeft() > 0 ? com.quarador.android.util.Util.dip2px(context, 
								switchBtnParam.getTitlePaddingLeft()) : 0,
						switchBtnParam.getTitlePaddingTop() > 0 ? com.quarador.android.util.Util.dip2px(context, 
								switchBtnParam.getTitlePaddingTop()) : 0,
						switchBtnParam.getTitlePaddingRight() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getTitlePaddingRight()) : 0,
						switchBtnParam.getTitlePaddingBottom() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getTitlePaddingBottom()) : 0);
				titleView.setText(switchBtnParam.getTitle());
				titleView.setTextSize(switchBtnParam.getTitleSize());

				if (position == 0)
					titleView.setTextColor(switchBtnParam.getSelectedTitleColor());
				else
					titleView.setTextColor(switchBtnParam.getNormalTitleColor());
				
				itemChildView.setTextView(titleView);

			}
			
			// TOP and LEFT put the image first, BOTTOM and RIGHT put the title first. Any other
			// gravity adds neither view, so the button is empty, although it is still clickable
			// and still recorded.
			switch (betweent) {
			case Gravity.TOP:
			case Gravity.LEFT:
				if (imgView != null) {
					// Image size and margins are given in dp and converted; a value of 0 or below
					// means WRAP_CONTENT for the size and 0 for a margin.
					layoutParams = new LinearLayout.LayoutParams(switchBtnParam.getImgWidth() > 0 ? com.quarador.android.util.Util.dip2px(
									context, switchBtnParam.getImgWidth()) : LinearLayout.LayoutParams.WRAP_CONTENT,
							switchBtnParam.getImgHeight() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgHeight()) : LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(
							switchBtnParam.getImgMarginLeft() > 0 ? com.quarador.android.util.Util.dip2px(context, 
									switchBtnParam.getImgMarginLeft()) : 0,
									switchBtnParam.getImgMarginTop() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgMarginTop()) : 0, 
									switchBtnParam.getImgMarginRight() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgMarginRight()) : 0,
									switchBtnParam.getImgMarginBottom() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgMarginBottom()) : 0);
					itemView.addView(imgView, layoutParams);
				}
				
				if(titleView != null){
					itemView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				break;
			case Gravity.BOTTOM:
			case Gravity.RIGHT:
				if(titleView != null)
					itemView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				if (imgView != null) {
					layoutParams = new LinearLayout.LayoutParams(switchBtnParam.getImgWidth() > 0 ? 
							com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgWidth()) : 
								LinearLayout.LayoutParams.WRAP_CONTENT,
								switchBtnParam.getImgHeight() > 0 ? 
										com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgHeight()) : 
											LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(switchBtnParam.getImgMarginLeft() > 0 ? com.quarador.android.util.Util.dip2px(context, 
									switchBtnParam.getImgMarginLeft()) : 0, 
									switchBtnParam.getImgMarginTop() > 0 ? com.quarador.android.util.Util.dip2px(context, 
											switchBtnParam.getImgMarginTop()) : 0, 
											switchBtnParam.getImgMarginRight() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgMarginRight()) : 0, 
													switchBtnParam.getImgMarginBottom() > 0 ? com.quarador.android.util.Util.dip2px(context, switchBtnParam.getImgMarginBottom()) : 0);
					itemView.addView(imgView, layoutParams);
				}

				break;
			default:
				break;
			}

			if(itemChildViews != null)
				itemChildViews.add(itemChildView);
			// The position stored as the tag is what the click handler reads to switch the pager.
			itemView.setTag(position);
			
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getTag() != null)
						jazzyViewPager.setCurrentItem((Integer)v.getTag());
				}
			});
			
			if(btnLayout != null){
				if(mBtnLayoutHeight==0)//自适应
				{
					btnLayout.addView(itemView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
				}
				else
				{
					btnLayout.addView(itemView, new LayoutParams(width, mBtnLayoutHeight));
				}
				//设置按钮区域背景
				btnLayout.setBackgroundColor(Color.parseColor(mBtnLayoutBackColor));
			}
			
		}
	}
	
	/**
	 * Clears the highlight on currentPage and then sets it on item. It relies on currentPage still
	 * holding the old page, which is why onPageSelected updates currentPage only after calling
	 * this.
	 */
	public void setSelectedItem(Integer item){
		if(item != null){
			setUI(currentPage, false);
			setUI(item, true);
		}
	}
	
	/**
	 * Swaps the image background and title color between the selected and normal values from the
	 * SwitchBtnParam. An index outside either list is ignored, so calling this before onDraw has
	 * built the buttons does nothing.
	 */
	public void setUI(int index, boolean isSelected){
		if(itemChildViews != null && switchBtnList != null && switchBtnList.size() > index){
			if(switchBtnList.get(index) != null && itemChildViews.size() > index){
				ItemChildView itemChildView = itemChildViews.get(index);
				
				if(itemChildView != null){
					
					if(itemChildView.getImageView() != null){
						if (isSelected) {
							itemChildView.getImageView().setBackgroundResource(switchBtnList.get(index).getSelectedImg());
						} else {
							itemChildView.getImageView().setBackgroundResource(switchBtnList.get(index).getNormalImg());
						}
					}
					
					if(itemChildView.getTextView() != null){
						if (isSelected) {
							itemChildView.getTextView().setTextColor(switchBtnList.get(index).getSelectedTitleColor());
						} else {
							itemChildView.getTextView().setTextColor(switchBtnList.get(index).getNormalTitleColor());
						}
					}
				}
			}
		}
	}
	
	public void refresh(){
		if(jazzyViewPager != null){
			jazzyViewPager.setCurrentItem(0);
		}
	}
	
	/**
	 * Unlike setViewPagerCurrentItem, this does not check the range against the page count.
	 */
	protected void setViewPageCurrentItem(Integer item) {
		if (item != null && jazzyViewPager != null)
			jazzyViewPager.setCurrentItem(item);
	}
	
	/**
	 * For each page it calls onDestroyView, onStop, then OnDestroy, and afterwards nulls every
	 * reference. After this the view cannot build or switch pages: addSwitchBtn does nothing and
	 * onDraw skips the button build.
	 */
	public void OnDestroy() {
		if (fragmentLFViews != null) {
			for (int i = 0; i < fragmentLFViews.length; i++) {
				if(fragmentLFViews[i] != null){
					//增加相关的页面函数的回调
					fragmentLFViews[i].onDestroyView();
					fragmentLFViews[i].onStop();
					fragmentLFViews[i].OnDestroy();
				}
			}
		}
		
		fragmentLFViews = null;
		mainLayout = null;
		heartLayout = null;
		btnLayout = null;
		text_line = null;
		jazzyViewPager = null;
		footerLayout = null;
		context = null;
		
		showHeart = true;

		switchBtnList = null;
		itemChildViews = null;
		currentViewPagerSelectedListener = null;
		
	}
	
	/**
	 * Serves the FragmentView pages to the pager. A page's views may be created and destroyed many
	 * times as the pager recycles them, but its onCreate and onStart run only once.
	 */
	private class MainAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup parent, int position) {
			
			View view = null;
			
			//判断视图是否已经创建，是则不创建了只是显示，否则创建，并且把该状态值设置为已创建
			if(isCreate!=null)
			{
				// isCreate gives lazy, one-time setup: onCreate and onStart run the first time a
				// page is shown. onCreateView runs on every instantiation, because destroyItem
				// removes the previous view.
				if(!isCreate[position])
				{
					fragmentLFViews[position].onCreate();
					fragmentLFViews[position].onStart();
					isCreate[position] = true;
				}
				view = fragmentLFViews[position].onCreateView(context);//得到返回的view
				//加入容器
				parent.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// Registers the view with JazzyViewPager so its transition effects and destroyItem
				// can find it by position.
				jazzyViewPager.setObjectForPosition(view, position);
				
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			//利用JazzyViewPager来移除当前view
			container.removeView(jazzyViewPager.findViewFromObject(position));
			
			if(fragmentLFViews != null && fragmentLFViews[position] != null)
				fragmentLFViews[position].onDestroyView();
		}

		@Override
		public int getCount() {
			// Uses the button list size, so fragmentLFViews must have been built from that same
			// list for the positions to line up.
			return switchBtnList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			
			// JazzyViewPager may wrap page views in an OutlineContainer; the real page is then its
			// first child.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(currentViewPagerSelectedListener != null)
			currentViewPagerSelectedListener.onViewPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(currentViewPagerSelectedListener != null)
			currentViewPagerSelectedListener.onViewPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// Stored in nextPage so the animation below can use both the old and the new page before
		// currentPage is overwritten.
		nextPage = position;
		
		if(currentViewPagerSelectedListener != null)
			currentViewPagerSelectedListener.onViewPageSelected(position);
		
		if (showHeart && text_line!=null) {
			// Slides the underline from the old tab to the new one. For example, with width 270
			// and moving from page 1 to page 3, it goes from x=270 to x=810. fillAfter keeps it at
			// the end position, and the 10 ms duration makes the move almost immediate.
			TranslateAnimation animation = new TranslateAnimation(width * currentPage,
					width * nextPage, 0, 0);
			if(animation != null){
				animation.setDuration(10);
				animation.setFillAfter(true);
				text_line.startAnimation(animation);
			}
		}

		setSelectedItem(position);
		currentPage = nextPage;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		//首次绘制时按宽度均分并创建按钮
		if(width <= 0 && switchBtnList != null && switchBtnList.size() > 0){
		    width = getWidth()/switchBtnList.size();
			
			if(showHeart){
				// The underline spans one tab. Its height is moveLineHeght in dp, falling back to
				// 3dp when the value is 0 or below.
				RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
						width,
						com.quarador.android.util.Util.dip2px(context,
								moveLineHeght > 0 ? moveLineHeght : 3));
				text_line.setLayoutParams(linearParams);
			}
			
			if (switchBtnList != null && switchBtnList.size() > 0) {
				for (int i = 0; i < switchBtnList.size(); i++) {
					this.addSwitchBtn(switchBtnList.get(i), i);
				}
			}
		}
		
		super.onDraw(canvas);
	}
	
	/**
	 * Ignores negative indexes and indexes beyond the page array, and does nothing before
	 * createView or after OnDestroy.
	 */
	public void setViewPagerCurrentItem(int index){
		if(index >= 0 && fragmentLFViews != null && fragmentLFViews.length > index){
			if(jazzyViewPager != null){
				jazzyViewPager.setCurrentItem(index);
			}
		}
	}
}
