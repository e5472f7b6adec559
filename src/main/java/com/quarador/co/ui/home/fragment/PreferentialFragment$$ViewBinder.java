/*
 * Binds the title, tab strip and pager fields, and routes clicks on the back button to
 * onViewClicked through a debouncing listener that drops taps arriving in quick succession. Unbind
 * clears only the three fields and leaves the listener on the back view.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class PreferentialFragment$$ViewBinder<T extends PreferentialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'title'");
    target.title = finder.castView(view, R.id.head_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.viewpager, "field 'mViewPage'");
    // The back button gets no field; only its click listener is attached, with the real view
    // passed through to the target.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mTablayout = null;
    target.mViewPage = null;
  }
}
