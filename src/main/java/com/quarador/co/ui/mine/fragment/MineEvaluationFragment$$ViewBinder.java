/*
 * Binds MineEvaluationFragment's views for ButterKnife. bind finds each required view by id in the
 * source, casts it to its field's type and stores it in the target, then attaches a debounced
 * listener on head_back that calls onViewClicked. unbind nulls the same seven view fields.
 * findRequiredView fails with the given description if an id is not in the inflated layout, so the
 * ids here must stay in step with that layout.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class MineEvaluationFragment$$ViewBinder<T extends com.quarador.co.ui.mine.fragment.MineEvaluationFragment> implements ButterKnife.ViewBinder<T> {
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
    // head_back has no field of its own; it is looked up only to take the listener, so unbind
    // clears nothing for it.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // Debouncing makes a quick double tap call onViewClicked once rather than going back twice.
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
