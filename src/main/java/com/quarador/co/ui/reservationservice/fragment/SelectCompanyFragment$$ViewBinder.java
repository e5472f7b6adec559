/*
 * Connects SelectCompanyFragment's fields to views in its inflated layout and sends clicks on the
 * back and search controls to its onViewClicked(View). bind looks up each view by id and casts it
 * to the field's type, failing with the quoted field or method description if the layout lacks
 * that id. unbind clears the same seven fields but leaves the click listeners attached.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class SelectCompanyFragment$$ViewBinder<T extends com.quarador.co.ui.reservationservice.fragment.SelectCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair must match an @Bind field in the fragment. The
    // description string only feeds the error raised when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.select_car, "field 'selectCar'");
    target.selectCar = finder.castView(view, R.id.select_car, "field 'selectCar'");
    view = finder.findRequiredView(source, R.id.select_car_type, "field 'selectCarType'");
    target.selectCarType = finder.castView(view, R.id.select_car_type, "field 'selectCarType'");
    view = finder.findRequiredView(source, R.id.select_car_name, "field 'selectCarName'");
    target.selectCarName = finder.castView(view, R.id.select_car_name, "field 'selectCarName'");
    view = finder.findRequiredView(source, R.id.no_data_rl, "field 'noDataRl'");
    target.noDataRl = finder.castView(view, R.id.no_data_rl, "field 'noDataRl'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // head_back and search_tv share one handler, and onViewClicked tells them apart by view id.
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap on search does not start two queries.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled, so the fragment stops referencing views after its layout is
    // torn down. The listeners set in bind are not removed here.
    target.searchEt = null;
    target.selectCar = null;
    target.selectCarType = null;
    target.selectCarName = null;
    target.noDataRl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
