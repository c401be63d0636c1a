/*
 * Links AppointCallActivity to its layout. Three TextViews are found and assigned to the
 * activity's fields, and four clickable views all route to onViewClick through debouncing
 * listeners. The clickable views are kept in fields so unbind can remove their listeners and drop
 * the references. unbind clears target first, so a second call throws "Bindings already cleared."
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class AppointCallActivity_ViewBinding implements Unbinder {
  private AppointCallActivity target;

  private View backView;
  private View appointTimeView;
  private View startPlaceView;
  private View endPlaceView;

  @UiThread
  public AppointCallActivity_ViewBinding(AppointCallActivity target) {
    // With only the activity given, lookups search from the window's decor view, so setContentView
    // must already have run, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointCallActivity_ViewBinding(final AppointCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView. The quoted
    // text names the field in that error.
    target.appointTime = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'appointTime'", TextView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startPlace'", TextView.class);
    target.endPlace = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'endPlace'", TextView.class);
    View view;
    // All four listeners call the same onViewClick, which tells them apart by view id, so the ids
    // bound here must match the cases there.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot, for
    // example, open the place chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_appoint_time, "method 'onViewClick'");
    appointTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_start_place, "method 'onViewClick'");
    startPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_place, "method 'onViewClick'");
    endPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and set to null before anything else, so a repeated unbind fails the check
    // instead of touching views that are already cleared.
    AppointCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so no callback that runs later, such as a picker or an
    // EventBus post, can use them safely.
    target.appointTime = null;
    target.startPlace = null;
    target.endPlace = null;

    // Removing each listener drops the anonymous listener's hold on the activity as well as the
    // view reference.
    backView.setOnClickListener(null);
    backView = null;
    appointTimeView.setOnClickListener(null);
    appointTimeView = null;
    startPlaceView.setOnClickListener(null);
    startPlaceView = null;
    endPlaceView.setOnClickListener(null);
    endPlaceView = null;
  }
}
