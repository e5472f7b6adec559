/*
 * Wires a CarFileFragment to its inflated views. bind finds each required view by id in the source
 * and casts it into the matching fragment field. It also gives the login button a debounced click
 * listener that calls onViewClicked. unbind sets the same ten fields back to null. The fragment's
 * view fields stay null until bind has run.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class CarFileFragment$$ViewBinder<T extends com.quarador.co.ui.carfiles.fragment.CarFileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field in that error. Each following pair of lines repeats this
    // lookup-then-cast for one field.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.show_pop, "field 'showPop'");
    target.showPop = finder.castView(view, R.id.show_pop, "field 'showPop'");
    view = finder.findRequiredView(source, R.id.car_file_nodata, "field 'nocar'");
    target.nocar = finder.castView(view, R.id.car_file_nodata, "field 'nocar'");
    view = finder.findRequiredView(source, R.id.car_file_login_root, "field 'carFileLogin'");
    target.carFileLogin = finder.castView(view, R.id.car_file_login_root, "field 'carFileLogin'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.hand_add_car, "field 'handadd'");
    target.handadd = finder.castView(view, R.id.hand_add_car, "field 'handadd'");
    view = finder.findRequiredView(source, R.id.photo_add_car, "field 'photoadd'");
    target.photoadd = finder.castView(view, R.id.photo_add_car, "field 'photoadd'");
    // The login button is not kept in a field; its view is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.car_file_login_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled. This stops a double tap from posting the login fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the old view tree be released. The login button's listener is
    // not removed here.
    target.headBack = null;
    target.headTitle = null;
    target.rightBtn = null;
    target.showPop = null;
    target.nocar = null;
    target.carFileLogin = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.handadd = null;
    target.photoadd = null;
  }
}
