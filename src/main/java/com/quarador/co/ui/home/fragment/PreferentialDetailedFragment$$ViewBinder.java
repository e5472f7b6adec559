/*
 * Copies five views from the inflated layout into the fragment's fields on bind, and nulls the
 * same five fields on unbind. findRequiredView rejects an id the layout lacks, and castView
 * rejects a view of the wrong type. A field added to bind must also be cleared in unbind.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarador.co.R;

public class PreferentialDetailedFragment$$ViewBinder<T extends PreferentialDetailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
    target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.search_iv, "field 'noDataIv'");
  }

  /**
   * Nulling the references means the fragment holds none of these views once unbinding has run.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.noDataTip = null;
    target.noDataTv = null;
    target.noDataIv = null;
  }
}
