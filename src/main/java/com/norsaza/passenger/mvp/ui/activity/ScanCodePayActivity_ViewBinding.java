/*
 * Looks up the scan-to-pay screen's views in a root view with Butter Knife, stores them in the
 * activity's fields, and wires the listeners. The amount field gets a text watcher that forwards
 * only afterTextChanged. The three payment rows, the pay button and the toolbar back view get
 * debounced click listeners that all call the activity's single onViewClicked, which must tell
 * them apart by view id. unbind undoes all of this once: it clears the fields, detaches every
 * listener and drops the held views, and a second call throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class ScanCodePayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks bindings that were already
   * cleared.
   */
  private ScanCodePayActivity target;

  /**
   * Kept with retMoneyView so unbind can remove exactly this watcher instance from the amount
   * field.
   */
  private TextWatcher retMoneyTextWatcher;

  private View retMoneyView;

  /**
   * Each click-bound view is held here only so unbind can detach its listener later.
   */
  private View rlWeixinPayView;

  private View rlAliPayView;

  private View rlUnionPayView;

  private View rtvBtnPayView;

  /**
   * toolbar_back has no activity field, so this reference is the only way unbind can reach it.
   */
  private View toolbarBackView;

  public ScanCodePayActivity_ViewBinding(ScanCodePayActivity target) {
    // Searching from the decor view covers the whole window. Each required lookup throws if its id
    // is missing, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodePayActivity_ViewBinding(final ScanCodePayActivity target, View source) {
    this.target = target;

    View view;
    target.rtvDriverName = Utils.findRequiredViewAsType(source, R.id.rtv_driver_name, "field 'rtvDriverName'", RTextView.class);
    target.tvDriverPlant = Utils.findRequiredViewAsType(source, R.id.tv_driver_plant, "field 'tvDriverPlant'", TextView.class);
    // The view is looked up once and then cast, because the same instance needs both the typed
    // field and the watcher. The description string only appears in the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.ret_money, "field 'retMoney' and method 'afterTextChanged'");
    target.retMoney = Utils.castView(view, R.id.ret_money, "field 'retMoney'", REditText.class);
    retMoneyView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    retMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(retMoneyTextWatcher);
    target.tvSaleName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'tvSaleName'", RTextView.class);
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
    target.ivWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'", ImageView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.ivUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'ivUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "field 'rlWeixinPay' and method 'onViewClicked'");
    target.rlWeixinPay = Utils.castView(view, R.id.rl_weixin_pay, "field 'rlWeixinPay'", RelativeLayout.class);
    rlWeixinPayView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // on the next main-thread post, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_union_pay, "field 'rlUnionPay' and method 'onViewClicked'");
    target.rlUnionPay = Utils.castView(view, R.id.rl_union_pay, "field 'rlUnionPay'", RelativeLayout.class);
    rlUnionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_pay, "field 'rtvBtnPay' and method 'onViewClicked'");
    target.rtvBtnPay = Utils.castView(view, R.id.rtv_btn_pay, "field 'rtvBtnPay'", RTextView.class);
    rtvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click method only; no field is assigned.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodePayActivity target = this.target;
    // A repeated unbind fails fast here instead of detaching listeners from views that were
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer reaches views after unbinding.
    target.rtvDriverName = null;
    target.tvDriverPlant = null;
    target.retMoney = null;
    target.tvSaleName = null;
    target.tvSaleAmount = null;
    target.tvActuallyAmount = null;
    target.ivWeixinPay = null;
    target.ivAliPay = null;
    target.ivUnionPay = null;
    target.rlWeixinPay = null;
    target.rlAliPay = null;
    target.rlUnionPay = null;
    target.rtvBtnPay = null;

    ((TextView) retMoneyView).removeTextChangedListener(retMoneyTextWatcher);
    retMoneyTextWatcher = null;
    retMoneyView = null;

    // Clearing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    rlWeixinPayView.setOnClickListener(null);
    rlWeixinPayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlUnionPayView.setOnClickListener(null);
    rlUnionPayView = null;
    rtvBtnPayView.setOnClickListener(null);
    rtvBtnPayView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
