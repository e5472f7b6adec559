/*
 * Binds and releases the view fields of ProvincePickerActivity. bind looks up each view in the
 * source by resource id, casts it to the field's declared type and assigns it to the target.
 * unbind sets the same eleven fields back to null. Both methods must cover the same set of fields,
 * and the id passed to castView must match the id that was looked up.
 */
package com.quarador.co;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarador.co.utils.SideLetterBar;

public class ProvincePickerActivity$$ViewBinder<T extends com.quarador.co.ProvincePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each view found is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = finder.castView(view, R.id.head_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'titel'");
    target.titel = finder.castView(view, R.id.head_title, "field 'titel'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoDtat'");
    target.mNoDtat = finder.castView(view, R.id.no_data_tip, "field 'mNoDtat'");
    view = finder.findRequiredView(source, R.id.search_no_data_tv, "field 'mNoDataTv'");
    target.mNoDataTv = finder.castView(view, R.id.search_no_data_tv, "field 'mNoDataTv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'mTvOverlay'");
    target.mTvOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'mTvOverlay'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'mSideLetterBar'");
    target.mSideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'mSideLetterBar'");
    view = finder.findRequiredView(source, R.id.location_province_tv, "field 'mLocationProvince'");
    target.mLocationProvince = finder.castView(view, R.id.location_province_tv, "field 'mLocationProvince'");
    view = finder.findRequiredView(source, R.id.history_province_tv, "field 'mHistoryProvince'");
    target.mHistoryProvince = finder.castView(view, R.id.history_province_tv, "field 'mHistoryProvince'");
  }

  /**
   * Called when the binding ends; nulling every bound field drops the activity's references to its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.head = null;
    target.back = null;
    target.titel = null;
    target.mNoDtat = null;
    target.mNoDataTv = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mTvOverlay = null;
    target.mSideLetterBar = null;
    target.mLocationProvince = null;
    target.mHistoryProvince = null;
  }
}
