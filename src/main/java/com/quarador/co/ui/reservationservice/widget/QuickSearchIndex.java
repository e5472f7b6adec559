/*
 * Draws the letters A to Z in equal-height rows down the view and turns touches into letters. A
 * press or drag maps the touch's y position to a row, highlights that row and reports its letter
 * to the SliderIndex listener once per change of row. Lifting or cancelling clears the highlight.
 * mChoose is the state that touch handling and drawing share, and each change to it is followed by
 * invalidate so that onDraw repaints.
 */
package com.quarador.co.ui.reservationservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Describe:    品牌选择右侧的字母索引条，按下或滑动时把所在字母告诉监听者
 */
public class QuickSearchIndex extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private SliderIndex mSliderIndex;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前按下的字母，-1 表示没有
     */
    private int mChoose = -1;

    public QuickSearchIndex(Context context) {
        this(context, null);
    }

    public QuickSearchIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is 12sp converted to pixels for this display, so the letters follow the user's
        // font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnSliderIndex(SliderIndex sliderIndex) {
        this.mSliderIndex = sliderIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is filled only while a letter is held.
        if (mChoose != -1) {
            canvas.drawColor(Color.parseColor("#33098edd"));
        }
        float singleHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#fe5c14") : Color.parseColor("#098edd"));
            float xPos = getWidth() / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // 字母在各自一格中垂直居中
            float yPos = singleHeight * i + singleHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The row comes from the touch height: in a 520px view, y=130 gives 130/520*26 = 6.5,
        // truncated to 6, which is the letter G. Indices outside 0..25 can come from a drag past
        // the view's ends and are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reporting only on a change of row keeps a drag within one row from firing the
                // listener on every move event.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    invalidate();
                    if (mSliderIndex != null) {
                        mSliderIndex.onSliderIndex(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        // Every event is consumed, including other actions, so the rest of the gesture keeps
        // coming to this view.
        return true;
    }

    /**
     * 字母选中监听
     */
    public interface SliderIndex {
        void onSliderIndex(String letter);
    }
}
