/*
 * Butter Knife view binding for ChoosePoiMapActivity. The constructor finds each required view by
 * id, assigns it to the activity's fields, and sends clicks on five views to target.onViewClicked
 * through debouncing listeners. The clickable views are also kept here so that unbind can remove
 * their listeners. unbind clears the activity's fields and the held views, and can be called only
 * once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.widget.MapPointer;
import com.norsaza.passenger.mvp.ui.widget.PoiListWidget;

public class ChoosePoiMapActivity_ViewBinding implements Unbinder {
  private ChoosePoiMapActivity target;

  private View viewClearContainer;

  private View viewLocate;

  private View viewBack;

  private View viewBtnSure;

  private View viewCityName;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public ChoosePoiMapActivity_ViewBinding(ChoosePoiMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePoiMapActivity_ViewBinding(final ChoosePoiMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_container, "field 'llClearContainer' and method 'onViewClicked'");
    target.llClearContainer = Utils.castView(view, R.id.ll_clear_container, "field 'llClearContainer'", LinearLayout.class);
    viewClearContainer = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.etPoiInput = Utils.findRequiredViewAsType(source, R.id.et_poi_input, "field 'etPoiInput'", EditText.class);
    target.poiListWidget = Utils.findRequiredViewAsType(source, R.id.poi_list_widget, "field 'poiListWidget'", PoiListWidget.class);
    view = Utils.findRequiredView(source, R.id.cv_locate, "field 'cvLocate' and method 'onViewClicked'");
    target.cvLocate = Utils.castView(view, R.id.cv_locate, "field 'cvLocate'", CardView.class);
    viewLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tvDest'", TextView.class);
    target.tvDestName = Utils.findRequiredViewAsType(source, R.id.tv_dest_name, "field 'tvDestName'", TextView.class);
    target.llShowDestGroup = Utils.findRequiredViewAsType(source, R.id.ll_show_dest_group, "field 'llShowDestGroup'", LinearLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mpPoint = Utils.findRequiredViewAsType(source, R.id.mp_point, "field 'mpPoint'", MapPointer.class);
    // These three views get a click handler only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_name, "method 'onViewClicked'");
    viewCityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePoiMapActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields.
    target.tvCityName = null;
    target.llClearContainer = null;
    target.etPoiInput = null;
    target.poiListWidget = null;
    target.cvLocate = null;
    target.tvDest = null;
    target.tvDestName = null;
    target.llShowDestGroup = null;
    target.clParent = null;
    target.mapView = null;
    target.mpPoint = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    viewClearContainer.setOnClickListener(null);
    viewClearContainer = null;
    viewLocate.setOnClickListener(null);
    viewLocate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewCityName.setOnClickListener(null);
    viewCityName = null;
  }
}
