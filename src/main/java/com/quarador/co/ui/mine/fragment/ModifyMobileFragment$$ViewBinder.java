/*
 * Binds ModifyMobileFragment's layout. bind looks up each required id in source, stores four views
 * in the fragment's fields, and routes clicks on send_sms, head_back and submit to
 * target.onViewClicked through debounced listeners. unbind nulls the four fields again.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class ModifyMobileFragment$$ViewBinder<T extends ModifyMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    // send_sms is both a field and a click target, so the listener is set on the view just cast.
    view = finder.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = finder.castView(view, R.id.send_sms, "field 'sendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sms_code, "field 'smsCode'");
    target.smsCode = finder.castView(view, R.id.sms_code, "field 'smsCode'");
    // head_back and submit only get listeners; they have no field, so unbind skips them.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Listeners stay attached; only the fragment's view references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.mobile = null;
    target.sendSms = null;
    target.smsCode = null;
  }
}
