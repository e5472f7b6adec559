/*
 * Attaches NewsMoreFragment's header title, recycler list, pull-to-refresh layout, empty-message
 * text and empty-state container to the views with those ids in source, and sends back-header
 * clicks to onViewClicked. unbind clears the same five fields and leaves the click listener on the
 * view.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class NewsMoreFragment$$ViewBinder<T extends NewsMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // The field name inside each description string appears in the error raised for a missing id,
    // which identifies the field that failed to bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
    target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
    target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are nulled; the listener set in bind stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.searchNoDataTv = null;
    target.noDataTip = null;
  }
}
