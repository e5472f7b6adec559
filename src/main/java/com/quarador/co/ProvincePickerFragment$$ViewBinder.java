/*
 * Binds and releases the eight view fields of ProvincePickerFragment. bind finds each view by
 * resource id in the source, casts it to the field's type and stores it, and unbind nulls the same
 * fields. Both methods must list the same fields, and each castView id must equal the id that was
 * looked up.
 */
package com.quarador.co;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarador.co.utils.SideLetterBar;

public class ProvincePickerFragment$$ViewBinder<T extends com.quarador.co.ProvincePickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view found only until it is cast and assigned to its field.
    View view;
    // A missing id makes findRequiredView throw, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = finder.castView(view, R.id.head_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'titel'");
    target.titel = finder.castView(view, R.id.head_title, "field 'titel'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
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
   * Nulling the fields drops the fragment's references to its views once the binding ends.
   */
  @Override
  public void unbind(T target) {
    target.head = null;
    target.back = null;
    target.titel = null;
    target.mRecyclerView = null;
    target.mTvOverlay = null;
    target.mSideLetterBar = null;
    target.mLocationProvince = null;
    target.mHistoryProvince = null;
  }
}
