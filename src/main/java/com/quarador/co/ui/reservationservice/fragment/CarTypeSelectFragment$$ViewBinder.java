/*
 * Connects CarTypeSelectFragment's ButterKnife-annotated fields and its back button to the
 * inflated layout. bind looks up each required view by id and casts it into the matching field.
 * unbind clears those fields so the fragment drops its view references.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.widget.QuickSearchIndex;

public class CarTypeSelectFragment$$ViewBinder<T extends CarTypeSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout, so a
    // layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_index, "field 'searchIndex'");
    target.searchIndex = finder.castView(view, R.id.search_index, "field 'searchIndex'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.show_pop, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.show_pop, "field 'rightBtn'");
    // The back button is not stored in a field. It only gets a debouncing click listener, so rapid
    // repeated taps call onViewClicked once.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are cleared. The back button's listener stays on its view, which
    // goes away with the layout.
    target.recyclerView = null;
    target.searchIndex = null;
    target.headTitle = null;
    target.rightBtn = null;
  }
}
