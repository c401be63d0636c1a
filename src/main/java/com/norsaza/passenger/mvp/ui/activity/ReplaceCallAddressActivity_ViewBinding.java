/*
 * Connects ReplaceCallAddressActivity to its layout. It fills the three TextView fields and sends
 * clicks on the back, start and end views to onViewClick, through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind undoes all of it.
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

public class ReplaceCallAddressActivity_ViewBinding implements Unbinder {
  private ReplaceCallAddressActivity target;

  /**
   * These fields keep the clicked views so unbind can detach their listeners.
   */
  private View view7f09011b;

  private View view7f090093;

  private View view7f090092;

  @UiThread
  public ReplaceCallAddressActivity_ViewBinding(ReplaceCallAddressActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceCallAddressActivity_ViewBinding(final ReplaceCallAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout or the view has the wrong type;
    // the quoted text names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.passenger_info, "field 'userName'", TextView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startPlace'", TextView.class);
    target.endPlace = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'endPlace'", TextView.class);
    // All three click targets call the same onViewClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_start_place, "method 'onViewClick'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_place, "method 'onViewClick'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call throws, because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplaceCallAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.startPlace = null;
    target.endPlace = null;

    // Detaching the listeners and dropping the views ensures none of these views keeps a reference
    // to the activity after unbinding.
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
