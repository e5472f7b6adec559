/*
 * Draws this LinearLayout's own background and border on its canvas in onDraw. When any corner
 * radius is set it draws one rounded path; otherwise it draws a plain rectangle with up to four
 * separately shown edges. Setters only store colors, alphas, dp-scaled stroke width, corner radii
 * and shadow in fields, and onDraw reads them each time, so nothing changes on screen until the
 * view redraws. init() sets up the density scale, Paint, Path, RectF and radius array, and clears
 * the platform background so only this painting shows. OnDestroy drops the paint, rect and radius
 * array; after that the radius setters do nothing and onDraw paints nothing.
 */
package com.quarador.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarador.android.FrameworkManager;

/*********************************************************************
 * 描述：	带边框的简单LinearLayout，只支持背景和边框以及边框的选择显示(边框是在本View内部绘制)
 ********************************************************************/
public class LBorderLinearLayout extends LinearLayout
{
	private Context context = null;
	//边框颜色
	protected int 			_borderColor = Color.parseColor("#996B1F");
	//背景颜色
	protected int 			_bgColor = Color.WHITE;
	//边框透明度
	protected int 			_borderAlpha = 255; 
	//背景透明度
	protected int 			_bgAlpha = 255; 
	
	//是否显示左边线
	protected boolean 		_isShowBorderLeft = true;
	//是否显示上边线(距离屏幕顶部的边线)
	protected boolean 		_isShowBorderTop = true;
	//是否显示右边线
	protected boolean 		_isShowBorderRight = true;
	//是否显示下边线(距离屏幕底部的边线)
	protected boolean 		_isShowBorderBottom = true;
	
	//画笔
	private Paint 			paint = null;
	//路径
	private Path 			path = null;
	//分辨率系数
	private float 			density = 1;
	//边线厚度
	protected float 		_strokeWidth = 1;
	//4个角的矩形
	private RectF 			rect = null;
	//圆角半径, 8个元素
	protected float[] 		_radiusFloat = null;
	
	/**
	 * Shadow settings are handed to Paint.setShadowLayer only for the rounded border, and only
	 * when _shadowColor is non-zero.
	 */
	protected float      	_shadowRadius = 0;
	protected float      	_shadowDx = 0;
	protected float      	_shadowDy = 0;
	protected int        	_shadowColor = 0;
	
	/**
	 * Each constructor calls init() right after the superclass constructor, so the paint, path,
	 * rect, radii and density are ready before the first draw.
	 */
	public LBorderLinearLayout(Context context)
	{
		super(context);
		this.context = context;
		
		init();
	}
	
	public LBorderLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		init();
	}

	public LBorderLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		
		init();
	}
	
	private void init()
	{
		try
		{
			//设置背景为透明
			super.setBackgroundColor(0);
			
			//获取手机分辨率系数
			density = FrameworkManager.getInstance().getDensity();
			// The stroke defaults to 1 dp in pixels, so density 2 gives 2 px; the dp setters below
			// scale by the same density read here.
			_strokeWidth = 1 * density;
			
			//实例化画笔
			paint = new Paint();
			if(paint != null)
			{
				paint.setAntiAlias(true); 	//消除锯齿
				// This starting style does not last, because onDraw sets FILL or STROKE again
				// before every shape.
				paint.setStyle(Paint.Style.STROKE); //绘制空心圆或 空心矩形
			}
			
			//实例化路径
			path = new Path();
			//设置4个角的矩形
			rect = new RectF();			
			//LinearLayout是继承了ViewGroup的，默认不会调用ondraw
			//所以在这里重新设置一下会调用ondraw
			this.setWillNotDraw(false);
			
			//4组
			_radiusFloat = new float[8];
		}
		catch(Exception ex)
		{
		}
	}
	
	//释放
	public void OnDestroy()
	{
		// With paint null, onDraw skips all drawing, and the radius setters do nothing because
		// _radiusFloat is null.
		_radiusFloat = null;
		paint = null;
		context = null;
		rect = null;
	}
	
	/**
	 * 设置圆角半径,单位DP<br>
	 * 四个角设置为一个半径
	 * @param radius
	 */
	public void setFilletRadius(float radius)
	{
		// The eight entries are x and y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners, in the order Path.addRoundRect reads them. Input is in dp, so 4 dp
		// at density 2 stores 8 px in every entry. Any entry above zero switches onDraw to the
		// rounded path.
		if(_radiusFloat != null)
		{
			_radiusFloat[0] = density*radius;
			_radiusFloat[1] = density*radius;
			_radiusFloat[2] = density*radius;
			_radiusFloat[3] = density*radius;
			_radiusFloat[4] = density*radius;
			_radiusFloat[5] = density*radius;
			_radiusFloat[6] = density*radius;
			_radiusFloat[7] = density*radius;
		}
	}
	
	/**
	 * 设置圆角半径,单位DP,按左上角至右下角的顺序,以顺时针的方向进行设置
	 * @param radius0	左上角半径
	 * @param radius1	右上角半径
	 * @param radius2	右下角半径
	 * @param radius3	左下角半径
	 */
	public void setFilletRadius(float radius0,float radius1,float radius2,float radius3)
	{
		// Each corner gets the same x and y radius. Setting all four to 0 returns onDraw to the
		// straight-edge branch, where the per-side visibility flags apply.
		if(_radiusFloat != null)
		{
			_radiusFloat[0] = density*radius0;
			_radiusFloat[1] = density*radius0;
			
			_radiusFloat[2] = density*radius1;
			_radiusFloat[3] = density*radius1;
			
			_radiusFloat[4] = density*radius2;
			_radiusFloat[5] = density*radius2;
			
			_radiusFloat[6] = density*radius3;
			_radiusFloat[7] = density*radius3;
		}
	}
	
	/**
	 * 左上角圆角半径
	 */
	public void setFilletRadiusLeftTop(float radius)
	{
		if(_radiusFloat != null)
		{
			_radiusFloat[0] = density*radius;
			_radiusFloat[1] = density*radius;
		}
	}
	
	/**
	 * 右上肩圆角半径
	 */
	public void setFilletRadiusTopRight(float radius)
	{
		if(_radiusFloat != null)
		{
			_radiusFloat[2] = density*radius;
			_radiusFloat[3] = density*radius;
		}
	}
	
	/**
	 * 右下角圆角半径
	 */
	public void setFilletRadiusRightBottom(float radius)
	{
		if(_radiusFloat != null)
		{
			_radiusFloat[4] = density*radius;
			_radiusFloat[5] = density*radius;
		}
	}
	
	/**
	 * 左下角圆角半径
	 */
	public void setFilletRadiusLeftBottom(float radius)
	{
		if(_radiusFloat != null)
		{
			_radiusFloat[6] = density*radius;
			_radiusFloat[7] = density*radius;
		}
	}
	
	/**
	 * 边框颜色
	 */
	public void setBorderColor(int color)
	{
		// No invalidate is made here or in the other setters, so the value shows on the next draw;
		// a color of 0 turns the border off entirely.
		_borderColor = color;
	}
	
    public int getBorderColor() 
    {
    	return _borderColor;
    }
	
	/**
	 * 透明度, 这个是对于背景色
	 */
	public void setAlpha(int alpha)
	{
		// Kept apart from the color's own alpha, and onDraw multiplies the two. 128 here on an
		// opaque color paints at alpha 128. Only the background uses it.
		_bgAlpha = alpha;
	}
	
	/**
	 * 透明度, 这个是对于边框
	 */
	public void setBorderAlpha(int alpha)
	{
		_borderAlpha = alpha;
	}
	
	public int getBorderAlpha()
	{
		return _borderAlpha;
	}
	
	/**
	 * 边线厚度, 单位DP
	 */
	public void setStrokeWidth(float width)
	{
		// Input is in dp: 1.5 dp at density 2 stores 3 px, which is what getStrokeWidth returns.
		_strokeWidth = density * width;
	}
	
	/**
	 * 边线厚度, 单位像素
	 */
	public float getStrokeWidth()
	{
		return _strokeWidth;
	}
	
	/**
	 * 是否显示边框四条边
	 */
	public void setBorderVisibility(boolean left, boolean top, boolean right, boolean bottom)
	{
		// These flags matter only while every corner radius is 0; the rounded branch ignores them
		// and strokes the whole outline.
		_isShowBorderLeft = left;
		_isShowBorderTop = top;
		_isShowBorderRight = right;
		_isShowBorderBottom = bottom;
	}
	
	/**
	 * 是否显示左边线
	 */
	public void setBorderLeftVisibility(boolean isshow)
	{
		_isShowBorderLeft = isshow;
	}
	
	/**
	 * 是否显示上边线
	 */
	public void setBorderTopVisibility(boolean isshow)
	{
		_isShowBorderTop = isshow;
	}
	
	/**
	 * 是否显示右边线
	 */
	public void setBorderRightVisibility(boolean isshow)
	{
		_isShowBorderRight = isshow;
	}
	
	/**
	 * 是否显示下边线
	 */
	public void setBorderBottomVisibility(boolean isshow)
	{
		_isShowBorderBottom = isshow;
	}
    
    public int getBackgroundColor() 
    {
    	return _bgColor;
    }
    
    /**
	 * 阴影, 只作用于圆角边框
	 */
    public void setShadowLayer(float radius, float dx, float dy, int shadowColor)
    {
    	// Only stored here; onDraw never applies the shadow to the background fill or to the
    	// straight edges.
    	_shadowRadius = radius;
    	_shadowDx = dx;
        _shadowDy = dy;
        _shadowColor = shadowColor;
    }
    
    /**
     * 背景色
     */
	@Override
	public void setBackgroundColor(int color)
	{
		// Keeps the color for onDraw instead of passing it to the superclass, whose background
		// init set to 0. A value of 0 means no background is filled.
		_bgColor = color;
	}
	
	/**
	 * This runs before the children are drawn, so they appear over this background and border. One
	 * paint serves both fill and stroke, so color, alpha and style are set again before each
	 * shape.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		try
		{
			try
			{
				super.onDraw(canvas);

				// The canvas is translated by the scroll offset, so adding getScrollX and
				// getScrollY keeps every shape on the visible area.
				if(canvas != null && paint != null)
				{
					// A stroke is centered on its line, so stroked shapes below are inset by half
					// the width. For a 100 px wide view with a 2 px stroke, the rounded rect spans
					// 1 to 99 and the stroke covers 0 to 100.
					paint.setStrokeWidth(_strokeWidth);
					//绘制带圆角的矩形
					if(_radiusFloat != null && 
							(0.0f < _radiusFloat[0] ||
							0.0f < _radiusFloat[1] ||
							0.0f < _radiusFloat[2] ||
							0.0f < _radiusFloat[3] ||
							0.0f < _radiusFloat[4] ||
							0.0f < _radiusFloat[5] ||
							0.0f < _radiusFloat[6] ||
							0.0f < _radiusFloat[7]))
					{
						//画圆角矩形
						if(rect != null && path != null)
						{
							//先清空路径
							path.reset();
							//因为有边线的原因，所以要考虑进去
							//左 上
							//右 下
							rect.set(this.getScrollX() + _strokeWidth/2, 
								 this.getScrollY() + _strokeWidth/2, 
								 this.getWidth() + this.getScrollX() - _strokeWidth/2, 
								 this.getHeight() + this.getScrollY() - _strokeWidth/2);
							//设置绘图范围及其他相关属性
							path.addRoundRect(rect, _radiusFloat, Path.Direction.CW);
							//画背景
							if(_bgColor != 0)
							{
								//颜色
								paint.setColor(_bgColor);
								//透明度
								paint.setAlpha(Color.alpha(_bgColor) * _bgAlpha / 255);
								//填充
								paint.setStyle(Paint.Style.FILL); 
								//画圆角边框要以path为画布
								canvas.drawPath(path, paint);
							}
							//画边框
							if(_borderColor != 0)
							{
								//颜色
								paint.setColor(_borderColor);
								//透明度
								paint.setAlpha(Color.alpha(_borderColor) * _borderAlpha / 255);
								//绘制空心圆或 空心矩形
								paint.setStyle(Paint.Style.STROKE); 
								// The shadow is set on the shared paint only for this stroke.
								if(_shadowColor != 0)
								{
									//阴影处理
									paint.setShadowLayer(_shadowRadius, _shadowDx, _shadowDy, _shadowColor);
								}
								canvas.drawPath(path, paint);
								// Clearing right after drawing keeps the shadow from carrying into
								// the next fill made with this paint.
								paint.clearShadowLayer();
							}
						}
						// Returning skips the square branch, so neither the per-side flags nor the
						// unrounded fill are used while any radius is set.
						return;
					}

					// The fill covers the whole view with no inset, since a fill has no stroke to
					// keep inside. Alpha mixes color alpha and _bgAlpha in integer math: 128 and
					// 128 give 128*128/255 = 64.
					if(_bgColor != 0 && rect != null)
					{
						//背景色
						paint.setColor(_bgColor);
						//透明度
						paint.setAlpha(Color.alpha(_bgColor) * _bgAlpha / 255);
						//填充
						paint.setStyle(Paint.Style.FILL); 
						rect.set(this.getScrollX(), 
							 this.getScrollY(), 
							 this.getWidth() + this.getScrollX(), 
							 this.getHeight() + this.getScrollY());
						canvas.drawRect(rect, paint);
					}
					
					//画边框	
					if(_borderColor != 0)
					{	
						//颜色
						paint.setColor(_borderColor);
						//透明度
						paint.setAlpha(Color.alpha(_borderColor) * _borderAlpha / 255);
						//绘制空心圆或 空心矩形
						paint.setStyle(Paint.Style.STROKE); 
						
						//左边线						
						if(_isShowBorderLeft)
						{
							// Each edge runs the full length of its side, half a stroke in from
							// it, so neighbouring edges overlap at the corners.
							canvas.drawLine(this.getScrollX()+_strokeWidth/2, 
									this.getScrollY(), 
									this.getScrollX()+_strokeWidth/2, 
									this.getHeight() + this.getScrollY(), paint);
						}
						
						//上边线
						if(_isShowBorderTop)
						{
							canvas.drawLine(this.getScrollX(), 
									this.getScrollY()+_strokeWidth/2, 
									this.getWidth() + this.getScrollX(), 
									this.getScrollY()+_strokeWidth/2, paint);
						}
						
						//右边线 
						if(_isShowBorderRight)
						{
							canvas.drawLine(this.getWidth() + this.getScrollX() - _strokeWidth/2, 
									this.getScrollY(), 
									this.getWidth() + this.getScrollX() - _strokeWidth/2, 
									this.getHeight() + this.getScrollY(), paint);
						}
						
						//下边线
						if(_isShowBorderBottom)
						{
							canvas.drawLine(this.getScrollX(), 
									this.getHeight() + this.getScrollY() - _strokeWidth/2, 
									this.getWidth() + this.getScrollX(), 
									this.getHeight() + this.getScrollY() - _strokeWidth/2, paint);
						}
					}
				}
			}
			catch(Exception ex)
			{}
		}
		finally
		{}
	}
}
