/*
 * Attaches debounced click listeners for ShareActivity's back and share buttons, both routed to
 * its onViewClicked(View). If either id is missing under the root view, binding throws. Both views
 * are kept so unbind() can detach them.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

/**
 * Connects ShareActivity's two click targets; it has no view fields. unbind() clears them.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View toolbarBackView;

  private View rtvBtnShareView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The back view is bound first, so if its lookup throws, share stays unbound.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_share, "method 'onViewClicked'");
    rtvBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target before detaching, so a second call fails at the check instead of on the
   * already-null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rtvBtnShareView.setOnClickListener(null);
    rtvBtnShareView = null;
  }
}
