/*
 * Connects RideListActivity to its layout by filling the RecyclerView, the SwipeRefreshLayout and
 * the no-ride layout, and by sending toolbar back clicks to onViewClicked through a debounced
 * listener. unbind clears all of them.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class RideListActivity_ViewBinding implements Unbinder {
  private RideListActivity target;

  private View view7f0902f5;

  @UiThread
  public RideListActivity_ViewBinding(RideListActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideListActivity_ViewBinding(final RideListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout or the view is not of the
    // stated type.
    target.rvRide = Utils.findRequiredViewAsType(source, R.id.rv_ride, "field 'rvRide'", RecyclerView.class);
    target.srlRide = Utils.findRequiredViewAsType(source, R.id.srl_ride, "field 'srlRide'", SwipeRefreshLayout.class);
    target.llNoRide = Utils.findRequiredViewAsType(source, R.id.ll_no_ride, "field 'llNoRide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
    // The debounced listener drops rapid repeat clicks; onViewClicked then checks the id and
    // finishes the activity.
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
    RideListActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRide = null;
    target.srlRide = null;
    target.llNoRide = null;

    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
