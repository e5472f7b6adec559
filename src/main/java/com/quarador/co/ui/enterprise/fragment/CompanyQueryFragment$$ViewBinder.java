/*
 * Attaches CompanyQueryFragment's view fields and its click handler to an inflated layout. bind
 * looks up each id in source through the finder, casts the view and stores it in the matching
 * field of target. For six views it also attaches a listener that forwards the click to
 * target.onViewClicked. unbind later nulls the stored fields, so bind must have run against the
 * inflated layout before the fragment reads any of them.
 */
package com.quarador.co.ui.enterprise.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

/**
 * The type parameter lets the same binder fill a CompanyQueryFragment or any subclass of it, since
 * it only touches fields and methods declared there.
 */
public class CompanyQueryFragment$$ViewBinder<T extends CompanyQueryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view = (View) finder.findRequiredView(source, R.id.head_title, "field \'headTitle\'");

        target.headTitle = (TextView) finder.castView(view, R.id.head_title,
                "field \'headTitle\'");


        // head_back is both a stored field and a click target, which is why its description names
        // both and the same view variable then receives the listener.
        view = (View) finder.findRequiredView(source, R.id.head_back, "field \'backTitel\' and method \'onViewClicked\'");

        target.backTitel = (RelativeLayout) finder.castView(view,
                R.id.head_back, "field \'backTitel\'");

        // ButterKnife's debouncing listener keeps one enabled flag shared by all its instances. A
        // click clears the flag and posts a re-enable to the view, so a double tap, or taps on two
        // bound buttons within one main-thread pass, reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerView\'");

        target.recyclerView = (RecyclerView) finder.castView(view,
                R.id.recyclerview, "field \'recyclerView\'");


        // The fragment registers itself as this SwipeRefreshLayout's refresh listener after
        // binding, so pulls only work once bind has completed.
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field \'mRefreshLayout\'");

        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view,
                R.id.refresh_layout, "field \'mRefreshLayout\'");


        view = (View) finder.findRequiredView(source, R.id.search_content, "field \'searchContent\'");

        target.searchContent = (EditText) finder.castView(view,
                R.id.search_content, "field \'searchContent\'");


        view = (View) finder.findRequiredView(source, R.id.qualification_tv, "field \'qualificationTv\'");

        target.qualificationTv = (TextView) finder.castView(view,
                R.id.qualification_tv, "field \'qualificationTv\'");


        view = (View) finder.findRequiredView(source, R.id.qualification_iv, "field \'qualificationIv\'");

        target.qualificationIv = (ImageView) finder.castView(view,
                R.id.qualification_iv, "field \'qualificationIv\'");


        view = (View) finder.findRequiredView(source, R.id.area_tv, "field \'cityName\'");

        target.cityName = (TextView) finder.castView(view,
                R.id.area_tv, "field \'cityName\'");


        view = (View) finder.findRequiredView(source, R.id.area_iv, "field \'cityIv\'");

        target.cityIv = (ImageView) finder.castView(view,
                R.id.area_iv, "field \'cityIv\'");


        view = (View) finder.findRequiredView(source, R.id.brand_tv, "field \'brandTv\'");

        target.brandTv = (TextView) finder.castView(view,
                R.id.brand_tv, "field \'brandTv\'");


        view = (View) finder.findRequiredView(source, R.id.brand_iv, "field \'brandIv\'");

        target.brandIv = (ImageView) finder.castView(view,
                R.id.brand_iv, "field \'brandIv\'");


        view = (View) finder.findRequiredView(source, R.id.satisfaction_tv, "field \'satisfactionTv\'");

        target.satisfactionTv = (TextView) finder.castView(view,
                R.id.satisfaction_tv, "field \'satisfactionTv\'");


        view = (View) finder.findRequiredView(source, R.id.satisfaction_iv, "field \'satisfactionIv\'");

        target.satisfactionIv = (ImageView) finder.castView(view,
                R.id.satisfaction_iv, "field \'satisfactionIv\'");


        // mSelect is the anchor view the fragment passes to every filter popup's showPopupWindow.
        view = (View) finder.findRequiredView(source, R.id.select, "field \'mSelect\'");

        target.mSelect = (LinearLayout) finder.castView(view,
                R.id.select, "field \'mSelect\'");


        // This view, together with noDataTip and noDataIv, forms the empty-result block that the
        // fragment shows or hides.
        view = (View) finder.findRequiredView(source, R.id.search_no_data_tv, "field \'searchNoDataTv\'");

        target.searchNoDataTv = (TextView) finder.castView(view,
                R.id.search_no_data_tv, "field \'searchNoDataTv\'");


        view = (View) finder.findRequiredView(source, R.id.no_data_tip, "field \'noDataTip\'");

        target.noDataTip = (RelativeLayout) finder.castView(view,
                R.id.no_data_tip, "field \'noDataTip\'");


        // The view with id search_iv is stored in the field noDataIv, which the fragment fills
        // with its empty-state picture.
        view = (View) finder.findRequiredView(source, R.id.search_iv, "field \'noDataIv\'");

        target.noDataIv = (ImageView) finder.castView(view,
                R.id.search_iv, "field \'noDataIv\'");


        // start_search and the four *_rl rows get only a listener and no field, so the fragment
        // reaches them solely through the View passed to onViewClicked and tells them apart by id.
        view = (View) finder.findRequiredView(source, R.id.start_search, "method \'onViewClicked\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        // Clicks on a whole filter row land here, not on its _tv or _iv children, which are bound
        // separately above only for styling.
        view = (View) finder.findRequiredView(source, R.id.qualification_rl, "method \'onViewClicked\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.satisfaction_rl, "method \'onViewClicked\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.area_rl, "method \'onViewClicked\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.brand_rl, "method \'onViewClicked\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(final T target) {


        target.headTitle = null;


        target.backTitel = null;


        target.recyclerView = null;


        target.mRefreshLayout = null;


        target.searchContent = null;


        target.qualificationTv = null;


        target.qualificationIv = null;


        target.cityName = null;


        target.cityIv = null;


        target.brandTv = null;


        target.brandIv = null;


        target.satisfactionTv = null;


        target.satisfactionIv = null;


        target.mSelect = null;


        target.searchNoDataTv = null;


        target.noDataTip = null;


        target.noDataIv = null;
    }
}
