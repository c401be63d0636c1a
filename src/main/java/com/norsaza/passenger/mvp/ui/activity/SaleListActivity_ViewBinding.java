/*
 * Binds SaleListActivity's view fields to views found by ID and wires the back-arrow click. The
 * constructor looks up every required view under the given root, with the single-argument form
 * using the window's decor view as that root. It also attaches a debouncing click listener that
 * calls onViewClicked. unbind reverses this by clearing the target's view fields and the listener,
 * and a second call throws because target is already null.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class SaleListActivity_ViewBinding implements Unbinder {
  private SaleListActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View toolbarLeftIconView;

  @UiThread
  public SaleListActivity_ViewBinding(SaleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleListActivity_ViewBinding(final SaleListActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'ivToolbarLeftIcon'", ImageView.class);
    // Looked up as a plain View first so the same reference can take the listener and be kept for
    // unbind, then cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onViewClicked'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", RelativeLayout.class);
    toolbarLeftIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", RelativeLayout.class);
    target.llNoActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_activity, "field 'llNoActivity'", LinearLayout.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.srlSale = Utils.findRequiredViewAsType(source, R.id.srl_sale, "field 'srlSale'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleListActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind fail instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeftIcon = null;
    target.toolbarLeftIcon = null;
    target.toolbarRightIcon = null;
    target.llNoActivity = null;
    target.rvSale = null;
    target.srlSale = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
  }
}
