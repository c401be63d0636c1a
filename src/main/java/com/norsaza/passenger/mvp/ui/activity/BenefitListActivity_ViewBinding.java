/*
 * Finds the ticket list screen's views by id under a source view and assigns them to
 * BenefitListActivity's bound fields. It routes clicks on both tab labels and the toolbar back
 * view to onViewClicked. The three clicked views are kept so that unbind can detach their
 * listeners. unbind nulls every bound field and may be called only once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class BenefitListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call fails.
   */
  private BenefitListActivity target;

  private View view7f0902d8;

  private View view7f0902da;

  private View view7f090289;

  public BenefitListActivity_ViewBinding(BenefitListActivity target) {
    // Searches the whole window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BenefitListActivity_ViewBinding(final BenefitListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llNoTicket = Utils.findRequiredViewAsType(source, R.id.ll_no_ticket, "field 'llNoTicket'", LinearLayout.class);
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    target.srlTicket = Utils.findRequiredViewAsType(source, R.id.srl_ticket, "field 'srlTicket'", SwipeRefreshLayout.class);
    target.ivToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'ivToolbarLeftIcon'", ImageView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", RelativeLayout.class);
    // Each tab label is both a field and a click target. It is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_valid_ticket, "field 'tvValidTicket' and method 'onViewClicked'");
    target.tvValidTicket = Utils.castView(view, R.id.tv_valid_ticket, "field 'tvValidTicket'", TextView.class);
    view7f0902d8 = view;
    // Passes the clicked view on, so onViewClicked can tell the tabs apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid_ticket, "field 'tvInvalidTicket' and method 'onViewClicked'");
    target.tvInvalidTicket = Utils.castView(view, R.id.tv_invalid_ticket, "field 'tvInvalidTicket'", TextView.class);
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view has only a click handler. It is a different id from the iv_toolbar_left_icon
    // field.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BenefitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw IllegalStateException.
    this.target = null;

    target.toolbarTitle = null;
    target.llNoTicket = null;
    target.rvTicket = null;
    target.srlTicket = null;
    target.ivToolbarLeftIcon = null;
    target.toolbarRightIcon = null;
    target.tvValidTicket = null;
    target.tvInvalidTicket = null;

    // Removing the listeners releases the activity reference they captured.
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
