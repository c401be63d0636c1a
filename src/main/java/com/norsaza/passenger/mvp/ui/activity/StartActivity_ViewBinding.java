/*
 * Butter Knife binding for StartActivity: it assigns the ad image, countdown text, skip control
 * and logo fields. Clicks on the ad image and on the skip control go to the same onViewClicked,
 * which tells them apart by view id. Both clickable views are kept here so unbind can detach their
 * listeners.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View ivStartupAdView;

  private View llCancelAdView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_startup_ad, "field 'ivStartupAd' and method 'onViewClicked'");
    // The view found once is cast separately, so a single lookup serves both the field and the
    // click listener.
    target.ivStartupAd = Utils.castView(view, R.id.iv_startup_ad, "field 'ivStartupAd'", ImageView.class);
    ivStartupAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on its id picks the branch.
        target.onViewClicked(p0);
      }
    });
    target.tvCountTimer = Utils.findRequiredViewAsType(source, R.id.tv_count_timer, "field 'tvCountTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel_ad, "field 'llCancelAd' and method 'onViewClicked'");
    target.llCancelAd = Utils.castView(view, R.id.ll_cancel_ad, "field 'llCancelAd'", LinearLayout.class);
    llCancelAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws; the first one nulls the fields and removes both listeners, so no
    // later click reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartupAd = null;
    target.tvCountTimer = null;
    target.llCancelAd = null;
    target.rlLogo = null;

    ivStartupAdView.setOnClickListener(null);
    ivStartupAdView = null;
    llCancelAdView.setOnClickListener(null);
    llCancelAdView = null;
  }
}
