/*
 * Connects WalletActivity's view fields and click handling to a view tree and later undoes it. The
 * constructor looks up each view by id, stores seven of them into the activity's fields and sends
 * clicks from six views to onViewClicked; unbind clears those fields and listeners and works only
 * once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private WalletActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove each listener.
   */
  private View rechargeView;
  private View rechargeListView;
  private View toolbarBackView;
  private View userPointsView;
  private View benefitForCarView;
  private View benefitForShopView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the tree or the view has another type,
    // naming the field in the message.
    target.tvWalletSaving = Utils.findRequiredViewAsType(source, R.id.tv_wallet_saving, "field 'tvWalletSaving'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tv_user_points, "field 'tvUserPoints'", TextView.class);
    target.tvBenefitForCar = Utils.findRequiredViewAsType(source, R.id.tv_benefit_for_car, "field 'tvBenefitForCar'", TextView.class);
    target.tvBenefitForShop = Utils.findRequiredViewAsType(source, R.id.tv_benefit_for_shop, "field 'tvBenefitForShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_btn_recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.rtv_btn_recharge, "field 'recharge'", RTextView.class);
    rechargeView = view;
    // The debouncing listener drops a tap that comes before an earlier debounced tap has been
    // re-enabled on the main thread, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge_list, "field 'rechargeList' and method 'onViewClicked'");
    target.rechargeList = Utils.castView(view, R.id.rl_recharge_list, "field 'rechargeList'", RelativeLayout.class);
    rechargeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four ids get a listener but no field, since the activity only reacts to their
    // clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_points, "method 'onViewClicked'");
    userPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_benefit_for_car, "method 'onViewClicked'");
    benefitForCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_benefit_for_shop, "method 'onViewClicked'");
    benefitForShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletSaving = null;
    target.tvLeftBottom = null;
    target.tvUserPoints = null;
    target.tvBenefitForCar = null;
    target.tvBenefitForShop = null;
    target.recharge = null;
    target.rechargeList = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    rechargeListView.setOnClickListener(null);
    rechargeListView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    userPointsView.setOnClickListener(null);
    userPointsView = null;
    benefitForCarView.setOnClickListener(null);
    benefitForCarView = null;
    benefitForShopView.setOnClickListener(null);
    benefitForShopView = null;
  }
}
