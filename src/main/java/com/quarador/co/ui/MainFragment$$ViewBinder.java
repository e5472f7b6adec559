/*
 * Wires MainFragment's annotated fields and click handler to the views in its layout. bind looks
 * up each required id under source, stores the cast view in the target's field and attaches a
 * shared click handler to the four tab containers. unbind nulls the same fields so the fragment
 * stops referencing the old views.
 */
package com.quarador.co.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quarador.co.R;

public class MainFragment$$ViewBinder<T extends com.quarador.co.ui.MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the finder on source, and the quoted text names the field or method that a
   * failed lookup reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so every bound
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    // castView converts the view to the field's declared type, such as ViewPager or ImageView, and
    // reports the id and field if the types do not match.
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.main_home_iv, "field 'mainHomeIv'");
    target.mainHomeIv = finder.castView(view, R.id.main_home_iv, "field 'mainHomeIv'");
    view = finder.findRequiredView(source, R.id.main_home_tv, "field 'mainHomeTv'");
    target.mainHomeTv = finder.castView(view, R.id.main_home_tv, "field 'mainHomeTv'");
    view = finder.findRequiredView(source, R.id.main_car_file_iv, "field 'mainCarFileIv'");
    target.mainCarFileIv = finder.castView(view, R.id.main_car_file_iv, "field 'mainCarFileIv'");
    view = finder.findRequiredView(source, R.id.main_car_file_tv, "field 'mainCarFileTv'");
    target.mainCarFileTv = finder.castView(view, R.id.main_car_file_tv, "field 'mainCarFileTv'");
    view = finder.findRequiredView(source, R.id.main_car_life_iv, "field 'mainCarLifeIv'");
    target.mainCarLifeIv = finder.castView(view, R.id.main_car_life_iv, "field 'mainCarLifeIv'");
    view = finder.findRequiredView(source, R.id.main_car_life_tv, "field 'mainCarLifeTv'");
    target.mainCarLifeTv = finder.castView(view, R.id.main_car_life_tv, "field 'mainCarLifeTv'");
    view = finder.findRequiredView(source, R.id.main_mine_iv, "field 'mainMineIv'");
    target.mainMineIv = finder.castView(view, R.id.main_mine_iv, "field 'mainMineIv'");
    view = finder.findRequiredView(source, R.id.main_mine_tv, "field 'mainMineTv'");
    target.mainMineTv = finder.castView(view, R.id.main_mine_tv, "field 'mainMineTv'");
    // All four tab containers call the same onViewClicked, which tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.main_home_rl, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives too soon after another debounced click,
    // which guards against double taps that switch pages twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_car_file_rl, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_car_life_rl, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_mine_rl, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here, so the click listeners stay on the old views until those
   * views are discarded.
   */
  @Override public void unbind(T target) {
    target.mainContent = null;
    target.mainHomeIv = null;
    target.mainHomeTv = null;
    target.mainCarFileIv = null;
    target.mainCarFileTv = null;
    target.mainCarLifeIv = null;
    target.mainCarLifeTv = null;
    target.mainMineIv = null;
    target.mainMineTv = null;
  }
}
