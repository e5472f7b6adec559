/*
 * Connects a LoginFragment to its layout. bind finds each required view by id and casts it into
 * the matching target field, failing with the quoted description if an id is absent from the
 * layout; unbind sets those seven fields back to null. Only the back view gets a listener here.
 * The login, register, eye and forgot-password clicks are wired by the fragment itself through
 * regEvent.
 */
package com.quarador.co.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginFragment$$ViewBinder<T extends com.quarador.co.ui.login.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.quarador.co.R.id.user, "field 'user'");
        target.user = finder.castView(view, com.quarador.co.R.id.user, "field 'user'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.password, "field 'password'");
        target.password = finder.castView(view, com.quarador.co.R.id.password, "field 'password'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.login, "field 'login'");
        target.login = finder.castView(view, com.quarador.co.R.id.login, "field 'login'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.register, "field 'register'");
        target.register = finder.castView(view, com.quarador.co.R.id.register, "field 'register'");
        // The layout id is eye, but the field it fills is mEye.
        view = finder.findRequiredView(source, com.quarador.co.R.id.eye, "field 'mEye'");
        target.mEye = finder.castView(view, com.quarador.co.R.id.eye, "field 'mEye'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.forget_pwd, "field 'forgetPwd'");
        target.forgetPwd = finder.castView(view, com.quarador.co.R.id.forget_pwd, "field 'forgetPwd'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, com.quarador.co.R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // Forwards through a DebouncingOnClickListener to the no-argument onViewClicked,
                // which returns to the previous screen.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set by regEvent are not touched here; regEvent(false) in onDestroy skips
        // any of these fields that are already null.
        target.user = null;
        target.password = null;
        target.login = null;
        target.register = null;
        target.mEye = null;
        target.forgetPwd = null;
        target.headTitle = null;
    }
}
