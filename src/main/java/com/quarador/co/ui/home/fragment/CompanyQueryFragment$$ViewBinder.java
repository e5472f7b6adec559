/*
 * Connects CompanyQueryFragment to its layout: bind looks up ten views by id and stores them in
 * the fragment's fields. It then sends clicks on five views to the fragment's single
 * onViewClicked, which tells them apart by view id, and unbind clears the fields again. Binding
 * has to happen once the fragment's view exists and before anything reads these fields, because
 * every lookup is required.
 */
package com.quarador.co.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class CompanyQueryFragment$$ViewBinder<T extends CompanyQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and castView throws when the
    // view found is not of the field's type; the quoted text names the field in that error.
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.searchContent = finder.castView(finder.findRequiredView(source, R.id.search_content, "field 'searchContent'"), R.id.search_content, "field 'searchContent'");
    target.qualificationTv = finder.castView(finder.findRequiredView(source, R.id.qualification_tv, "field 'qualificationTv'"), R.id.qualification_tv, "field 'qualificationTv'");
    // The view with id area_tv is stored in the field named cityName, so the id and the field name
    // differ here.
    target.cityName = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'cityName'"), R.id.area_tv, "field 'cityName'");
    target.satisfactionTv = finder.castView(finder.findRequiredView(source, R.id.satisfaction_tv, "field 'satisfactionTv'"), R.id.satisfaction_tv, "field 'satisfactionTv'");
    target.mSelect = finder.castView(finder.findRequiredView(source, R.id.select, "field 'mSelect'"), R.id.select, "field 'mSelect'");
    target.searchNoDataTv = finder.castView(finder.findRequiredView(source, R.id.search_no_data_tv, "field 'searchNoDataTv'"), R.id.search_no_data_tv, "field 'searchNoDataTv'");
    target.noDataTip = finder.castView(finder.findRequiredView(source, R.id.no_data_tip, "field 'noDataTip'"), R.id.no_data_tip, "field 'noDataTip'");
    // The local view variable is reused for each clickable id; only the listener attached to each
    // view is kept.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks from any debouncing listener until the main
    // thread has run the re-enable post queued by the last accepted click, so a quick double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.satisfaction_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchContent = null;
    target.qualificationTv = null;
    target.cityName = null;
    target.satisfactionTv = null;
    target.mSelect = null;
    target.searchNoDataTv = null;
    target.noDataTip = null;
  }
}
