/*
 * Finds the login screen's views under a root view, stores six in the activity's fields and sends
 * taps on nine to the activity's one onViewClicked(View), which tells them apart by id. A missing
 * id or a wrong view type throws, so the layout and the activity's fields must change together.
 * Clickable views are also kept here so unbind() can take their listeners off, and after that the
 * binding cannot be used again.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

/**
 * Connects LoginActivity's six view fields and nine click targets. unbind()
 * clears all of them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, and that null is how a second unbind() is caught.
   */
  private LoginActivity target;

  /**
   * This field and the ones below hold the views that carry a listener; they are kept only so
   * unbind() can remove it.
   */
  private View ivPasswordVisibilityView;

  private View rtvBtnLoginView;

  private View tvLoginTypeView;

  private View toolbarBackView;

  private View ivMobileClearView;

  private View ivPasswordClearView;

  private View tvForgetPasswordView;

  private View tvOneLoginView;

  private View tvContractTipView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failed lookup throws IllegalStateException whose message names the field or method, and the
   * views after it stay unbound. A clickable view is found once with findRequiredView and, when it
   * also fills a field, cast from that same reference.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
    target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
    ivPasswordVisibilityView = view;
    // DebouncingOnClickListener drops further taps on any debouncing listener until its re-enable
    // post runs on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_login, "field 'rtvBtnLogin' and method 'onViewClicked'");
    target.rtvBtnLogin = Utils.castView(view, R.id.rtv_btn_login, "field 'rtvBtnLogin'", RTextView.class);
    rtvBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no field on the activity, and only their listener ties them to
    // it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "method 'onViewClicked'");
    ivMobileClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "method 'onViewClicked'");
    ivPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_login, "method 'onViewClicked'");
    tvOneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_tip, "method 'onViewClicked'");
    tvContractTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields, then takes each listener off before dropping the view, so
   * no view can still call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call hits the check above.
    this.target = null;

    target.etLoginMobile = null;
    target.llLoginPassword = null;
    target.etLoginPassword = null;
    target.ivPasswordVisibility = null;
    target.rtvBtnLogin = null;
    target.tvLoginType = null;

    // The listener captures target, so leaving it set would keep the activity reachable from the
    // view.
    ivPasswordVisibilityView.setOnClickListener(null);
    ivPasswordVisibilityView = null;
    rtvBtnLoginView.setOnClickListener(null);
    rtvBtnLoginView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivMobileClearView.setOnClickListener(null);
    ivMobileClearView = null;
    ivPasswordClearView.setOnClickListener(null);
    ivPasswordClearView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvOneLoginView.setOnClickListener(null);
    tvOneLoginView = null;
    tvContractTipView.setOnClickListener(null);
    tvContractTipView = null;
  }
}
