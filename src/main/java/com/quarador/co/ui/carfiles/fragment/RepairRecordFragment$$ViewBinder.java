/*
 * Connects RepairRecordFragment's annotated fields to the views of its layout and wires up the
 * back button. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target, then sets a click listener on head_back. unbind clears the same
 * thirteen fields so the fragment no longer holds its view references. bind has to run before the
 * fragment reads any of these fields.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class RepairRecordFragment$$ViewBinder<T extends RepairRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; only the cast result is kept on the target.
        View view;
        // findRequiredView throws an exception that names the quoted description when the id is
        // not in the source view, so every one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        // castView converts the view to the field's declared type. A view of another type fails
        // with the same description in the message; for example, head_title must be a TextView.
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
        target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
        view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
        target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
        view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
        target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
        view = finder.findRequiredView(source, R.id.repair_value, "field 'repairValue'");
        target.repairValue = finder.castView(view, R.id.repair_value, "field 'repairValue'");
        view = finder.findRequiredView(source, R.id.money_value, "field 'moneyValue'");
        target.moneyValue = finder.castView(view, R.id.money_value, "field 'moneyValue'");
        view = finder.findRequiredView(source, R.id.car_photo, "field 'carPhoto'");
        target.carPhoto = finder.castView(view, R.id.car_photo, "field 'carPhoto'");
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
        target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.car_head_ll, "field 'carHeadLl'");
        target.carHeadLl = finder.castView(view, R.id.car_head_ll, "field 'carHeadLl'");
        // head_back has no field of its own. It is looked up only to attach the listener, so it
        // too must be present.
        finder.<View>findRequiredView(source, R.id.head_back, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Sets each bound field back to null, in the same order that bind filled them.
        target.headTitle = null;
        target.rightBtn = null;
        target.carNo = null;
        target.carType = null;
        target.repairValue = null;
        target.moneyValue = null;
        target.carPhoto = null;
        target.searchIv = null;
        target.searchNoDataTv = null;
        target.noDataTip = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.carHeadLl = null;
    }
}
