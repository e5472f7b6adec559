/*
 * Connects InspectRuleFragment to its layout: bind looks up the title and rule text views by id
 * and stores them in the fragment's fields, and wires the back header view to onViewClicked;
 * unbind clears those two fields again.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class InspectRuleFragment$$ViewBinder<T extends InspectRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so the
    // layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.inspectrule_tv, "field 'inspectruleTv'");
    target.inspectruleTv = finder.castView(view, R.id.inspectrule_tv, "field 'inspectruleTv'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.inspectruleTv = null;
  }
}
