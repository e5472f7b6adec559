/*
 * Binds MineComplaintFragment's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it to the field's type and assigns it to the target, then gives head_back a
 * debounced click listener that calls onViewClicked. unbind sets the seven view fields back to
 * null. findRequiredView fails, using the given description, when an id is missing from the
 * inflated layout, so these ids must match the fragment's layout.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class MineComplaintFragment$$ViewBinder<T extends com.quarador.co.ui.mine.fragment.MineComplaintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
    target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
    target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    // head_back is looked up only to attach the listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // The debouncing listener lets a rapid double tap reach onViewClicked once rather than
    // pressing back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.main = null;
    target.searchNoDataTv = null;
    target.noDataTip = null;
    target.searchIv = null;
  }
}
