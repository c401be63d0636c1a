/*
 * Connects PayResultActivity to its layout. It looks up five display views by id and stores them
 * in the package-visible fields, then attaches click handlers on the back button and the return
 * button. Both handlers pass the clicked view to onViewClicked, which picks the action by id.
 * unbind clears the fields and both listeners, and drops the target so that a second call throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0902f5;

  private View view7f09026a;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view serves as the search root, so setContentView must come before binding, as
    // PayResultActivity's onCreate does it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type, so the layout
    // must define every id used here.
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.rlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
    // The view p0 is passed on so that onViewClicked can tell the two buttons apart by id.
    // Debouncing ignores a quick repeated tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_return, "method 'onViewClicked'");
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActuallyAmount = null;
    target.tvPayWay = null;
    target.tvPayAmount = null;
    target.tvSaleAmount = null;
    target.rlSale = null;

    // Removing the listeners releases the anonymous handlers that still refer to the activity.
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
  }
}
