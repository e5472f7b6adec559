/*
 * Wires the list fragment's views and click handlers by resource id, so the fragment's annotated
 * fields are filled before it uses them. bind looks up each id in the source, casts the view to
 * the field's type and stores it. Four ids (right_btn, head_back, select_year_rl, select_level_rl)
 * get a debouncing click listener that forwards to the fragment's single onViewClicked, which
 * tells them apart by view id. unbind nulls the ten view fields that bind filled.
 */
package com.quarador.co.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class EnterpriseCreditListFragment$$ViewBinder<T extends EnterpriseCreditListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from the inflated layout, ButterKnife throws and
   * binding stops at that view. The quoted description names the field or method in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.refresh_layout, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'handTitle'");
    target.handTitle = finder.castView(view, R.id.head_title, "field 'handTitle'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'");
    target.noDataTip = finder.castView(view, R.id.no_data_tip, "field 'noDataTip'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'noDataTv'");
    // right_btn is the one view that is both kept in a field and clickable, so its description
    // names both. The listener goes on the same view object that was just cast into rightbtn.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightbtn' and method 'onViewClicked'");
    target.rightbtn = finder.castView(view, R.id.right_btn, "field 'rightbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.year_tv, "field 'yearTv'");
    target.yearTv = finder.castView(view, R.id.year_tv, "field 'yearTv'");
    view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
    target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.search_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // head_back and the two selector rows are not stored in fields and only get listeners, so
    // unbind has nothing to clear for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_year_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_level_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the ten fields set in bind. Listeners already set on views are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.handTitle = null;
    target.noDataTip = null;
    target.noDataTv = null;
    target.rightbtn = null;
    target.yearTv = null;
    target.levelTv = null;
    target.mSelect = null;
    target.noDataIv = null;
  }
}
