/*
 * Connects VerifyActivity's views to its fields by id and sends clicks on the resend text, contact
 * tip and back button to onViewClicked through debouncing listeners. The views with listeners are
 * kept here, so unbind can remove the listeners after nulling the activity's five view fields. A
 * second unbind throws.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * Views kept only so unbind can clear their click listeners; tvMobile, tvErrorTips and vcivCode
   * get no listener and are not kept.
   */
  private View tvSendSmsView;

  private View tvContactTipView;

  private View toolbarBackView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
    // The field tvContactTip is tied to R.id.tv_contract_tip by this lookup; the id, not the field
    // name, decides which view is bound.
    view = Utils.findRequiredView(source, R.id.tv_contract_tip, "field 'tvContactTip' and method 'onViewClicked'");
    target.tvContactTip = Utils.castView(view, R.id.tv_contract_tip, "field 'tvContactTip'", TextView.class);
    tvContactTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code input gets no listener here; its input events come from the OnInputListener set in
    // the activity.
    target.vcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'vcivCode'", VerificationCodeInputView.class);
    // The back button is bound for clicks only, so this object holds the only reference to it.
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
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail here, before it can reach
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvSendSms = null;
    target.tvErrorTips = null;
    target.tvContactTip = null;
    target.vcivCode = null;

    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvContactTipView.setOnClickListener(null);
    tvContactTipView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
