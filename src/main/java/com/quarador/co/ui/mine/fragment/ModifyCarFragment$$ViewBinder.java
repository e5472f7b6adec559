/*
 * Connects ModifyCarFragment to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching fragment field. It also attaches click listeners that all
 * forward to the single target.onViewClicked, which then branches on the view id. unbind clears
 * the same nine view fields. The ids here must match the fragment's @Bind and @OnClick lists.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class ModifyCarFragment$$ViewBinder<T extends ModifyCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is consumed by its cast or listener before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // or method in that error message.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.small_car_iv, "field 'smallCarIv'");
    target.smallCarIv = finder.castView(view, R.id.small_car_iv, "field 'smallCarIv'");
    view = finder.findRequiredView(source, R.id.middle_car_iv, "field 'middleCarIv'");
    target.middleCarIv = finder.castView(view, R.id.middle_car_iv, "field 'middleCarIv'");
    view = finder.findRequiredView(source, R.id.big_car_iv, "field 'bigCarIv'");
    target.bigCarIv = finder.castView(view, R.id.big_car_iv, "field 'bigCarIv'");
    view = finder.findRequiredView(source, R.id.other_car_iv, "field 'otherCarIv'");
    target.otherCarIv = finder.castView(view, R.id.other_car_iv, "field 'otherCarIv'");
    view = finder.findRequiredView(source, R.id.car_no_et, "field 'carNoEt'");
    target.carNoEt = finder.castView(view, R.id.car_no_et, "field 'carNoEt'");
    view = finder.findRequiredView(source, R.id.frame_number_et, "field 'frameNumberEt'");
    target.frameNumberEt = finder.castView(view, R.id.frame_number_et, "field 'frameNumberEt'");
    // register_date_et is both a bound field and a click target, so its listener is set on the
    // same view right after the cast; tapping the date field reaches onViewClicked and opens the
    // picker.
    view = finder.findRequiredView(source, R.id.register_date_et, "field 'registerDateEt' and method 'onViewClicked'");
    target.registerDateEt = finder.castView(view, R.id.register_date_et, "field 'registerDateEt'");
    // DebouncingOnClickListener suppresses a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap forwards once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.engine_number_et, "field 'engineNumberEt'");
    target.engineNumberEt = finder.castView(view, R.id.engine_number_et, "field 'engineNumberEt'");
    // head_back, the four *_ll rows and confirm are click-only: no field is assigned for them, so
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.small_car_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_car_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.big_car_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.other_car_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners stay on the views and still reference the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.smallCarIv = null;
    target.middleCarIv = null;
    target.bigCarIv = null;
    target.otherCarIv = null;
    target.carNoEt = null;
    target.frameNumberEt = null;
    target.registerDateEt = null;
    target.engineNumberEt = null;
  }
}
