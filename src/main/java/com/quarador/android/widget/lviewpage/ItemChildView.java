package com.quarador.android.widget.lviewpage;

import android.widget.TextView;

/**
 * The image and title views of one LViewPager switch button (either may be null).
 */
public class ItemChildView {
	private TextView imageView = null;
	private TextView textView = null;

	public TextView getImageView() {
		return imageView;
	}

	public void setImageView(TextView imageView) {
		this.imageView = imageView;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
