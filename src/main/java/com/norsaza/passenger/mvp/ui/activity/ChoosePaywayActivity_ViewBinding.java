/*
 * Connects ChoosePaywayActivity's fields to views in its layout and routes clicks. The constructor
 * looks up each required view by id and casts it to the field's type. The three channel icons, the
 * pay button and the toolbar back button are kept in view fields, and each gets a debounced
 * listener that calls target.onViewClicked. unbind nulls every field and listener and may run only
 * once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class ChoosePaywayActivity_ViewBinding implements Unbinder {
  private ChoosePaywayActivity target;

  private View view7f090268;

  private View view7f090147;

  private View view7f09014a;

  private View view7f090148;

  private View view7f0902f5;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  public ChoosePaywayActivity_ViewBinding(ChoosePaywayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePaywayActivity_ViewBinding(final ChoosePaywayActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so its reference can be stored and cleared
    // again in unbind.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRideDiver = Utils.findRequiredViewAsType(source, R.id.tv_ride_diver, "field 'tvRideDiver'", TextView.class);
    target.tvRideAmount = Utils.findRequiredViewAsType(source, R.id.tv_ride_amount, "field 'tvRideAmount'", TextView.class);
    target.tvRideDiscount = Utils.findRequiredViewAsType(source, R.id.tv_ride_discount, "field 'tvRideDiscount'", TextView.class);
    target.tvAlipayExtra = Utils.findRequiredViewAsType(source, R.id.tv_alipay_extra, "field 'tvAlipayExtra'", TextView.class);
    // A clickable view is found once and then cast, so the same instance fills the field and gets
    // the listener. A missing id or wrong type throws an error naming the quoted field.
    view = Utils.findRequiredView(source, R.id.iv_recharge_alipay, "field 'ivRechargeAlipay' and method 'onViewClicked'");
    target.ivRechargeAlipay = Utils.castView(view, R.id.iv_recharge_alipay, "field 'ivRechargeAlipay'", ImageView.class);
    view7f090147 = view;
    // The debounced listener suppresses rapid repeated clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvWeixinpayExtra = Utils.findRequiredViewAsType(source, R.id.tv_weixinpay_extra, "field 'tvWeixinpayExtra'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recharge_weixin, "field 'ivRechargeWeixin' and method 'onViewClicked'");
    target.ivRechargeWeixin = Utils.castView(view, R.id.iv_recharge_weixin, "field 'ivRechargeWeixin'", ImageView.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWeixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    target.tvUnionpayExtra = Utils.findRequiredViewAsType(source, R.id.tv_unionpay_extra, "field 'tvUnionpayExtra'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recharge_union, "field 'ivRechargeUnion' and method 'onViewClicked'");
    target.ivRechargeUnion = Utils.castView(view, R.id.iv_recharge_union, "field 'ivRechargeUnion'", ImageView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUnion = Utils.findRequiredViewAsType(source, R.id.rl_union, "field 'rlUnion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_btn_pay, "field 'rtvBtnPay' and method 'onViewClicked'");
    target.rtvBtnPay = Utils.castView(view, R.id.rtv_btn_pay, "field 'rtvBtnPay'", RTextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity; only its listener is bound, so it is held only
    // here.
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
  public void unbind() {
    ChoosePaywayActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvRideDiver = null;
    target.tvRideAmount = null;
    target.tvRideDiscount = null;
    target.tvAlipayExtra = null;
    target.ivRechargeAlipay = null;
    target.rlAlipay = null;
    target.tvWeixinpayExtra = null;
    target.ivRechargeWeixin = null;
    target.rlWeixin = null;
    target.tvUnionpayExtra = null;
    target.ivRechargeUnion = null;
    target.rlUnion = null;
    target.rtvBtnPay = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity after
    // unbinding.
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
