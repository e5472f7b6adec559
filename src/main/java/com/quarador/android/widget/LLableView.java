/*
 * Draws a label: a TextView whose left padding is widened to make room for a title area and whose
 * right padding makes room for an end area. The title area holds text laid out with a StaticLayout
 * or a resized image. The end area holds text or an image and can act as a tap button. Setters
 * take density-independent units, multiply them by the density read in initView, and mostly only
 * record state. onMeasure calls updateLayout to turn that state into widths, layouts, a minimum
 * height and padding; onDraw then paints fills, borders and both areas before TextView draws its
 * own text, and onTouchEvent reports taps that land in the end strip.
 */
package com.quarador.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarador.android.FrameworkManager;
import com.quarador.android.R;
import com.quarador.android.UIManager;

/**
 * Label view!
 */

public class LLableView extends TextView {

    /**
     * Pixels per density-independent unit, read once in initView; every size setter multiplies by
     * it, and the constructor sets it before any setter can run.
     */
    private float			density			= 1f;
    /**
     * The paint, rect and path are shared by every onDraw pass; each drawing step resets the path
     * and overwrites colour, alpha, style and width before use.
     */
    private Paint			paint			= null;
    private RectF			rect			= null;
    private Path			path			= null;

	/**
	 * Holds absolute gravity once setTitleGravity has resolved START and END; its vertical bits
	 * place the title vertically and its horizontal bits place a title image.
	 */
	private int 		titleGravity			= Gravity.CENTER;		//dedault
	private int 		backgroundColor			= 0;
	private int 		backgroundAlpha			= 255;
	/**
	 * Text size in the unit TextView.setTextSize uses; updateLayout converts it to pixels with
	 * toScaledPixels for both the title paint and the end paint.
	 */
	private float 		textSize				= UIManager.getInstance().FontSize16;
	private Typeface 	typeface				= Typeface.DEFAULT;
	private StaticLayout	titleLayout			= null;
	private int 		titleTextVisibility		= View.VISIBLE;
	/**
	 * Pixel width of the title area, including a stroke on each side and titleSpaceWidth. Zero
	 * means updateLayout measures it from the text or image, and once computed the value is kept,
	 * so a later, longer title keeps the old width until setTitleWidth(0) is called.
	 */
	private int 		titleWidth				= 0;
	private String 		titleText				= null;
	private int 		titleTextColor			= Color.BLACK;
	private int 		titleBackgroundColor	= 0;
	private int 		titleBackgroundAlpha	= 255;
	/**
	 * Stays ALIGN_OPPOSITE while titleGravity defaults to CENTER; only setTitleGravity brings the
	 * two in line.
	 */
	private Alignment	titleAlignment			= Alignment.ALIGN_OPPOSITE; 
	private boolean		titleSplitLineVisible	= false;
	/**
	 * Gap in pixels between the title area and the TextView text; it is added to the left padding
	 * and subtracted from the title layout width.
	 */
	private int			titleSpaceWidth			= 0;
	private int			titleImageVisibility	= View.GONE;
	private Drawable	titleImage				= null;
	/**
	 * Target image size in pixels; if either dimension is zero or less, the drawable is drawn at
	 * its intrinsic size.
	 */
	private float		titleImageWidth			= 0.0f;
	private float		titleImageHeight		= 0.0f;
    private int			titleImgAlpha           = 255;
	
	
    private StaticLayout	endLayout			= null;
    private int 		endGravity				= Gravity.CENTER;		//dedault
    private int 		endTextVisibility 		= View.GONE;
    /**
     * Pixel width of the end strip at the right edge; it serves both as right padding and as the
     * hit zone for button taps. Zero means measure it from the text or image, after which the
     * value sticks, as with titleWidth.
     */
    private int 		endWidth				= 0;
    private String 		endText					= null;
    private Typeface 	endTypeface				= Typeface.DEFAULT;
    private int 		endTextColor			= Color.BLACK;
    private int 		endBackgroundColor		= 0;
    private int 		endBackgroundAlpha		= 255;
    private Alignment 	endAlignment			= Alignment.ALIGN_OPPOSITE;
    private int			endImageVisibility		= View.GONE;
    private Drawable	endImage				= null;
    private float		endImageWidth			= 0.0f;
	private float		endImageHeight			= 0.0f;

    
    /**
     * Extra insets added to the padding passed to TextView and to the title and end content
     * positions.
     */
    private int 		leftPadding 			= 0;
    private int 		topPadding				= 0;
    private int 		rightPadding			= 0;
    private int 		bottomPadding			= 0;
    
    
    /**
     * Choose which straight border lines onDraw draws when no corner is rounded; with rounded
     * corners the whole outline is stroked instead.
     */
    private boolean 	borderLeftVisible		= false;
    private boolean 	borderTopVisible		= false;
    private boolean 	borderRightVisible		= false;
    private boolean 	borderBottomVisible 	= false;
    /**
     * Stroke colour for the border and the title split line; in the rounded branch a value of 0
     * suppresses the outline.
     */
    private int 		borderColor				= Color.parseColor("#c7c7c7");
    private int			borderAlpha			    = 255;
    /**
     * Border width in pixels; it is counted twice into the title width and the minimum height so
     * content clears the strokes on both sides.
     */
    private float 		strokeWidth				= 0.0f;
    /**
     * While true, onTouchEvent just returns TextView's result; setting a click listener or a
     * button listener turns it off for good.
     */
    private boolean		passTouchToSuper		= true;			//将点击传递给父类
    private boolean		clearTextOnClick		= false;		//点击时清空文本
	

	//设置圆角
	private float	filletLeftTop		= 0;
    /**
     * The four corner radii are held in pixels; any value above zero switches onDraw to the
     * rounded-outline path.
     */
    private float	filletTopRight		= 0;
	private float	filletRightBottom	= 0;
	private float	filletLeftBottom	= 0;
	
	//关联
	private OnLLableViewButtonClickListener buttonClickListener = null;
	
    /**
     * Callback for taps on the end strip, fired on ACTION_UP when the touch lies inside the
     * rightmost endWidth pixels.
     */
    public interface OnLLableViewButtonClickListener{
        void onLLableViewButtonClick(View v);
    }
    
    
	/**
	 * Stores the context that the gravity setters, toScaledPixels and scaleDrawable read, then
	 * sets defaults in initView.
	 */
	public LLableView(Context context) {
		super(context);
        this.context = context;
		initView();
	}
	
	/**
	 * Cleared by OnDestroy; while it is null the gravity setters do nothing and toScaledPixels
	 * returns sizes unscaled.
	 */
	private Context  context = null;

	/**
	 * Resolves START and END to LEFT or RIGHT for the current layout direction, then picks
	 * endLayout's alignment from the horizontal bits. For example, Gravity.CENTER has horizontal
	 * bits 0x01, which match neither LEFT (0x03) nor RIGHT (0x05), so it gives ALIGN_CENTER. The
	 * mask test needs all bits of LEFT or RIGHT, so CENTER_HORIZONTAL never counts as left.
	 */
	public void setEndGravity(int gravity) {
        try{
            if(context!=null && context.getResources().getConfiguration()!=null){
                endGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(LLableView.this));
                if(Gravity.LEFT == (endGravity & Gravity.LEFT)){
                    this.endAlignment = Layout.Alignment.ALIGN_NORMAL;
                }else if(Gravity.RIGHT == (endGravity & Gravity.RIGHT)){
                    this.endAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                }else{
                    this.endAlignment = Layout.Alignment.ALIGN_CENTER;
                }
            }
        }catch(Exception e){
        }
    }
	
	/**
	 * Showing the end text hides the end image; hiding the text leaves the image setting alone, so
	 * both can end up hidden.
	 */
	public void setEndTextVisibility(int visibility){
		endTextVisibility = visibility;
		if(endTextVisibility == View.VISIBLE){
			endImageVisibility = View.GONE;
		}
	}
	
	/**
	 * Sets whether a tap on the end strip empties the TextView text.
	 */
	public void setEndImageCleanValue(boolean clean){
		clearTextOnClick = clean;
		
	}
	
    /**
     * Keeps the previous target size, so a size given by an earlier call still resizes this
     * drawable.
     */
    public void setEndImage(Drawable drawable){
        endImage = drawable;
    }

    /**
     * The size is in density-independent units; for example, 24 at density 2.0 gives a 48 by 48
     * pixel image.
     */
    public void setEndImage(Drawable drawable, float size){
        endImage = drawable;
        endImageWidth = size*this.density;
        endImageHeight = size*this.density;
    }

    public void setEndImage(Drawable drawable, float width, float height){
        endImage = drawable;
        endImageWidth = width*this.density;
        endImageHeight = height*this.density;
    }

    /**
     * Loading the delete drawable switches on text clearing on tap, and no resource switches it
     * off again. A failed lookup is swallowed and keeps the old image.
     */
    public void setEndImage(int img){
    	try{
	        Resources res = getResources();
	        if(res!=null){
	        	endImage = res.getDrawable(img);
	        	if(R.drawable.quarador_delete == img){
	        		clearTextOnClick = true;
	        	}
	        }
    	}catch(Exception e){
    	}
    }

    /**
     * The size is still applied when getResources returns null, but not when getDrawable throws,
     * because the exception skips the remaining lines.
     */
    public void setEndImage(int img, float size){
    	try{
	        Resources res = getResources();
	        if(res!=null){
	        	endImage = res.getDrawable(img);
	        	if(R.drawable.quarador_delete == img){
	        		clearTextOnClick = true;
	        	}
	        }
	        endImageWidth = size*this.density;
	        endImageHeight = size*this.density;
    	}catch(Exception e){
    	}
    }

    public void setEndImage(int img, float width, float height){
    	try{
            Resources res = getResources();
            if(res!=null){
            	endImage = res.getDrawable(img);
            	if(R.drawable.quarador_delete == img){
	        		clearTextOnClick = true;
	        	}
            }
            endImageWidth = width*this.density;
            endImageHeight = height*this.density;
    	}catch(Exception e){
    	}
    }
	
	/**
	 * Mirrors setEndTextVisibility: showing the image hides the end text, and hiding the image
	 * shows nothing else.
	 */
	public void setEndImageVisibility(int visibility){
		endImageVisibility = visibility;
		if(endImageVisibility == View.VISIBLE){
			endTextVisibility = View.GONE;
		}
	}

	public void setEndTextColor(int color){
		endTextColor = color;
	}
	
	/**
	 * Takes density-independent units; a value of zero or less lets updateLayout measure the end
	 * content again.
	 */
	public void setEndWidth(int width){
		endWidth = (int)(width*this.density);
	}

	public String getEndText(){
		return endText;
	}
	
	/**
	 * Only stores the string; endLayout is rebuilt on the next measure pass, while an endWidth
	 * measured earlier is kept.
	 */
	public void setEndText(String text){
		endText = text;
	}
	
	public void setEndBackgroundColor(int color){
		endBackgroundColor = color;
	}
	
	public void setEndBackgroundAlpha(int alpha){
		endBackgroundAlpha = alpha;
	}

    /**
     * Showing the title text hides the title image; updateLayout checks the text first, onDraw
     * checks the image first.
     */
    public void setTitleTextVisibility(int visibility){
        titleTextVisibility = visibility;
        if(titleTextVisibility == View.VISIBLE){
        	titleImageVisibility = View.GONE;
		}
	}
    
    public void setTitleImage(Drawable drawable){
    	this.titleImage = drawable;
    }
    
    public void setTitleImage(Drawable drawable, float size){
    	this.titleImage = drawable;
    	this.titleImageWidth = size*this.density;
        this.titleImageHeight = size*this.density;
    }
    
    public void setTitleImage(Drawable drawable, float width, float height){
    	this.titleImage = drawable;
    	this.titleImageWidth = width*this.density;
        this.titleImageHeight = height*this.density;
    }
    
    /**
     * Unlike setEndImage(int), no resource here turns on text clearing.
     */
    public void setTitleImage(int img){
    	try{
	        Resources res = getResources();
	        if(res!=null){
	        	this.titleImage = res.getDrawable(img);
	        }
    	}catch(Exception e){
    	}
    }
    
    public void setTitleImage(int img, float size){
    	try{
	        Resources res = getResources();
	        if(res!=null){
	        	this.titleImage = res.getDrawable(img);
	        }
	        this.titleImageWidth = size*this.density;
	        this.titleImageHeight = size*this.density;
    	}catch(Exception e){
    	}
    }
    
    public void setTitleImage(int img, float width, float height){
    	try{
    		Resources res = getResources();
	        if(res!=null){
	        	this.titleImage = res.getDrawable(img);
	        }
	        this.titleImageWidth = width*this.density;
	        this.titleImageHeight = height*this.density;
    	}catch(Exception e){
    	}
    }
    
    /**
     * Showing the title image hides the title text, so updateLayout sizes the title area from the
     * image instead.
     */
    public void setTitleImageVisibility(int visibility){
    	this.titleImageVisibility = visibility;
    	if(this.titleImageVisibility == View.VISIBLE){
    		this.titleTextVisibility = View.GONE;
    	}
    }

    public void setTitleImgAlpha(int alpha){
        this.titleImgAlpha = alpha;
    }
    
    /**
     * Resolves gravity the same way as setEndGravity. The vertical bits kept in titleGravity
     * choose top, bottom or centred placement in onDraw, while the alignment chosen here positions
     * text inside the title layout.
     */
    @SuppressLint("NewApi")
	public void setTitleGravity(int gravity){
        try{
            if(context!=null && context.getResources().getConfiguration()!=null){
                titleGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(LLableView.this));
                if(Gravity.LEFT == (titleGravity & Gravity.LEFT)){
                    this.titleAlignment = Layout.Alignment.ALIGN_NORMAL;
                }else if(Gravity.RIGHT == (titleGravity & Gravity.RIGHT)){
                    this.titleAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                }else{
                    this.titleAlignment = Layout.Alignment.ALIGN_CENTER;
                }
            }
        }catch(Exception e){
        }
    }

    public void setTitleTextColor(int color){
        titleTextColor = color;
    }
	
	/**
	 * Takes density-independent units and is truncated to whole pixels; zero or less makes
	 * updateLayout measure the title again.
	 */
	public void setTitleWidth(int width){
		titleWidth = (int)(width*this.density);
	}
	
	public void setTitleBackgroundColor(int color){
		titleBackgroundColor = color;
	}
	
	public void setTitleBackgroundAlpha(int alpha){
		titleBackgroundAlpha = alpha;
	}
	
	public String getTitleText(){
		return titleText;
	}
	
	public void setTitleText(String text){
		titleText = text;
	}
	
	public void setTextTypeface(Typeface typeface){
		this.typeface = typeface;
	}
	
	/**
	 * The result is truncated to whole pixels; for example, 3 at density 1.5 gives 4.5, stored as
	 * 4.
	 */
	public void setTitleSpaceWidth(int width){
		this.titleSpaceWidth = (int)(width*this.density);
	}
	
	/**
	 * The split line is drawn only in the square-cornered branch of onDraw, at the title area's
	 * right edge, in the border colour.
	 */
	public void setTitleSplitLineVisibility(boolean isshow){
		titleSplitLineVisible = isshow;
	}

    
    /**
     * Of this class's own setters, only this one requests a layout (setTextSize goes through
     * TextView). The others only store values for the next measure or draw pass.
     */
    public void setBorderVisibility(boolean left, boolean top, boolean right, boolean bottom){
    	borderLeftVisible 	= left;
    	borderTopVisible 	= top;
    	borderRightVisible 	= right;
    	borderBottomVisible	= bottom;

        requestLayout();
    }
    
    public void setBorderColor(int c){
    	borderColor = c;
    }
    
    public int getBorderColor(){
    	return borderColor;
    }
    
    public void setBorderAlpha(int alpha){
        borderAlpha = alpha;
    }
    
    public int getBorderAlpha() {
        return borderAlpha;
    }
    
    /**
     * The width is stored in pixels and returned in density units; for example, setStrokeWidth(1)
     * at density 3 stores 3, and getStrokeWidth returns 1.
     */
    public void setStrokeWidth(float width){
    	strokeWidth = width*this.density;
    }
    
    public float getStrokeWidth(){
    	return (strokeWidth/this.density);
    }
    
    /**
     * Keeps the value for the title and end paints and also hands it to TextView for the main
     * text, so all three share one size.
     */
    @Override
    public void setTextSize(float size) {
        textSize = size;
        super.setTextSize(size);
    }
    
    /**
     * Rounds all four corners equally; the radius is given in density units.
     */
    public void setFilletRadius(float radius){
    	filletLeftTop 		= radius*this.density;
    	filletTopRight 		= radius*this.density;
    	filletRightBottom 	= radius*this.density;
    	filletLeftBottom 	= radius*this.density;
	}
    
    public void setFilletRadius(float filletLeftTop, float filletTopRight, float filletRightBottom, float filletLeftBottom){
    	this.filletLeftTop 		= filletLeftTop*this.density;
    	this.filletTopRight 	= filletTopRight*this.density;
    	this.filletRightBottom 	= filletRightBottom*this.density;
    	this.filletLeftBottom 	= filletLeftBottom*this.density;
	}
    
    public void setFilletRadiusLeftTop(float radius){
		this.filletLeftTop 	= radius*this.density;
	}
    
    public void setFilletRadiusTopRight(float radius){
        this.filletTopRight = radius*this.density;
    }
    
    public void setFilletRadiusRightBottom(float radius){
    	this.filletRightBottom 	= radius*this.density;
    }
    
    public void setFilletRadiusLeftBottom(float radius){
    	this.filletLeftBottom 	= radius*this.density;
    }
    
    /**
     * Applies only to the fill drawn from setBackgroundColor.
     */
    public void setBackgroundAlpha(int alpha){
    	this.backgroundAlpha = alpha;
    }
    
    /**
     * Renders the drawable at its intrinsic size into a new bitmap. It uses RGB_565 only when the
     * drawable reports itself opaque, since that format has no alpha channel. Drawables without an
     * intrinsic size report -1, which makes createBitmap throw, and the catch then returns null,
     * as for any other failure.
     */
    private Bitmap toBitmap(Drawable drawable){
        Bitmap bitmap = null;
        
        try{
            if(drawable!=null){
                Bitmap.Config config = null;
                
                if(drawable.getOpacity()!= PixelFormat.OPAQUE)
                    config = Bitmap.Config.ARGB_8888;
                else
                    config = Bitmap.Config.RGB_565;
                
                if(config!=null){
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
                    if(bitmap!=null){
                        Canvas canvas = new Canvas(bitmap);
                        if(canvas!=null){
                            drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawable.draw(canvas);
                        }else{
                            bitmap = null;
                        }
                    }
                }
            }
        }catch(Exception e){
            bitmap = null;
        }
        return bitmap;
    }
    
    /**
     * Scales a bitmap copy by target size over intrinsic size on each axis, with filtering on. For
     * example, a 48 by 32 drawable scaled to 24 by 24 uses factors 0.5 and 0.75. It gets resources
     * from the stored context, so once OnDestroy has cleared it the call throws and null is
     * returned.
     */
    private Drawable scaleDrawable(Drawable drawable, int width, int height){
        Drawable dr = null;
        
        try{
            if(drawable!=null){
                Bitmap oldbmp = toBitmap(drawable);
                if(oldbmp!=null){
                    Matrix matrix = new Matrix();
                    if(matrix!=null){
                        float scaleWidth = ((float)width/(float)drawable.getIntrinsicWidth());
                        float scaleHeight = ((float)height/(float)drawable.getIntrinsicHeight());

                        matrix.postScale(scaleWidth, scaleHeight);

                        Bitmap bmp = Bitmap.createBitmap(oldbmp, 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), matrix, true);
                        if(bmp!=null){
                            dr = new BitmapDrawable(context.getResources(), bmp);
                        }
                    }
                }
            }
        }catch(Exception e){
            dr = null;
        }
        
        return dr;
    }

    /**
     * Returns null for a null drawable and the drawable itself when either target size is zero or
     * less. Otherwise it returns a new scaled copy, or null if scaling failed. It runs on every
     * measure and draw pass, building new bitmaps each time.
     */
    private Drawable resizeDrawable(Drawable drawable, float width, float height){
        Drawable newdrawable = null;

        if(drawable!=null){
            if(0.0f<width && 0.0f<height){
                try{
                    newdrawable = scaleDrawable(drawable, (int)width, (int)height);
                }catch(Exception e){
                    newdrawable = null;
                }
            }else{
                newdrawable = drawable;
            }
        }

        return newdrawable;
    }
    
    
    /**
     * Converts scaled pixels to pixels and adds 0.5; for example, 16 at scaledDensity 2.0 gives
     * 32.5. Without a context the input is returned unchanged.
     */
    private float toScaledPixels(float unit){
    	try{
	    	if(context!=null){
	    		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	    		unit = unit*scaledDensity+0.5f;
	    	}
    	}catch(Exception e){
    	}
    	
    	return unit;
    }
    
    /**
     * Turns the stored state into title and end widths, text layouts, a minimum height and
     * padding. onMeasure calls it before TextView measures, so the main text is fitted into the
     * space left between the two areas. Text paints are rebuilt each time from the current colour,
     * size and typeface. Failures are swallowed, leaving earlier layouts in place.
     */
    private void updateLayout(){
    	try{
    		int minHeight = 0;
    		
    		if(titleTextVisibility == View.VISIBLE){
                if(titleText!=null){
                	TextPaint paint = new TextPaint();
                	if(paint!=null){
		                paint.setColor(titleTextColor);
		                paint.setTextSize(toScaledPixels(textSize));
		                paint.setTypeface(typeface);
		                paint.setAntiAlias(true);
		                
		                // Example: a 60 pixel title at density 2 (stroke 2, gap 4) gives
		                // titleWidth 60+4+4 = 68, and the layout below then gets 68-8 = 60.
		                final int width = (int)Layout.getDesiredWidth(titleText, 0, titleText.length(),	paint);
		                if(titleWidth<=0){
		                	titleWidth = (int)(width + strokeWidth*2 + titleSpaceWidth);
		                }
		                
		                // The layout width subtracts the strokes and the gap again, so a derived
		                // titleWidth fits the text exactly. A fixed titleWidth narrower than the
		                // text wraps the title onto more lines.
		                titleLayout = new StaticLayout(titleText, paint, (int)(titleWidth-(strokeWidth*2+titleSpaceWidth)), titleAlignment, 1f, 0f, true);
                	}
                }
            }else if(titleImageVisibility == View.VISIBLE){
            	Drawable drawable = resizeDrawable(this.titleImage, this.titleImageWidth, this.titleImageHeight);
            	if(drawable!=null){
            		if(titleWidth<=0){
	                	titleWidth = (int)(drawable.getIntrinsicWidth()+strokeWidth*2+titleSpaceWidth);
	                }
            		
            		// The minimum height lets the title image fit between the paddings and both
            		// strokes.
            		minHeight = (int)(strokeWidth*2+topPadding+bottomPadding+drawable.getIntrinsicHeight());
            	}
            }
    		
    		
    		if(endTextVisibility == View.VISIBLE){
                if(endText!=null){
                	TextPaint paint = new TextPaint();
                	if(paint!=null){
		                paint.setColor(endTextColor);
		                paint.setTextSize(toScaledPixels(textSize));
		                paint.setTypeface(typeface);
		                paint.setAntiAlias(true);

		                // The end text width gets no stroke or gap allowance, unlike the title.
		                if(endWidth<=0){
		                	final int width = (int)Layout.getDesiredWidth(endText, 0, endText.length(),	paint);
		                	endWidth = width;
		                }
		                
		                endLayout = new StaticLayout(endText, paint, endWidth, endAlignment, 1f, 0f, true);
                	}
                }
            }else if(endImageVisibility == View.VISIBLE){
            	Drawable drawable = resizeDrawable(this.endImage, this.endImageWidth, this.endImageHeight);

            	if(drawable!=null){
            		if(endWidth<=0){
            			endWidth = drawable.getIntrinsicWidth();           			
            		}
                    // Keeps whichever image needs the taller view.
                    if(minHeight<(strokeWidth*2+topPadding+bottomPadding+drawable.getIntrinsicHeight())){
                        minHeight = (int)(strokeWidth*2+topPadding+bottomPadding+drawable.getIntrinsicHeight());
                    }
            	}
            }
    		
    		// setMinHeight runs only when an image is shown, so a minimum set by an earlier image
    		// stays after switching to text.
    		if(minHeight>0){
    			setMinHeight(minHeight);
            }

            // The title area plus the gap become the left padding and the end strip becomes the
            // right padding, so TextView's text sits between them.
            super.setPadding(leftPadding+titleWidth+titleSpaceWidth, topPadding, rightPadding+endWidth, bottomPadding);
    	}catch(Exception e){
    	}
    }
	
    /**
     * Runs once from the constructor. Stroke width defaults to 1 density unit and the title gap to
     * 2. The end image defaults to the add drawable but stays hidden until setEndImageVisibility
     * shows it.
     */
    private void initView(){
    	try{
    		clearTextOnClick = false;
    		density = FrameworkManager.getInstance().getDensity();
    		
    		strokeWidth	= 1*density;
    		titleSpaceWidth = (int)(2*density);
    		
    		super.setTextSize(textSize);
    		super.setTextColor(Color.BLACK);
    		
    		Resources res = getResources();
    		if(res!=null){
    			endImage = res.getDrawable(R.drawable.quarador_add);
    		}
    		
    		paint = new Paint();
            if(paint!=null){
            	paint.setAntiAlias(true);
            }
            rect = new RectF();
            path = new Path();
    	}catch(Exception e){
    	}
    }

	/**
	 * Does not call TextView's method. The colour is painted only by onDraw, inset by half the
	 * stroke and following the rounded corners; a value of 0 paints nothing.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
	
	/**
	 * A non-null listener stops onTouchEvent from returning TextView's result, and passing null
	 * later does not restore it.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		if(l!=null){
			passTouchToSuper = false;
		}
		
		super.setOnClickListener(l);
	}
	
	public void setOnLLableViewButtonClickListener(OnLLableViewButtonClickListener listener){
		buttonClickListener = listener;
		if(null!=buttonClickListener){
			passTouchToSuper = false;
		}
	}

    /**
     * Drops the listener and the context. Afterwards the gravity setters do nothing, text sizes
     * fall back to unscaled values and resized images come back null.
     */
    public void OnDestroy(){
        buttonClickListener = null;
        
        this.context = null;
    }
    
	/**
	 * updateLayout must run first so the paddings it sets are used by TextView's measure pass;
	 * super.onMeasure then sets the final size, replacing what the wrap-content branch set.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		updateLayout();

		if(ViewGroup.LayoutParams.WRAP_CONTENT==getLayoutParams().width){
			final int width			= getMeasuredWidth();
			final int height		= getMeasuredHeight();
			setMeasuredDimension(width, height);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}	
	
    /**
     * Paints in layers: the title and end fills, then the whole-view fill and border, then the
     * title content and end content, and last TextView's own text. Because the whole-view fill
     * follows the title and end fills, an opaque background colour covers them. Rects are inset by
     * half the stroke so centred strokes stay inside the view, and getScrollY is added so
     * decorations stay put while the text scrolls.
     */
    @Override
	protected void onDraw(Canvas canvas) {
    	try{
    		// These record which edges actually got a border; content placement below insets by
    		// one stroke width on those sides only.
    		boolean leftBorderVisible = false;
    		boolean topBorderVisible = false;
    		boolean rightBorderVisible = false;
    		boolean bottomBorderVisible = false;
    		
	    	if(canvas!=null){
	    		if(paint!=null){
	    			 if(titleBackgroundColor!= Color.TRANSPARENT && titleWidth>0){
	    				 if(rect!=null){
	    					 path.reset();
	    			         // The title fill spans the full height and titleWidth with only its
	    			         // left corners rounded; the radius array lists x and y for each
	    			         // corner, clockwise from top-left.
	    			         rect.set(strokeWidth/2, strokeWidth/2+getScrollY(), (titleWidth-strokeWidth/2), getHeight()+getScrollY()-strokeWidth/2);
	    			         path.addRoundRect(rect, new float[]{filletLeftTop, filletLeftTop, 0, 0, 0, 0, filletLeftBottom, filletLeftBottom}, Path.Direction.CW);
	    			         paint.setStrokeWidth(strokeWidth);
	    			         paint.setColor(titleBackgroundColor);
	    			         paint.setAlpha(titleBackgroundAlpha);
	    			         paint.setStyle(Paint.Style.FILL);
	    			         canvas.drawPath(path, paint);
	    				 }
	    			 }
	    			 
	    			 if(endBackgroundColor!=Color.TRANSPARENT && endWidth>0){
	    				 if(rect!=null){
	    					 path.reset();
	    			         // The end fill covers the rightmost endWidth pixels with its right
	    			         // corners rounded; for example, width 300, endWidth 40 and stroke 2
	    			         // give edges at 261 and 299.
	    			         rect.set(getWidth()+(strokeWidth/2-endWidth), strokeWidth/2+getScrollY(), getWidth()-strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2);
	    			         path.addRoundRect(rect, new float[]{0, 0, filletTopRight, filletTopRight, filletRightBottom, filletRightBottom, 0, 0}, Path.Direction.CW);
	    			         paint.setStrokeWidth(strokeWidth);
	    			         paint.setColor(endBackgroundColor);
	    			         paint.setAlpha(endBackgroundAlpha);
	    			         paint.setStyle(Paint.Style.FILL);
	    			         canvas.drawPath(path, paint);
	    				 }
	    			 }
	    			 
	    			
	    			// Any rounded corner overrides the per-side flags: the full outline is stroked
	    			// whenever borderColor is non-zero, and all four edges then count as bordered
	    			// for content insets.
	    			if(0.0f<filletLeftTop || 0.0f<filletTopRight || 0.0f<filletRightBottom || 0.0f<filletLeftBottom){
						 if(rect!=null){
							 path.reset();
					         rect.set(strokeWidth/2, strokeWidth/2+getScrollY(), getWidth()-strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2);
					         path.addRoundRect(rect, new float[]{filletLeftTop, filletLeftTop, filletTopRight, filletTopRight, filletRightBottom, filletRightBottom, filletLeftBottom, filletLeftBottom}, Path.Direction.CW);

					         if(0!=backgroundColor){
					        	 paint.setStrokeWidth(strokeWidth);
						         paint.setColor(backgroundColor);
						         paint.setAlpha(backgroundAlpha);
						         paint.setStyle(Paint.Style.FILL);
						         canvas.drawPath(path, paint);
					         }

					         if(0!=borderColor){
                        		 leftBorderVisible = true;
                        		 topBorderVisible = true;
                        		 rightBorderVisible = true;
                        		 bottomBorderVisible = true;

                        		 paint.setStrokeWidth(strokeWidth);
		    			         paint.setColor(borderColor);
		    			         paint.setAlpha(borderAlpha);
		    			         paint.setStyle(Paint.Style.STROKE);
		    			         canvas.drawPath(path, paint);
                        	 }
						 }
	    			}else{
	    				// With square corners the fill is a plain inset rectangle, and each border
	    				// side is drawn as its own line so sides can be switched individually.
	    				if(0!=backgroundColor){
                            path.reset();
                            rect.set(strokeWidth/2, getScrollY()+strokeWidth/2, getWidth()-strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2);
                            path.addRect(rect, Path.Direction.CW);

                            paint.setStrokeWidth(strokeWidth);
                            paint.setColor(backgroundColor);
                            paint.setAlpha(backgroundAlpha);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawPath(path, paint);
                        }

    					// The paint is set to stroke in the border colour even when no line
    					// follows; the split line uses the same settings.
    					paint.setStrokeWidth(strokeWidth);
    					paint.setColor(borderColor);
    					paint.setAlpha(borderAlpha);
	    				paint.setStyle(Paint.Style.STROKE);

                        if(titleSplitLineVisible && titleWidth>0){
	                        // The split line sits half a stroke right of the title area, matching
	                        // the left padding that updateLayout set.
	                        canvas.drawLine(leftPadding+titleWidth+strokeWidth/2, strokeWidth/2+getScrollY(), leftPadding+titleWidth+strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2, paint);	                				
	                	}

                        if(borderLeftVisible){
                        	leftBorderVisible = true;
                        	canvas.drawLine(strokeWidth/2, strokeWidth/2+getScrollY(), strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2, paint);
                        }
                        
                        if(borderTopVisible){
                        	topBorderVisible = true;
                        	canvas.drawLine(strokeWidth/2, strokeWidth/2+getScrollY(), getWidth()-strokeWidth/2, strokeWidth/2+getScrollY(), paint);        	
                        }
                        
                        if(borderRightVisible){
                        	rightBorderVisible = true;
                        	canvas.drawLine(getWidth()-strokeWidth/2, strokeWidth/2+getScrollY(), getWidth()-strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2, paint);                  	
                        }
                        
                        if(borderBottomVisible){
							bottomBorderVisible = true;
                        	canvas.drawLine(strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2, getWidth()-strokeWidth/2, getHeight()+getScrollY()-strokeWidth/2, paint);
                        }
	    			}
	    		}
	    		
	    		
	    		// The title image is placed vertically at top, bottom or centre, and horizontally
	    		// at left, right or centre within titleWidth. Example with height 100, a 40 pixel
	    		// image, no padding and top and bottom borders of 2: offset is (100-2-2)/2-20 =
	    		// 28, and top is 30.
	    		if(titleImageVisibility == View.VISIBLE){
	    			Drawable drawable = resizeDrawable(this.titleImage, this.titleImageWidth, this.titleImageHeight);

                    if(null!=drawable){
                        canvas.save();
                        
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        
                    	float offset = 0.0f;
                    	float top = 0;
                        
                        if(Gravity.TOP == (titleGravity&Gravity.TOP)){
                        	top = topPadding + (topBorderVisible?strokeWidth:0);
                        }else if(Gravity.BOTTOM == (titleGravity&Gravity.BOTTOM)){
                        	offset = (getHeight()-drawable.getIntrinsicHeight()-bottomPadding - (bottomBorderVisible?strokeWidth:0));
                        	top = offset;
                        }else{
	                        offset = ((getHeight()-topPadding-(topBorderVisible?strokeWidth:0)-bottomPadding-(bottomBorderVisible?strokeWidth:0))/2.0f - (drawable.getIntrinsicHeight()/2));
	                        top = topPadding + offset + (topBorderVisible?strokeWidth:0);
                        }

                        // A top of zero or less, as when the image is taller than the view, falls
                        // back to the top inset.
                        if(0.0f>=top){
                        	top = topPadding + (topBorderVisible?strokeWidth:0);
                        }
                        
                        
                        float x = 0.0f;
                        
                        if(Gravity.LEFT == (titleGravity&Gravity.LEFT)){
                        	x = leftPadding + (leftBorderVisible?strokeWidth:0);
                        }else if(Gravity.RIGHT == (titleGravity&Gravity.RIGHT)){
                            // Right placement ends the image at the gap before the text area.
                            x = (titleWidth-drawable.getIntrinsicWidth()-titleSpaceWidth);
                        }else{                        
                            x = (leftPadding+(titleWidth/2)-(drawable.getIntrinsicWidth() / 2));
                        }
                        
                        // An x of zero or less, as when the image is wider than the title area,
                        // falls back to the left inset.
                        if(0.0f>=x){
                        	x = leftPadding + (leftBorderVisible?strokeWidth:0);
                        }

                        canvas.translate(x, getScrollY() + top);
                        
                        drawable.draw(canvas);
                        canvas.restore();
                    }
	    		}else if(titleLayout!=null){
	    			if(canvas!=null){
	    				canvas.save();
	    				
	    				// A gravity of 0 is treated like TOP.
	    				if(this.titleGravity == 0){
	    					canvas.translate(leftPadding + (leftBorderVisible?strokeWidth:0), getScrollY() + topPadding + (topBorderVisible?strokeWidth:0));
	    				}else if(Gravity.TOP == (this.titleGravity&Gravity.TOP)){
	    					canvas.translate(leftPadding + (leftBorderVisible?strokeWidth:0), getScrollY() + topPadding + (topBorderVisible?strokeWidth:0));
	    				}else if(Gravity.BOTTOM == (this.titleGravity&Gravity.BOTTOM)){
	    					canvas.translate(leftPadding + (leftBorderVisible?strokeWidth:0), getScrollY() + getHeight() - titleLayout.getHeight() - bottomPadding - (bottomBorderVisible?strokeWidth:0));
	    				}else{
	    					// Centring example: height 100, top and bottom borders of 2 and a 30
	    					// pixel layout give (100-4)/2 - 15 = 33, and the translate below then
	    					// adds 2 for the top border.
	    					final float top = topPadding + ((getHeight()-topPadding-(topBorderVisible?strokeWidth:0)-bottomPadding-(bottomBorderVisible?strokeWidth:0))/2f)-(titleLayout.getHeight()/2);
		    				canvas.translate(leftPadding + (leftBorderVisible?strokeWidth:0), getScrollY() + top + (topBorderVisible?strokeWidth:0));
	    				}
	    				
	    				titleLayout.draw(canvas);
	    				
	    				canvas.restore();
	    			}

	    		}
	    		
	    		
	    		// Horizontally, LEFT starts the image at the end strip's left edge, RIGHT aligns
	    		// it with the right inset, and anything else centres it. For example, width 300,
	    		// endWidth 40 and a 24 pixel image give 260+20-12 = 268.
	    		if(endImageVisibility == View.VISIBLE){
	    			Drawable drawable = resizeDrawable(this.endImage, this.endImageWidth, this.endImageHeight);
                    if(null!=drawable){
                        canvas.save();

                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    	float offset = 0.0f;
                    	float top = 0;

                        if(Gravity.TOP == (endGravity&Gravity.TOP)){
                        	top = topPadding + (topBorderVisible?strokeWidth:0);
                        }else if(Gravity.BOTTOM == (endGravity&Gravity.BOTTOM)){
                            offset = (getHeight()-bottomPadding -(bottomBorderVisible?strokeWidth:0)  -drawable.getIntrinsicHeight());
                        	top = offset;
                        }else{
	                        offset = ((getHeight()-topPadding-(topBorderVisible?strokeWidth:0)-bottomPadding-(bottomBorderVisible?strokeWidth:0))/2.0f - (drawable.getIntrinsicHeight()/2));
	                        top = topPadding + offset + (topBorderVisible?strokeWidth:0);
                        }
                        
                        if(0.0f>=top){
                        	top = topPadding + (topBorderVisible?strokeWidth:0);
                        }

                        float x = 0.0f;

                        if(Gravity.LEFT == (endGravity&Gravity.LEFT)){
                            x = getWidth()-endWidth;
                        }else if(Gravity.RIGHT == (endGravity&Gravity.RIGHT)){
                        	x = getWidth()-rightPadding-(rightBorderVisible?strokeWidth:0)-drawable.getIntrinsicWidth();
                        }else{
                        	x =  getWidth()-endWidth + ( (endWidth/2) - (drawable.getIntrinsicWidth() / 2));
                        }

                        // An x of zero or less falls back to the end strip's left edge.
                        if(0.0f>=x){
                        	x = getWidth()-endWidth;
                        }

                        canvas.translate(x, getScrollY() + top);
                        drawable.draw(canvas);
                        canvas.restore();
                    }
	    		}else if(endLayout!=null){
	    			if(canvas!=null){
	    				canvas.save();
	    				
	    				if(endGravity == 0){
	    					canvas.translate(getWidth()-endWidth, getScrollY() + topPadding + (topBorderVisible?strokeWidth:0));
	    				}else if(Gravity.TOP == (endGravity&Gravity.TOP)){
	    					canvas.translate(getWidth()-endWidth, getScrollY() + topPadding + (topBorderVisible?strokeWidth:0));
	    				}else if(Gravity.BOTTOM == (endGravity&Gravity.BOTTOM)){
	    					canvas.translate(getWidth()-endWidth, getScrollY() + getHeight() - endLayout.getHeight() - bottomPadding - (bottomBorderVisible?strokeWidth:0));	
	    				}else{	    					
	    					final float top = topPadding + ((getHeight() - topPadding - (topBorderVisible?strokeWidth:0) - bottomPadding - (bottomBorderVisible?strokeWidth:0))/2f)-(endLayout.getHeight()/2);
		    				canvas.translate(getWidth()-endWidth, getScrollY() + top + (topBorderVisible?strokeWidth:0));		    				
	    				}
	    				
	    				endLayout.draw(canvas);
	    				
	    				canvas.restore();
	    			}
	    		}
	    	}

			// TextView draws its text last, on top of every decoration; an exception above also
			// skips this, since it sits in the same try.
			super.onDraw(canvas);
		}catch(Exception e){
		}
	}


	/**
	 * TextView always sees the event first. In pass-through mode its result is returned; otherwise
	 * true is returned for every event, so the view keeps receiving the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		
		try{
			boolean handled = super.onTouchEvent(event);

			if(null!=event){
				if(passTouchToSuper){
					ret = handled;
				}else{
					boolean intercept 	= false;
					
					// The hit zone is the strip strictly between getWidth()-endWidth and
					// getWidth(), and only while end text or the end image is visible; for
					// example, width 300 and endWidth 40 hit x from just over 260 to just under
					// 300.
					if(endImageVisibility == View.VISIBLE || endTextVisibility == View.VISIBLE){
						if(0<endWidth){
							intercept = (event.getX()>(getWidth()-endWidth) && event.getX()<getWidth() );
						}else{
							intercept = false;
						}
					}else{
						intercept = false;
					}

					if(intercept){
						// The clickable flag changes from the next event on, since TextView has
						// already handled this one.
						setClickable(false);
						
						// The callback and the text clearing happen once per gesture, when the
						// finger lifts inside the end strip.
						if(event.getAction()==MotionEvent.ACTION_UP){
							if(null!=buttonClickListener){
								buttonClickListener.onLLableViewButtonClick(LLableView.this);
							}
							if(clearTextOnClick){
								this.setText("");
							}
						}
						
					}else{
						setClickable(true);
					}
				}
			}
		}catch(Exception e){
		}
		
		// The result stays true if an exception was swallowed above.
		return ret;
	}
}
