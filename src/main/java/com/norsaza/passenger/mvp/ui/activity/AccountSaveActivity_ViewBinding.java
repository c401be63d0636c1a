/*
 * Links AccountSaveActivity to its layout. The constructor finds the title TextView, assigns it to
 * the activity's field, and wires three clickable views to onViewClicked through debouncing
 * listeners. Those views are kept in fields so unbind can remove their listeners and drop the
 * references. unbind works only once: it clears target first, so a second call throws.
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

public class AccountSaveActivity_ViewBinding implements Unbinder {
  private AccountSaveActivity target;

  private View toolbarBackView;
  private View userPasswordView;
  private View accountDeleteView;

  @UiThread
  public AccountSaveActivity_ViewBinding(AccountSaveActivity target) {
    // With only the activity given, lookups search from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSaveActivity_ViewBinding(final AccountSaveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_password, "method 'onViewClicked'");
    userPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_delete, "method 'onViewClicked'");
    accountDeleteView = view;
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
    // target is copied and set to null before anything else, so a repeated unbind fails the null
    // check instead of touching fields that are already cleared.
    AccountSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    userPasswordView.setOnClickListener(null);
    userPasswordView = null;
    accountDeleteView.setOnClickListener(null);
    accountDeleteView = null;
  }
}
