/*
 * Connects CompanyDetailFragment's annotated fields to its layout. bind looks up the photo, rating
 * bar, name and RecyclerView by id, casts each one into its field, and routes back-button clicks
 * to onViewClicked. unbind nulls those four fields so the fragment drops its view references.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class CompanyDetailFragment$$ViewBinder<T extends CompanyDetailFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		 // findRequiredView fails when the id is absent from the layout; the quoted field name is
		 // used only to describe that failure.
		 view = finder.findRequiredView(source, R.id.company_photo, "field 'companyPhoto'");
		    target.companyPhoto = finder.castView(view, R.id.company_photo, "field 'companyPhoto'");
	    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
	    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
	    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.company_info, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.company_info, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        // A debouncing listener ignores a click that lands right after another one, and the
        // fragment adds its own checkDoubleClick test as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
	}

	@Override
	public void unbind(T target) {
		// Only the four fields are cleared; the back button keeps its listener.
		target.companyPhoto = null;
		target.ratingBar = null;
		target.companyName = null;
        target.mRecyclerView = null;
    }
}
