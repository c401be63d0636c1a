/*
 * Binds RechargeListActivity's list, refresh layout and empty-state views, and routes the toolbar
 * back button to onViewClicked. unbind undoes both. Lookups throw if a required view is absent
 * from the layout, so a renamed id fails at bind time instead of later as a null field.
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

public class RechargeListActivity_ViewBinding implements Unbinder {
  private RechargeListActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f0902f5;

  @UiThread
  public RechargeListActivity_ViewBinding(RechargeListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeListActivity_ViewBinding(final RechargeListActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'rvRecharge'", RecyclerView.class);
    target.srlRecharge = Utils.findRequiredViewAsType(source, R.id.srl_recharge, "field 'srlRecharge'", SwipeRefreshLayout.class);
    target.llNoRecharge = Utils.findRequiredViewAsType(source, R.id.ll_no_recharge, "field 'llNoRecharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
    // The debouncing listener drops clicks that arrive in the same main-loop pass as an accepted
    // one, so a fast double tap calls onViewClicked once.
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
    RechargeListActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecharge = null;
    target.srlRecharge = null;
    target.llNoRecharge = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
