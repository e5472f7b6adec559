/*
 * Connects KckpSetFragment's title and address input to its layout and sends both the back and
 * submit taps to the one onViewClicked(View), which branches on the view id.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class KckpSetFragment$$ViewBinder<T extends KckpSetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.suggest, "field 'suggest'");
        target.suggest = finder.castView(view, R.id.suggest, "field 'suggest'");
        // Each listener passes the tapped view so the shared handler can tell back from submit.
        // Debouncing drops rapid repeat taps, so a double tap on submit saves and goes back only
        // once.
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.suggest = null;
    }
}
