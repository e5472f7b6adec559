/*
 * Binds the web screen to CommonWebViewActivity: bind fills headTitle and mWebView from the layout
 * and wires the back button to onViewClicked, and unbind clears the two fields again.
 */
package com.quarador.co.ui.carlife.webview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks an id, and the quoted name is what
    // its message reports.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.wb_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wb_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.mWebView = null;
  }
}
