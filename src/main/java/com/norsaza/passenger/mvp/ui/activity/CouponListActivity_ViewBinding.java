/*
 * Attaches CouponListActivity's views once its layout is set. The constructor looks up five
 * required views by resource id and writes them into the activity's fields. It also gives two more
 * views debounced click listeners that both pass the clicked view to target.onViewClicked, so the
 * activity must tell them apart by the view it receives. unbind undoes all of this exactly once.
 * The two view fields are kept only so unbind can reach those clicked views again and detach their
 * listeners.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View view7f090222;

  private View view7f0902f5;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // This form searches the window's decor view, so it must run after the content view is set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.srlCoupon = Utils.findRequiredViewAsType(source, R.id.srl_coupon, "field 'srlCoupon'", SwipeRefreshLayout.class);
    target.llNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'llNoCoupon'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.rtv_no_coupon, "field 'tvNoCoupon'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon_item_head, "method 'onViewClicked'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.srlCoupon = null;
    target.llNoCoupon = null;
    target.toolbarTitle = null;
    target.tvNoCoupon = null;

    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
