/*
 * Builds one TextView per notice inside a ViewFlipper and lets the flipper cycle them every
 * INTERVAL milliseconds with an upward slide. startWithList is the single entry point: it stops
 * flipping, drops the old lines, adds the new ones and starts flipping again only for two or more
 * lines. startWithText wraps one line into a list. Each TextView keeps its own index, and the
 * click listener is read at click time, so it can be set before or after the lines.
 */
package com.quarador.co.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarador.co.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice marquee: shows one line at a time and flips the lines upwards one after the other. A
 * click reports the index of the line in the list given to startWithList.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The flips are 3000 ms apart and each slide takes 500 ms, so a line rests fully in view
        // for about 2.5 seconds.
        setFlipInterval(INTERVAL);
    }

    /**
     * Shows a single line; it stays still.
     */
    public void startWithText(String notice) {
        List<String> list = new ArrayList<>();
        list.add(notice);
        startWithList(list);
    }

    /**
     * Replaces the lines shown. More than one line flips upwards; a single line has no animation, so
     * it stays still.
     */
    public void startWithList(List<String> notices) {
        // Stopping and clearing first makes a later call replace the lines instead of appending to
        // them, and keeps the old flip timer from running on.
        stopFlipping();
        removeAllViews();
        // Null or empty input leaves the view empty and not flipping.
        if (notices == null || notices.isEmpty()) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        if (notices.size() > 1) {
            // The values are fractions of the view's own height: the new line moves from one
            // height below (1) to its place (0), and the old one from 0 to one height above (-1),
            // so both move upward together.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private TextView createTextView(String text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.hm_text_main));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.hm_text_normal));
        // Long notices stay on one line and are cut at the end with an ellipsis rather than
        // wrapping.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Filling the whole view in both directions and using vertical centre gravity keeps each
        // line centred in the view's height.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
