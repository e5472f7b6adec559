/*
 * Binds RepairDetailFragment's view fields to views looked up through the given finder and source,
 * and routes taps on the back button to the fragment's onViewClicked. unbind later clears those
 * fields.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class RepairDetailFragment$$ViewBinder<T extends RepairDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field or method description if the id is missing.
    // castView then assigns the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.detail_content, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.detail_content, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.complaint_name, "field 'complaintName'");
    target.complaintName = finder.castView(view, R.id.complaint_name, "field 'complaintName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // The debouncing listener ignores a repeat tap that arrives before the current one has been
    // handled, so one tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared here. The back button keeps its listener, and that
   * listener still captures target.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.mRecyclerView = null;
    target.complaintName = null;
    target.ratingBar = null;
  }
}
