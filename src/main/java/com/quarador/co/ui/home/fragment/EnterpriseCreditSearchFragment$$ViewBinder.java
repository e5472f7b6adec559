/*
 * Binds the search fragment's five view fields by resource id and routes clicks on back_rl and
 * search_tv to its onViewClicked, which switches on the view id. Each lookup is required, so a
 * missing id stops binding with an exception naming the field or method. The two clickable views
 * are not stored and only get debouncing listeners. unbind nulls the five fields and leaves the
 * listeners on their views.
 */
package com.quarador.co.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class EnterpriseCreditSearchFragment$$ViewBinder<T extends EnterpriseCreditSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The fragment's layout must contain all seven ids looked up below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_enterprise, "field 'searchEnterprise'");
    target.searchEnterprise = finder.castView(view, R.id.search_enterprise, "field 'searchEnterprise'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
    target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.search_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'noDataTv'");
    // Neither clickable view has a field, so nothing for them appears in unbind.
    view = finder.findRequiredView(source, R.id.back_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.searchEnterprise = null;
    target.recyclerView = null;
    target.noDataTip = null;
    target.noDataIv = null;
    target.noDataTv = null;
  }
}
