package com.quarador.android.widget.lviewpage;

import android.content.Context;
import android.view.View;

/**
 * One page of an LViewPager. onCreate and onStart run once, when the page is first shown;
 * onCreateView each time the pager builds the page, onDestroyView when it drops it; onStop and
 * OnDestroy when the LViewPager is destroyed.
 */
public abstract class FragmentView {
	public void onCreate() {
	}

	public void onStart() {
	}

	public abstract View onCreateView(Context context);

	public void onDestroyView() {
	}

	public void onStop() {
	}

	public void OnDestroy() {
	}
}
