/*
 * Binds the title and plate number input into the add-car fragment, then sends clicks on the back
 * and submit views to its `onViewClicked`, which tells them apart by id. `findRequiredView` throws
 * if a view is absent, and the quoted text names the field or method in that error. `unbind` nulls
 * only the two fields and leaves the click listeners on their views.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class ReservationAddCarFragment$$ViewBinder<T extends ReservationAddCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.reservation_car_no, "field 'reservationCarNo'");
    target.reservationCarNo = finder.castView(view, R.id.reservation_car_no, "field 'reservationCarNo'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.reservationCarNo = null;
  }
}
