/*
 * Connects the feedback page to its views: title and suggest go into fields, and the back and
 * submit buttons get debounced listeners that call target.onViewClicked. unbind nulls both fields.
 * Debouncing drops repeat clicks that arrive before the first one is handled.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class UserFeedBackFragment$$ViewBinder<T extends UserFeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    // suggest is read as text on submit, so a missing or wrongly typed view fails here at bind
    // time instead.
    view = finder.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.suggest = finder.castView(view, R.id.suggest, "field 'suggest'");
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
    target.suggest = null;
  }
}
