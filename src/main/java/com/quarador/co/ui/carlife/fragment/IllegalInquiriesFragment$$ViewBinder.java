/*
 * Fills the ten view fields of IllegalInquiriesFragment from the source by resource id, casting
 * each view to its field type. It also wires the head_back view to the fragment's onViewClicked.
 * unbind sets the ten fields back to null. head_back is not stored in any field, so unbind does
 * not touch it or its listener.
 */
package com.quarador.co.ui.carlife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class IllegalInquiriesFragment$$ViewBinder<T extends IllegalInquiriesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
        target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
        view = finder.findRequiredView(source, R.id.car_illegal, "field 'carIllegal'");
        target.carIllegal = finder.castView(view, R.id.car_illegal, "field 'carIllegal'");
        view = finder.findRequiredView(source, R.id.car_deduction_points, "field 'carDeductionPoints'");
        target.carDeductionPoints = finder.castView(view, R.id.car_deduction_points, "field 'carDeductionPoints'");
        view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        target.searchNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'searchNoDataTv'");
        view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
        target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRelativeLayout'");
        target.titleRelativeLayout = finder.castView(view, R.id.title_rl, "field 'titleRelativeLayout'");
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        // head_back is looked up only to attach a listener, so the description names the method
        // rather than a field.
        view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its shared
        // enabled flag is reset on the next main-thread post. A quick double tap therefore calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the target must not use these ten fields again until bind runs.
        target.headTitle = null;
        target.carNo = null;
        target.carIllegal = null;
        target.carDeductionPoints = null;
        target.searchNoDataTv = null;
        target.noDataTip = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.titleRelativeLayout = null;
        target.searchIv = null;
    }
}
