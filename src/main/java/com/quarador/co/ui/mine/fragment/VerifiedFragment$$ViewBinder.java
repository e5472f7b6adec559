/*
 * Connects the verification fragment's views at runtime for ButterKnife. bind finds the title text
 * view and the two input fields by resource id and stores them in the target's package-visible
 * fields. It then gives four clickable views each a debouncing listener that passes the clicked
 * view to the same onViewClicked handler, which tells them apart by id. unbind clears only the
 * three stored fields.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class VerifiedFragment$$ViewBinder<T extends com.quarador.co.ui.mine.fragment.VerifiedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts the quoted description in its error when the id is absent from the
    // layout, so a renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick runs;
    // the fragment adds its own double-click check on top.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_iv_up, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_iv_down, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on the views; only the three field references are nulled.
    target.headTitle = null;
    target.name = null;
    target.idCard = null;
  }
}
