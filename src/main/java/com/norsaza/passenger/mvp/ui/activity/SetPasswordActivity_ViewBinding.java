/*
 * Finds the set-password screen's views under a root view, stores eleven in the activity's fields
 * and sends taps on eight to its one onViewClicked(View), which tells them apart by id. There are
 * two password inputs, each with its own visibility toggle and clear button, plus mobile and code
 * inputs and a clickable tvLoginCode. Each must exist in the layout with the declared type, or
 * binding throws. unbind() reverses the work and can run only once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

/**
 * Connects SetPasswordActivity's eleven view fields and eight click
 * targets. unbind() clears all of them.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a second call throw.
   */
  private SetPasswordActivity target;

  /**
   * These listener views are kept only so unbind() can take their listeners off; four of them also
   * fill activity fields.
   */
  private View tvLoginCodeView;

  private View ivPasswordVisibilityView;

  private View ivPasswordVisibilityUpView;

  private View rtvBtnCommitView;

  private View toolbarBackView;

  private View ivMobileClearView;

  private View ivPasswordClearView;

  private View ivPasswordClearUpView;

  /**
   * Binds against the window's decor view, which holds the views only after the activity's content
   * view is set, so call it after that.
   */
  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields and clickable views are bound in one pass. A missing id throws
   * IllegalStateException naming the field, and nothing after it is bound. Each clickable view is
   * looked up once and, when it also fills a field, cast from that same reference.
   */
  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of another type throws instead of
    // filling the field wrongly.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'llForgetPassword'", LinearLayout.class);
    target.rlSetPassword = Utils.findRequiredViewAsType(source, R.id.rl_set_password, "field 'rlSetPassword'", RelativeLayout.class);
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onViewClicked'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
    target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
    ivPasswordVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second password input and its toggle mirror the first, and both toggles route to the
    // same onViewClicked.
    target.etLoginPasswordUp = Utils.findRequiredViewAsType(source, R.id.et_login_password_up, "field 'etLoginPasswordUp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility_up, "field 'ivPasswordVisibilityUp' and method 'onViewClicked'");
    target.ivPasswordVisibilityUp = Utils.castView(view, R.id.iv_password_visibility_up, "field 'ivPasswordVisibilityUp'", ImageView.class);
    ivPasswordVisibilityUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_commit, "field 'rtvBtnCommit' and method 'onViewClicked'");
    target.rtvBtnCommit = Utils.castView(view, R.id.rtv_btn_commit, "field 'rtvBtnCommit'", RTextView.class);
    rtvBtnCommitView = view;
    // Debounced: further taps on any debouncing listener are ignored until its main-thread
    // re-enable post runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views have no activity field, and the listener is their only link.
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
    view = Utils.findRequiredView(source, R.id.iv_password_clear_up, "method 'onViewClicked'");
    ivPasswordClearUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears all eleven fields, then
   * removes the eight listeners and drops their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llForgetPassword = null;
    target.rlSetPassword = null;
    target.etLoginMobile = null;
    target.etLoginCode = null;
    target.tvLoginCode = null;
    target.etLoginPassword = null;
    target.ivPasswordVisibility = null;
    target.etLoginPasswordUp = null;
    target.ivPasswordVisibilityUp = null;
    target.rtvBtnCommit = null;

    // Each listener captures the activity, so a view kept alive elsewhere would otherwise keep the
    // activity alive too.
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    ivPasswordVisibilityView.setOnClickListener(null);
    ivPasswordVisibilityView = null;
    ivPasswordVisibilityUpView.setOnClickListener(null);
    ivPasswordVisibilityUpView = null;
    rtvBtnCommitView.setOnClickListener(null);
    rtvBtnCommitView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivMobileClearView.setOnClickListener(null);
    ivMobileClearView = null;
    ivPasswordClearView.setOnClickListener(null);
    ivPasswordClearView = null;
    ivPasswordClearUpView.setOnClickListener(null);
    ivPasswordClearUpView = null;
  }
}
