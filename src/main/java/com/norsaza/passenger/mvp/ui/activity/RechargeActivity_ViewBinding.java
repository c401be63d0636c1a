/*
 * Binds RechargeActivity's fields to views under a source view and routes clicks to onViewClicked.
 * The constructor looks up each view by id and casts it to the field's type. For each of the nine
 * clickable ids it attaches a listener that forwards to target.onViewClicked and keeps that view
 * in a field here. unbind reverses this: it clears the activity's view fields, removes the nine
 * listeners and drops the references, and it may run only once per binding.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. Three of them, toolbar back
   * and the two payment rows, have no matching field on the activity.
   */
  private View rlRechargePartOneView;

  private View rlRechargePartTwoView;

  private View rlRechargePartThreeView;

  private View rlRechargePartFourView;

  private View rtvBtnRechargeView;

  private View tvRechargeAgreementView;

  private View toolbarBackView;

  private View rlRechargeAlipayView;

  private View rlRechargeWeixinView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout, and the casts fail when a view
    // is not of the field's type. The quoted string names the field in that error.
    target.tvRechargePartOne = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_one, "field 'tvRechargePartOne'", TextView.class);
    target.tvRechargePartOneBenefit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_one_benefit, "field 'tvRechargePartOneBenefit'", TextView.class);
    // For a clickable field one lookup serves both the field and the listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.rl_recharge_part_one, "field 'rlRechargePartOne' and method 'onViewClicked'");
    target.rlRechargePartOne = Utils.castView(view, R.id.rl_recharge_part_one, "field 'rlRechargePartOne'", RelativeLayout.class);
    rlRechargePartOneView = view;
    // The debouncing listener drops any further click, on this or another debounced view, until a
    // posted task re-enables clicks. A quick double tap therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvRechargePartTwo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_two, "field 'tvRechargePartTwo'", TextView.class);
    target.tvRechargePartTwoBenefit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_two_benefit, "field 'tvRechargePartTwoBenefit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_part_two, "field 'rlRechargePartTwo' and method 'onViewClicked'");
    target.rlRechargePartTwo = Utils.castView(view, R.id.rl_recharge_part_two, "field 'rlRechargePartTwo'", RelativeLayout.class);
    rlRechargePartTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRechargePartThree = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_three, "field 'tvRechargePartThree'", TextView.class);
    target.tvRechargePartThreeBenefit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_three_benefit, "field 'tvRechargePartThreeBenefit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_part_three, "field 'rlRechargePartThree' and method 'onViewClicked'");
    target.rlRechargePartThree = Utils.castView(view, R.id.rl_recharge_part_three, "field 'rlRechargePartThree'", RelativeLayout.class);
    rlRechargePartThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRechargePartFour = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_four, "field 'tvRechargePartFour'", TextView.class);
    target.tvRechargePartFourBenefit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_part_four_benefit, "field 'tvRechargePartFourBenefit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_part_four, "field 'rlRechargePartFour' and method 'onViewClicked'");
    target.rlRechargePartFour = Utils.castView(view, R.id.rl_recharge_part_four, "field 'rlRechargePartFour'", RelativeLayout.class);
    rlRechargePartFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRechargeAlipay = Utils.findRequiredViewAsType(source, R.id.iv_recharge_alipay, "field 'ivRechargeAlipay'", ImageView.class);
    target.ivRechargeWeixin = Utils.findRequiredViewAsType(source, R.id.iv_recharge_weixin, "field 'ivRechargeWeixin'", ImageView.class);
    // The pay button is bound the same way; checkoutRechargeAmount toggles its enabled state.
    view = Utils.findRequiredView(source, R.id.rtv_btn_recharge, "field 'rtvBtnRecharge' and method 'onViewClicked'");
    target.rtvBtnRecharge = Utils.castView(view, R.id.rtv_btn_recharge, "field 'rtvBtnRecharge'", RTextView.class);
    rtvBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "field 'tvRechargeAgreement' and method 'onViewClicked'");
    target.tvRechargeAgreement = Utils.castView(view, R.id.tv_recharge_agreement, "field 'tvRechargeAgreement'", TextView.class);
    tvRechargeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views, bound to fields without listeners.
    target.tvAliPayExtra = Utils.findRequiredViewAsType(source, R.id.tv_alipay_extra, "field 'tvAliPayExtra'", TextView.class);
    target.tvWeixinPayExtra = Utils.findRequiredViewAsType(source, R.id.tv_weixinpay_extra, "field 'tvWeixinPayExtra'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // Bound only for its click; the activity has no toolbar field, so no cast is made.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The payment rows are click-only too; initData reaches them through findViewById when it
    // hides them.
    view = Utils.findRequiredView(source, R.id.rl_recharge_alipay, "method 'onViewClicked'");
    rlRechargeAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge_weixin, "method 'onViewClicked'");
    rlRechargeWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // unbound.
    target.tvRechargePartOne = null;
    target.tvRechargePartOneBenefit = null;
    target.rlRechargePartOne = null;
    target.tvRechargePartTwo = null;
    target.tvRechargePartTwoBenefit = null;
    target.rlRechargePartTwo = null;
    target.tvRechargePartThree = null;
    target.tvRechargePartThreeBenefit = null;
    target.rlRechargePartThree = null;
    target.tvRechargePartFour = null;
    target.tvRechargePartFourBenefit = null;
    target.rlRechargePartFour = null;
    target.ivRechargeAlipay = null;
    target.ivRechargeWeixin = null;
    target.rtvBtnRecharge = null;
    target.tvRechargeAgreement = null;
    target.tvAliPayExtra = null;
    target.tvWeixinPayExtra = null;
    target.ivBanner = null;

    // Removing each listener stops the view from calling back into the activity, and nulling the
    // reference releases the view.
    rlRechargePartOneView.setOnClickListener(null);
    rlRechargePartOneView = null;
    rlRechargePartTwoView.setOnClickListener(null);
    rlRechargePartTwoView = null;
    rlRechargePartThreeView.setOnClickListener(null);
    rlRechargePartThreeView = null;
    rlRechargePartFourView.setOnClickListener(null);
    rlRechargePartFourView = null;
    rtvBtnRechargeView.setOnClickListener(null);
    rtvBtnRechargeView = null;
    tvRechargeAgreementView.setOnClickListener(null);
    tvRechargeAgreementView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlRechargeAlipayView.setOnClickListener(null);
    rlRechargeAlipayView = null;
    rlRechargeWeixinView.setOnClickListener(null);
    rlRechargeWeixinView = null;
  }
}
