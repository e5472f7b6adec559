/*
 * Binds the home screen's views and click handlers into a HomeFragment1 instance. bind looks up
 * each required view in the inflated source by its resource id, casts it into the matching
 * fragment field, and attaches a debounced click listener that calls either onViewClicked or
 * onHeNanViewClicked. Both button sets are looked up whatever province is shown, so the layout
 * must contain every id listed here. unbind later clears the nine view fields that bind filled.
 */
package com.quarador.co.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

/**
 * The type parameter lets the same binder fill any HomeFragment1 subclass, and the fields it
 * writes must stay non-private for this direct assignment to compile.
 */
public class HomeFragment1$$ViewBinder<T extends com.quarador.co.ui.home.fragment.HomeFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs as one pass. Each lookup goes through findRequiredView, which throws an error quoting the
   * description string if the id is absent from the layout. That stops binding before any later
   * field or listener is set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one View variable is reused for every lookup. Each listener captures target, not view,
    // so reusing the variable does not change which handler a button calls.
    View view;
    // castView assigns to the field's declared type. If the layout holds a different widget class
    // under this id, binding fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.air_port, "field 'airPort'");
    target.airPort = finder.castView(view, R.id.air_port, "field 'airPort'");
    // car_file_query is the only id bound both as a field and as a click target. The fragment
    // changes its text between login, bind and query states while the same listener stays
    // attached.
    view = finder.findRequiredView(source, R.id.car_file_query, "field 'carFileQuery' and method 'onHeNanViewClicked'");
    target.carFileQuery = finder.castView(view, R.id.car_file_query, "field 'carFileQuery'");
    // DebouncingOnClickListener drops a repeated click until the main thread re-enables clicks. A
    // fast double tap therefore reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_file_no_car, "field 'carFileNoCar'");
    target.carFileNoCar = finder.castView(view, R.id.car_file_no_car, "field 'carFileNoCar'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.car_file_info, "field 'carFileInfo'");
    target.carFileInfo = finder.castView(view, R.id.car_file_info, "field 'carFileInfo'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.province_picker_tv, "field 'provincePicker'");
    target.provincePicker = finder.castView(view, R.id.province_picker_tv, "field 'provincePicker'");
    // otherLl and henanLl hold the two alternative button groups. The fragment toggles their
    // visibility, but both are bound unconditionally here.
    view = finder.findRequiredView(source, R.id.other_type, "field 'otherLl'");
    target.otherLl = finder.castView(view, R.id.other_type, "field 'otherLl'");
    view = finder.findRequiredView(source, R.id.henan_type, "field 'henanLl'");
    target.henanLl = finder.castView(view, R.id.henan_type, "field 'henanLl'");
    // The eight ids ending in 1 belong to the non-Henan group and all route to onViewClicked. That
    // method tells them apart by view id, so adding a button here also needs a matching case
    // there.
    view = finder.findRequiredView(source, R.id.home_business_credit1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_illegal_inquiry1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_search1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_vehicle_valuation1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_promotions1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_find_gas_station1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_insurance_services1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_roadside_assistance1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // From here on, every id routes to onHeNanViewClicked, which again switches on the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.home_file_query, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_service_evaluation, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_online_complaint, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_reservation_service, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    // province_display is the region switcher. Its click makes the fragment start the province
    // picker for a result.
    view = finder.findRequiredView(source, R.id.province_display, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    // These ids differ from the non-Henan ones only by the missing 1 suffix. Mixing up the two
    // forms wires a button to the wrong handler.
    view = finder.findRequiredView(source, R.id.home_business_credit, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_illegal_inquiry, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_search, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_vehicle_valuation, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_promotions, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_find_gas_station, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_insurance_services, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_roadside_assistance, "method 'onHeNanViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeNanViewClicked(p0);
      }
    });
  }

  /**
   * Only the nine view fields are set back to null. The click listeners attached in bind stay on
   * their views, so a click after unbind can still call into the fragment.
   */
  @Override
  public void unbind(T target) {
    target.airPort = null;
    target.carFileQuery = null;
    target.carFileNoCar = null;
    target.carNum = null;
    target.carFileInfo = null;
    target.swipeRefresh = null;
    target.provincePicker = null;
    target.otherLl = null;
    target.henanLl = null;
  }
}
