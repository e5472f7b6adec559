/*
 * Copies the views of a SelectCarFragment layout into the fragment's bound fields and wires the
 * back header's click to the fragment's onViewClicked; unbind later nulls those same fields. bind
 * has to run after the layout exists and before the fragment reads any of these fields.
 */
package com.quarador.co.ui.carlife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class SelectCarFragment$$ViewBinder<T extends SelectCarFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is by resource id; the quoted text names the field or method so that a
        // missing or wrongly typed view can be reported by the Finder.
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
        target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the five fields are cleared; the listener set on head_back stays attached to its view.
     */
    @Override public void unbind(T target) {
        target.headTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.searchNoDataTv = null;
        target.noDataTip = null;
    }
}
