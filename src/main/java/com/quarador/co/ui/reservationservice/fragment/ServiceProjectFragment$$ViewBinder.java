/*
 * Attaches ServiceProjectFragment's title, list and refresh views from its layout and forwards
 * back-button clicks to its no-argument onViewClicked(). A missing id makes bind fail with the
 * quoted description. unbind clears the three view fields but not the click listener.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class ServiceProjectFragment$$ViewBinder<T extends com.quarador.co.ui.reservationservice.fragment.ServiceProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // Clicks are debounced, so rapid repeated taps on back are collapsed into one.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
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
  }
}
