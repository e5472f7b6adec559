package com.quarador.android.widget.lviewpage;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that wraps one page of a JazzyViewPager; its first child is the page itself.
 */
public class OutlineContainer extends FrameLayout {
	public OutlineContainer(Context context) {
		super(context);
	}
}
