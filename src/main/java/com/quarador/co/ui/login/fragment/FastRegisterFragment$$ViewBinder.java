package com.quarador.co.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

/**
 * Attaches the registration fragment's annotated fields and click handlers to views found in its
 * layout, acting as its ButterKnife binder. bind looks up each id with findRequiredView and casts
 * the view into the matching target field. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards the click to one of the fragment's two onViewClicked
 * methods. unbind clears each view field that bind set, so the fragment stops holding those views.
 * The submit, protocol and back views are never stored in fields, so unbind has nothing to clear
 * for them.
 */
public class FastRegisterFragment$$ViewBinder<T extends FastRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and its message names the field or
   * method. A layout that drops an id therefore fails here at bind time instead of leaving a null
   * field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reaches the fragment through target and
    // gets the clicked view as p0, so reassigning view later does not affect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwd'");
    target.confirmPwd = finder.castView(view, R.id.confirm_pwd, "field 'confirmPwd'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = finder.castView(view, R.id.send_sms, "field 'sendSms'");
    // The debouncing listener suppresses rapid repeat clicks. It then passes the clicked view to
    // onViewClicked(View), which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sms_code, "field 'smsCode'");
    target.smsCode = finder.castView(view, R.id.sms_code, "field 'smsCode'");
    view = finder.findRequiredView(source, R.id.agree_register, "field 'agreeRegister' and method 'onViewClicked'");
    target.agreeRegister = finder.castView(view, R.id.agree_register, "field 'agreeRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onViewClicked'");
    target.eye = finder.castView(view, R.id.eye, "field 'eye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_eye, "field 'confirmEye' and method 'onViewClicked'");
    target.confirmEye = finder.castView(view, R.id.confirm_eye, "field 'confirmEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_code, "field 'imageCodeEt'");
    target.imageCodeEt = finder.castView(view, R.id.image_code, "field 'imageCodeEt'");
    view = finder.findRequiredView(source, R.id.image_code_iv, "field 'imageCodeIv' and method 'onViewClicked'");
    target.imageCodeIv = finder.castView(view, R.id.image_code_iv, "field 'imageCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit, protocol and back are looked up only to receive clicks, so no field is assigned for
    // them.
    view = finder.findRequiredView(source, R.id.submit_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The back button calls the no-argument onViewClicked, a separate overload from the one
        // that switches on view ids.
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the twelve fields assigned in bind are cleared here; the click listeners stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.user = null;
    target.pwd = null;
    target.confirmPwd = null;
    target.mobile = null;
    target.sendSms = null;
    target.smsCode = null;
    target.agreeRegister = null;
    target.headTitle = null;
    target.eye = null;
    target.confirmEye = null;
    target.imageCodeEt = null;
    target.imageCodeIv = null;
  }
}
