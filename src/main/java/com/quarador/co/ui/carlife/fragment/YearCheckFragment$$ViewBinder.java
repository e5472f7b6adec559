/*
 * Copies the views of a YearCheckFragment layout into its seven bound fields and routes clicks on
 * four views to the single onViewClicked(View) method, passing along the clicked view. Because
 * every listener calls the same method, the fragment tells the actions apart by switching on the
 * view's id. unbind nulls the fields but leaves the listeners in place.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class YearCheckFragment$$ViewBinder<T extends YearCheckFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.carinspect_tv_carno, "field 'carinspectTvCarno'");
        target.carinspectTvCarno = finder.castView(view, R.id.carinspect_tv_carno, "field 'carinspectTvCarno'");
        view = finder.findRequiredView(source, R.id.carinspect_tv_day, "field 'carinspectTvDay'");
        target.carinspectTvDay = finder.castView(view, R.id.carinspect_tv_day, "field 'carinspectTvDay'");
        view = finder.findRequiredView(source, R.id.carinspect_tv_info, "field 'carinspectTvInfo'");
        target.carinspectTvInfo = finder.castView(view, R.id.carinspect_tv_info, "field 'carinspectTvInfo'");
        // This view is both a field and a click source, so the same found view is cast into
        // carinspectBtn and then given the listener; the description string names both uses for
        // error reporting.
        view = finder.findRequiredView(source, R.id.carinspect_btn, "field 'carinspectBtn' and method 'onViewClicked'");
        target.carinspectBtn = finder.castView(view, R.id.carinspect_btn, "field 'carinspectBtn'");
        // Passing p0 on is what lets onViewClicked pick the reminder toggle for this button; the
        // debounced listener ignores a second tap arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.carinspect_layout, "field 'infoLayout'");
        target.infoLayout = finder.castView(view, R.id.carinspect_layout, "field 'infoLayout'");
        view = finder.findRequiredView(source, R.id.carinspect_tv_refresh, "field 'refreshTV' and method 'onViewClicked'");
        target.refreshTV = finder.castView(view, R.id.carinspect_tv_refresh, "field 'refreshTV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back header and the rule link get only listeners, not fields, which is why unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.carinspect_tv_rule, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The cleared set matches the seven fields assigned in bind; any field added there must be
     * nulled here too.
     */
    @Override public void unbind(T target) {
        target.headTitle = null;
        target.carinspectTvCarno = null;
        target.carinspectTvDay = null;
        target.carinspectTvInfo = null;
        target.carinspectBtn = null;
        target.infoLayout = null;
        target.refreshTV = null;
    }
}
