/*
 * Binds CouponDetailActivity's views and click handlers to its fields. The constructor looks up
 * each id under a root view and assigns the typed field. It routes clicks on the use-coupon button
 * and the toolbar back button to onViewClicked, and keeps both views so unbind can detach their
 * listeners. unbind nulls every field and may run only once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, which uses null here to detect a second
   * call.
   */
  private CouponDetailActivity target;

  private View view7f090271;

  private View view7f0902f5;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and its
    // message names the field, so a layout mismatch fails at bind time.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tvItemMoney'", TextView.class);
    target.tvItemUsage = Utils.findRequiredViewAsType(source, R.id.tv_item_usage, "field 'tvItemUsage'", TextView.class);
    target.tvItemTip = Utils.findRequiredViewAsType(source, R.id.tv_item_tip, "field 'tvItemTip'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponUsableTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_usable_time, "field 'tvCouponUsableTime'", TextView.class);
    target.tvCouponCategory = Utils.findRequiredViewAsType(source, R.id.tv_coupon_category, "field 'tvCouponCategory'", TextView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    // The view is looked up untyped first, so the same View can be cast into rtvBtnUseCoupon and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.rtv_btn_use_coupon, "field 'rtvBtnUseCoupon' and method 'onViewClicked'");
    target.rtvBtnUseCoupon = Utils.castView(view, R.id.rtv_btn_use_coupon, "field 'rtvBtnUseCoupon'", RTextView.class);
    view7f090271 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // duplicate calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isChose = Utils.findRequiredViewAsType(source, R.id.iv_is_chose, "field 'isChose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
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
    CouponDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
    target.tvItemTime = null;
    target.tvItemMoney = null;
    target.tvItemUsage = null;
    target.tvItemTip = null;
    target.tvCouponName = null;
    target.tvCouponUsableTime = null;
    target.tvCouponCategory = null;
    target.tvCouponTips = null;
    target.rtvBtnUseCoupon = null;
    target.isChose = null;

    // Removing the listeners releases the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
