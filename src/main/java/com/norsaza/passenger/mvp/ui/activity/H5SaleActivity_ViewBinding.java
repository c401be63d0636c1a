/*
 * Binds H5SaleActivity's toolbar views and web container. The constructor writes five required
 * views into the activity's fields and gives the toolbar's left icon a debounced listener that
 * calls onViewClicked, which closes the activity. unbind clears those fields and the listener
 * exactly once. The WebView itself is not bound here; the activity creates it and adds it to
 * llWebContent.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class H5SaleActivity_ViewBinding implements Unbinder {
  private H5SaleActivity target;

  private View view7f0902f6;

  public H5SaleActivity_ViewBinding(H5SaleActivity target) {
    // The decor view search only finds these views after the content view is set; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public H5SaleActivity_ViewBinding(final H5SaleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'llWebContent'", LinearLayout.class);
    target.ivToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'ivToolbarLeftIcon'", ImageView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // Clicks go to toolbar_left_icon, while the image the activity changes is
    // iv_toolbar_left_icon, bound separately above.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "method 'onViewClicked'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    H5SaleActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llWebContent = null;
    target.ivToolbarLeftIcon = null;
    target.toolbarRightIcon = null;
    target.toolbar = null;

    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
