/*
 * A vertical letter index that draws each letter in its own slot, one twenty-sixth of the view
 * height, and turns a touch position into a letter index. While a finger is down, the letter under
 * it is reported to the listener, drawn in a highlight colour and shown in the optional overlay
 * TextView. Lifting or cancelling the touch clears the highlight and hides the overlay. setLetters
 * must be called before any touch, since touch handling reads the list unconditionally.
 */
package com.quarador.co.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quarador.co.R;

import java.util.List;

public class SideLetterBar extends View {
	private TextView mOverlay;
	private List<String> mLetters;
	private OnLetterChangedListener onLetterChangedListener;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private boolean showBg = false;
	

	public SideLetterBar(Context context) {
		super(context);
	}

	public SideLetterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOverlay(TextView overlay) {
		this.mOverlay = overlay;
	}

	public void setLetters(List<String> letters) {
		mLetters = letters;
	}

	/**
	 * 绘制字母列表，选中项使用不同颜色
	 * 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBg) {
			canvas.drawColor(Color.TRANSPARENT);
		}
		int height = getHeight();
		int width = getWidth(); 
		// Slot height is fixed at one twenty-sixth of the view, whatever the list size. A 520px
		// view gives 20px slots.
		int singleHeight = height / 26;
		if (mLetters != null) {
			for (int i = 0; i < mLetters.size(); i++) {
				paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
				paint.setColor(getResources().getColor(R.color.textColorBlue));
				paint.setAntiAlias(true);
				if (i == choose) {
					paint.setColor(getResources().getColor(R.color.cp_gray_deep));
				}
				// Centres each letter horizontally, with its baseline at the bottom of slot i.
				float xPos = width / 2 - paint.measureText(mLetters.get(i)) / 2;
				float yPos = singleHeight * i + singleHeight;
				canvas.drawText(mLetters.get(i), xPos, yPos, paint);
				// The paint is reset after every letter, which is why size, colour and
				// anti-aliasing are set again on each pass.
				paint.reset();
                    
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnLetterChangedListener listener = onLetterChangedListener;
		// This spans only the filled slots. With a 520px view and 10 letters it is 20*10=200, so
		// y=95 gives c=(int)(95/200*10)=4. Touches below the last letter give c>=size and are
		// ignored.
		final int height = getHeight() / 26 * mLetters.size();
		final int c = (int) (y / height * mLetters.size());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBg = true;
			// With no listener set, touches neither highlight a letter nor update the overlay.
			// Repeating the same letter is not reported again.
			if (oldChoose != c && listener != null) {
				if (c >= 0 && c < mLetters.size()) {
					listener.onLetterChanged(mLetters.get(c), c);
					choose = c;
					invalidate();
					if (mOverlay != null) {
						mOverlay.setVisibility(View.VISIBLE);
						mOverlay.setText(mLetters.get(c));
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != c && listener != null) {
				if (c >= 0 && c < mLetters.size()) {
					listener.onLetterChanged(mLetters.get(c), c);
					choose = c;
					invalidate();
					if (mOverlay != null) {
						mOverlay.setVisibility(View.VISIBLE);
						mOverlay.setText(mLetters.get(c));
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel share this branch, so an interrupted gesture also clears the highlight
			// and hides the overlay.
			showBg = false;
			choose = -1;
			invalidate();
			if (mOverlay != null) {
				mOverlay.setVisibility(View.GONE);
			}
			break;
		}
		// Returning true consumes the whole gesture, so MOVE and UP events keep arriving after
		// DOWN.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 向外公开的方法
	 * 
	 */
	public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
		this.onLetterChangedListener = onLetterChangedListener;
	}

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter, int position);
	}
}
