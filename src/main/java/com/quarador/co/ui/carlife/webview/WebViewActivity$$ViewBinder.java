/*
 * Binds the view with id wb_content into WebViewActivity.mWebView when the activity's views are
 * bound, and clears that reference again on unbind.
 */
package com.quarador.co.ui.carlife.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.quarador.co.R.id.wb_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, com.quarador.co.R.id.wb_content, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference releases the WebView; the activity must not touch mWebView after
    // unbind.
    target.mWebView = null;
  }
}
