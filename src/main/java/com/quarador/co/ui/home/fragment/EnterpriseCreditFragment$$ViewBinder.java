/*
 * Binds EnterpriseCreditFragment's title view to handTitle and sends clicks on the back row and
 * the four credit-level rows to onViewClicked, which tells them apart by view id. unbind clears
 * the title field again.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class EnterpriseCreditFragment$$ViewBinder<T extends EnterpriseCreditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup throws if head_title is not found or if the view is not of the field's
    // type.
    target.handTitle = finder.castView(finder.findRequiredView(source, R.id.head_title, "field 'handTitle'"), R.id.head_title, "field 'handTitle'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each listener is debounced, so a second tap that arrives before clicks are re-enabled on the
    // main thread is ignored instead of posting a second list fragment.
    view = finder.findRequiredView(source, R.id.very_good_enterprise_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_enterprise_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qualified_enterprise_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unqualified_enterprise_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the title field is cleared; the five click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.handTitle = null;
  }
}
