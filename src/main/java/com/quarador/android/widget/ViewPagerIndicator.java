/*
 * Draws a horizontal row of dots, one per page, with a second paint marking the current page.
 * Callers call setViewPagerChange with a page and an offset while scrolling, or setViewPagerSelect
 * when a page settles. Both store state and invalidate, and onDraw places the marker from page
 * plus offset. onMeasure sizes the view from the dot count and radius unless the parent gives an
 * exact size. Nothing is drawn when there are fewer than two dots.
 */
package com.quarador.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarador.android.util.Util;

public class ViewPagerIndicator extends View {

	private Context context = null;
	
	/**
	 * The position setters reject any page outside 0 to count-1.
	 */
	private int 			count = 3;
	//半径
	private int 			mRadius = 5;
	/**
	 * Fraction of the way from mCurrentPage toward the next page, added to it when placing the
	 * marker.
	 */
	private float			mPageOffset = 0;
	private int 			mCurrentPage = 0;
	private int 			mSnapPage = 0;
	/**
	 * Used for every page dot, and changed by setIconColor and setIconStyle.
	 */
	private Paint 			mPaintPageFillAndStroke;
	/**
	 * Used for the marker drawn over the current dot, and changed by setmIconColor and
	 * setmIconStyle.
	 */
	private Paint			mPaintPageFill;
	
	public ViewPagerIndicator(Context context) {
		super(context);
		this.context = context;
		
		initView();
	}
	
	public ViewPagerIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		initView();
	}
	
	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		
		initView();
	}
	
	/**
	 * The current page is not checked against the new count here; only later position calls use
	 * it.
	 */
	public void setCount(int count)
	{
		this.count = count;
		invalidate();
	}
	
	public void setmRadius(int mRadius) {
		this.mRadius =  Util.dip2px(context, mRadius);
		invalidate();
	}
	
	public void setIconColor(int iconColor)
	{
		if(mPaintPageFillAndStroke != null)
			this.mPaintPageFillAndStroke.setColor(iconColor);
		invalidate();
	}
	
	public void setmIconColor(int mIconColor) {
		if(mPaintPageFill != null)
			this.mPaintPageFill.setColor(mIconColor);
		invalidate();
	}
	
	public void setIconStyle(Paint.Style iconStyle)
	{
		if(mPaintPageFillAndStroke != null)
			this.mPaintPageFillAndStroke.setStyle(iconStyle);
		invalidate();
	}
	
	public void setmIconStyle(Paint.Style mIconStyle) {
		if(mPaintPageFill != null)
			this.mPaintPageFill.setStyle(mIconStyle);
		invalidate();
	}
	
	/**
	 * These defaults give grey dots with a light grey marker.
	 */
	private void initView()
	{
        mPaintPageFillAndStroke = new Paint();
        mPaintPageFillAndStroke.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintPageFillAndStroke.setAntiAlias(true);
        mPaintPageFillAndStroke.setColor(Color.GRAY);

        mPaintPageFill = new Paint();
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setAntiAlias(true);
        mPaintPageFill.setColor(Color.LTGRAY);
	}

	@Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        // Zero or one page shows nothing, as does a radius of zero or less.
	        if (count <= 1 || mRadius <= 0) {
	            return;
	        }
	        int longSize = getWidth();
	        int longPaddingBefore = getPaddingLeft();
	        int longPaddingAfter = getPaddingRight();
	        int shortPaddingBefore = getPaddingTop();
	        // Dot centers sit three radii apart, which leaves a one-radius gap between
	        // neighbouring dots.
	        final float threeRadius = mRadius * 3;
	        final float shortOffset = shortPaddingBefore + mRadius;
	        float longOffset = longPaddingBefore + mRadius;
	        // This centers the row. With width 200, no padding, 3 dots and radius 5: longOffset =
	        // 5 + (100 - 22.5) = 82.5, giving centers 82.5, 97.5 and 112.5.
	        longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f 
	        		- (count * threeRadius) / 2.0f);

	        //Draw stroked circles
	        for (int iLoop = 0; iLoop < count; iLoop++) {
	            float drawLong = longOffset + (iLoop * threeRadius);
	            canvas.drawCircle(drawLong, shortOffset, mRadius, mPaintPageFillAndStroke);
	        }
	        
	        //Draw the filled circle according to the current scroll
	        float cx = 0;
	        // Since mSnap is fixed to false, the marker follows page plus offset. Page 1 at offset
	        // 0.4 lands at 82.5 + 1.4*15 = 103.5, between the second and third dots.
	        final boolean mSnap = false;
	        if (mSnap) {
	            cx = mSnapPage * threeRadius;
	        } 
	        else 
	        {
	            cx = mCurrentPage * threeRadius + mPageOffset * threeRadius;
	        }
	        // Drawn after the row, so it covers the dot beneath it.
	        canvas.drawCircle(longOffset + cx, shortOffset, mRadius, mPaintPageFill);
	    }
	
	
	/**
	 * An out-of-range position leaves both the page and the offset as they were.
	 */
	public void setViewPagerChange(int position, float positionOffset) 
	{
        if (position < 0 || position >= count) {
            return;
        }
		mCurrentPage  = position;
		mPageOffset   = positionOffset;
	    invalidate();
	}
	
	public void setViewPagerSelect(int position) 
	{
		if (position < 0 || position >= count) {
            return;
        }
		mCurrentPage  = position;
		mSnapPage     = position;
		invalidate();
	}


	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Width and height are each worked out from their own spec.
	    setMeasuredDimension(measureLong(widthMeasureSpec), 
	    		                       measureShort(heightMeasureSpec));
	}

	private int measureLong(int measureSpec) {
	    int result = 0;
	    int specMode = MeasureSpec.getMode(measureSpec);
	    int specSize = MeasureSpec.getSize(measureSpec);

	    // An exact spec, or a count of zero or less, takes the spec size. Otherwise the width is
	    // padding plus (count-1) gaps of 3r plus count radii: 3 dots of radius 5 need 30 + 15 = 45
	    // px plus padding, capped by an AT_MOST limit.
	    if (specMode == MeasureSpec.EXACTLY || count <= 0) {
	        //We were told how big to be
	        result = specSize;
	    } else {
	        //Calculate the width according the views count
	        result = getPaddingLeft() + getPaddingRight()
	                      + ((count - 1) * mRadius * 3) + (count * mRadius);
	        //Respect AT_MOST value if that was what is called for by measureSpec
	        if (specMode == MeasureSpec.AT_MOST) {
	            result = Math.min(result, specSize);
	        }
	    }
	    return result;
	}

	private int measureShort(int measureSpec) {
	    int result = 0;
	    int specMode = MeasureSpec.getMode(measureSpec);
	    int specSize = MeasureSpec.getSize(measureSpec);

	    // An exact spec wins. Otherwise the height is one diameter plus vertical padding plus 1
	    // px, so radius 5 gives 11 plus padding, capped under AT_MOST.
	    if (specMode == MeasureSpec.EXACTLY) {
	        //We were told how big to be
	        result = specSize;
	    } else {
	        //Measure the height
	        result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
	        //Respect AT_MOST value if that was what is called for by measureSpec
	        if (specMode == MeasureSpec.AT_MOST) {
	            result = Math.min(result, specSize);
	        }
	    }
	    return result;
	}
}
