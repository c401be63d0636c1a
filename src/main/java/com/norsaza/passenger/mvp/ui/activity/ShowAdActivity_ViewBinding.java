/*
 * Binds ShowAdActivity's ad image to its ivShowAd field and sends taps on that image and on the
 * close button to onViewClicked(View) through debounced listeners. Both views are kept so unbind()
 * can detach them, and either id missing under the root throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

/**
 * Connects ShowAdActivity's ad image and its two click targets. unbind() clears them.
 */
public class ShowAdActivity_ViewBinding implements Unbinder {
  private ShowAdActivity target;

  private View ivShowAdView;

  private View ivShowAdCloseView;

  @UiThread
  public ShowAdActivity_ViewBinding(ShowAdActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAdActivity_ViewBinding(final ShowAdActivity target, View source) {
    this.target = target;

    View view;
    // The ad image is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_show_ad, "field 'ivShowAd' and method 'onViewClicked'");
    target.ivShowAd = Utils.castView(view, R.id.iv_show_ad, "field 'ivShowAd'", ImageView.class);
    ivShowAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_ad_close, "method 'onViewClicked'");
    ivShowAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls ivShowAd, then detaches both listeners and drops
   * the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowAd = null;

    ivShowAdView.setOnClickListener(null);
    ivShowAdView = null;
    ivShowAdCloseView.setOnClickListener(null);
    ivShowAdCloseView = null;
  }
}
