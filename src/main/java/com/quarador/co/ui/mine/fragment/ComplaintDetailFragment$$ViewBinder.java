/*
 * Binds ComplaintDetailFragment's title, company name, rating bar and photo grid views by id, and
 * sends back-button clicks to onViewClicked. Only these four fields are bound here; the fragment
 * looks up the views inside the photo list's header itself.
 */
package com.quarador.co.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class ComplaintDetailFragment$$ViewBinder<T extends ComplaintDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.complaint_name, "field 'complaintName'");
    target.complaintName = finder.castView(view, R.id.complaint_name, "field 'complaintName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.photos, "field 'photos'");
    target.photos = finder.castView(view, R.id.photos, "field 'photos'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on so that onViewClicked's switch can match it against
        // head_back.
        target.onViewClicked(
        p0
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back button keeps its click listener.
    target.headTitle = null;
    target.complaintName = null;
    target.ratingBar = null;
    target.photos = null;
  }
}
