/*
 * Connects a ForgetPwdFragment to its layout. bind looks up each required view in source by id,
 * casts it into the matching target field, and attaches click handlers that forward to the
 * fragment's onViewClicked methods. The quoted description strings name the field or method and
 * appear in the error ButterKnife raises when a required view is absent, so a layout lacking any
 * of these ids fails at bind time. unbind clears the same eight fields afterward, so the fragment
 * keeps no view references.
 */
package com.quarador.co.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetPwdFragment$$ViewBinder<T extends com.quarador.co.ui.login.fragment.ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.quarador.co.R.id.pwd, "field 'pwd'");
        target.pwd = finder.castView(view, com.quarador.co.R.id.pwd, "field 'pwd'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.confirm_pwd, "field 'confirmPwd'");
        target.confirmPwd = finder.castView(view, com.quarador.co.R.id.confirm_pwd, "field 'confirmPwd'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, com.quarador.co.R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
        target.sendSms = finder.castView(view, com.quarador.co.R.id.send_sms, "field 'sendSms'");
        // The send-code view, both eye views and the submit view pass the clicked View to
        // onViewClicked(View), which tells them apart by id. DebouncingOnClickListener ignores a
        // repeat click that arrives before the previous one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.quarador.co.R.id.sms_code, "field 'smsCode'");
        target.smsCode = finder.castView(view, com.quarador.co.R.id.sms_code, "field 'smsCode'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, com.quarador.co.R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, com.quarador.co.R.id.eye, "field 'eye' and method 'onViewClicked'");
        target.eye = finder.castView(view, com.quarador.co.R.id.eye, "field 'eye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.quarador.co.R.id.confirm_eye, "field 'confirm_eye' and method 'onViewClicked'");
        target.confirm_eye = finder.castView(view, com.quarador.co.R.id.confirm_eye, "field 'confirm_eye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit view is looked up only to set its listener; no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, com.quarador.co.R.id.submit_register, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.quarador.co.R.id.head_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // The back view calls the no-argument onViewClicked overload, so it skips the id
                // switch and the double-click check done there.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, in the same order.
        target.pwd = null;
        target.confirmPwd = null;
        target.mobile = null;
        target.sendSms = null;
        target.smsCode = null;
        target.headTitle = null;
        target.eye = null;
        target.confirm_eye = null;
    }
}
