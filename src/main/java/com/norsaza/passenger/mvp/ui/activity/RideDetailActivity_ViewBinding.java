/*
 * Connects RideDetailActivity to its layout by filling the map view, the two LinearLayout panels
 * and the pop background view, and by sending toolbar left icon clicks to onViewClicked through a
 * debounced listener. unbind clears these fields and the listener.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsaza.passenger.R;

public class RideDetailActivity_ViewBinding implements Unbinder {
  private RideDetailActivity target;

  private View view7f0902f6;

  @UiThread
  public RideDetailActivity_ViewBinding(RideDetailActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideDetailActivity_ViewBinding(final RideDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mapView'", MapView.class);
    target.llPopRideDetail = Utils.findRequiredViewAsType(source, R.id.ll_ride_detail, "field 'llPopRideDetail'", LinearLayout.class);
    target.llPopWaitMarkTags = Utils.findRequiredViewAsType(source, R.id.ll_pop_wait_mark_tags, "field 'llPopWaitMarkTags'", LinearLayout.class);
    // popBackground is a plain View, so it is found without a type check.
    target.popBackground = Utils.findRequiredView(source, R.id.pop_background, "field 'popBackground'");
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "method 'onViewClicked'");
    view7f0902f6 = view;
    // The debounced listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RideDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.llPopRideDetail = null;
    target.llPopWaitMarkTags = null;
    target.popBackground = null;

    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
