/*
 * Connects MessageListFragment's title and empty-state text to its layout and sends debounced
 * head_back taps to onViewClicked. unbind clears both text fields.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are nulled; the back listener remains.
        target.headTitle = null;
        target.searchNoDataTv = null;
    }
}
