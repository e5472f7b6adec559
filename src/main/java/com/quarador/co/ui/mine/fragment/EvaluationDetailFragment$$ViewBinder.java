/*
 * Connects EvaluationDetailFragment's title, company name, rating bar and photo list fields to
 * views in the inflated layout, and sends head_back clicks to the fragment's onViewClicked; unbind
 * clears the same four fields.
 */
package com.quarador.co.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class EvaluationDetailFragment$$ViewBinder<T extends EvaluationDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // if an id is absent, so each id must exist in the fragment's layout.
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.complaint_name, "field 'complaintName'");
        target.complaintName = finder.castView(view, R.id.complaint_name, "field 'complaintName'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.evaluation_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.evaluation_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeat taps in quick succession, so one fast double
        // tap cannot call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.complaintName = null;
        target.ratingBar = null;
        target.mRecyclerView = null;
    }
}
