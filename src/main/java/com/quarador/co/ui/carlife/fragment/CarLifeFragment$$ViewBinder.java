/*
 * Looks up each of the five views that CarLifeFragment's fields need by resource id in the given
 * source, casts it to the field's type and stores it on the fragment. unbind clears the same five
 * fields. The quoted description passed with each id names the field, so ButterKnife's error can
 * say which one failed when a view is missing.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarador.co.R;

public class CarLifeFragment$$ViewBinder<T extends CarLifeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair works the same way: findRequiredView fails if the id is absent, and castView
        // then converts the view to the field's declared type. A layout with the wrong view class
        // therefore fails during bind, not at first use.
        view = finder.findRequiredView(source, R.id.head_back, "field 'mHeadBack'");
        target.mHeadBack = finder.castView(view, R.id.head_back, "field 'mHeadBack'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
        target.mRightBtn = finder.castView(view, R.id.right_btn, "field 'mRightBtn'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the references to the old view tree, so the fragment must not touch these
        // fields after unbind until bind runs again.
        target.mHeadBack = null;
        target.mHeadTitle = null;
        target.mRightBtn = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
