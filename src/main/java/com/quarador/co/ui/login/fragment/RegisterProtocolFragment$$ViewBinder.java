/*
 * Connects a RegisterProtocolFragment to its layout. bind casts the title and text views into
 * target fields, failing with the quoted description if an id is missing, and wires the back view
 * through a DebouncingOnClickListener to onViewClicked(). unbind clears both fields.
 */
package com.quarador.co.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterProtocolFragment$$ViewBinder<T extends com.quarador.co.ui.login.fragment.RegisterProtocolFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, com.quarador.co.R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.inspectrule_tv, "field 'inspectruleTv'");
        target.inspectruleTv = finder.castView(view, com.quarador.co.R.id.inspectrule_tv, "field 'inspectruleTv'");
        // No field keeps the back view; only its listener is set.
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.inspectruleTv = null;
    }
}
