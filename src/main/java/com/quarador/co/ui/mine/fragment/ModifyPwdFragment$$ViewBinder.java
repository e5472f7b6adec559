/*
 * Lets the password-change fragment use its views through fields and sends five clicks to one
 * handler. bind looks up each id in source through the finder, which fails when a required view is
 * missing. It casts each view into the matching target field. It gives the three eye icons, back
 * and submit a DebouncingOnClickListener that calls target.onViewClicked with the clicked view.
 * unbind nulls the seven fields, and every field stays null until bind has run.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

/**
 * T is bounded by ModifyPwdFragment so the binder can write that fragment's package-private fields
 * directly.
 */
public class ModifyPwdFragment$$ViewBinder<T extends ModifyPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    // The description names both the field and the method, so a lookup failure message points at
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onViewClicked'");
    target.eye = finder.castView(view, R.id.eye, "field 'eye'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // one tap toggles the eye once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.new_eye, "field 'newEye' and method 'onViewClicked'");
    target.newEye = finder.castView(view, R.id.new_eye, "field 'newEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_new_pwd, "field 'confirmNewPwd'");
    target.confirmNewPwd = finder.castView(view, R.id.confirm_new_pwd, "field 'confirmNewPwd'");
    view = finder.findRequiredView(source, R.id.confirm_new_eye, "field 'confirmNewEye' and method 'onViewClicked'");
    target.confirmNewEye = finder.castView(view, R.id.confirm_new_eye, "field 'confirmNewEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_back and submit are looked up only to get a listener; no field keeps them, so unbind
    // has nothing to clear for them.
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
    // Only the fields are cleared; the listeners set in bind remain on the views.
    target.headTitle = null;
    target.oldPwd = null;
    target.eye = null;
    target.newPwd = null;
    target.newEye = null;
    target.confirmNewPwd = null;
    target.confirmNewEye = null;
  }
}
