/*
 * Binds NewDetailFragment's header title, notice title, notice time and WebView fields to the
 * views with matching ids in source, and routes clicks on the back header to onViewClicked. unbind
 * nulls the four fields so that the fragment holds no views once its layout is gone.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class NewDetailFragment$$ViewBinder<T extends NewDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'noticeTitle'");
    target.noticeTitle = finder.castView(view, R.id.notice_title, "field 'noticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_time, "field 'noticeTime'");
    target.noticeTime = finder.castView(view, R.id.notice_time, "field 'noticeTime'");
    view = finder.findRequiredView(source, R.id.notice_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.notice_web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.noticeTitle = null;
    target.noticeTime = null;
    target.mWebView = null;
  }
}
