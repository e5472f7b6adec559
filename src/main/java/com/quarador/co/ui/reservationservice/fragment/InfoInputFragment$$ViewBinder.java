/*
 * Binds the views of the reservation info-input screen into the fields of an InfoInputFragment and
 * wires three clicks to its single onViewClicked handler. Those clicks come from the date row, the
 * back button and the submit button. bind fills nine fields from the source view and attaches the
 * listeners. unbind clears those nine references.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class InfoInputFragment$$ViewBinder<T extends InfoInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, so the inflated layout must
    // contain every id bound here. The quoted text only names the field or method in that failure
    // message.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.frii_service_car, "field 'friiServiceCar'");
    target.friiServiceCar = finder.castView(view, R.id.frii_service_car, "field 'friiServiceCar'");
    view = finder.findRequiredView(source, R.id.frii_reservation_service, "field 'friiReservationService'");
    target.friiReservationService = finder.castView(view, R.id.frii_reservation_service, "field 'friiReservationService'");
    view = finder.findRequiredView(source, R.id.frii_reservation_company, "field 'friiReservationCompany'");
    target.friiReservationCompany = finder.castView(view, R.id.frii_reservation_company, "field 'friiReservationCompany'");
    // The date row is both a bound field and a click target, so it gets a field and a listener
    // from the same lookup.
    view = finder.findRequiredView(source, R.id.frii_reservation_date, "field 'friiReservationDate' and method 'onViewClicked'");
    target.friiReservationDate = finder.castView(view, R.id.frii_reservation_date, "field 'friiReservationDate'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frii_reservation_lxr, "field 'friiReservationLxr'");
    target.friiReservationLxr = finder.castView(view, R.id.frii_reservation_lxr, "field 'friiReservationLxr'");
    view = finder.findRequiredView(source, R.id.frii_reservation_lcs, "field 'friiReservationLcs'");
    target.friiReservationLcs = finder.castView(view, R.id.frii_reservation_lcs, "field 'friiReservationLcs'");
    view = finder.findRequiredView(source, R.id.frii_reservation_lxdh, "field 'friiReservationLxdh'");
    target.friiReservationLxdh = finder.castView(view, R.id.frii_reservation_lxdh, "field 'friiReservationLxdh'");
    view = finder.findRequiredView(source, R.id.frii_reservation_tsyq, "field 'friiReservationTsyq'");
    target.friiReservationTsyq = finder.castView(view, R.id.frii_reservation_tsyq, "field 'friiReservationTsyq'");
    // Back and submit are looked up only to attach listeners and are never stored, which is why
    // unbind has nothing to clear for them.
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
    // unbind nulls only the nine field references. The click listeners remain attached to the
    // views.
    target.headTitle = null;
    target.friiServiceCar = null;
    target.friiReservationService = null;
    target.friiReservationCompany = null;
    target.friiReservationDate = null;
    target.friiReservationLxr = null;
    target.friiReservationLcs = null;
    target.friiReservationLxdh = null;
    target.friiReservationTsyq = null;
  }
}
