/*
 * Attaches the views of a benefit detail screen to the fields of a BenefitDetailActivity, sends
 * clicks on two of those views to its onViewClicked, and undoes all of this in unbind. The
 * constructor looks up each required view by id under the source view and casts it to the field's
 * widget type. It keeps the two clicked views so that their listeners can be removed later. unbind
 * may run only once, because it clears target first and a second call then throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class BenefitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private BenefitDetailActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener. The same applies to the next
   * field.
   */
  private View view7f0900c1;

  private View view7f090289;

  public BenefitDetailActivity_ViewBinding(BenefitDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's layout must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BenefitDetailActivity_ViewBinding(final BenefitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'ivToolbarLeftIcon'", ImageView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'tvTicketTitle'", TextView.class);
    target.tvTicketDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail, "field 'tvTicketDetail'", TextView.class);
    target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.iv_seller_logo, "field 'ivSellerLogo'", ImageView.class);
    // The contact icon is both a field and a click target. It is found once as a plain View, cast
    // for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_seller_contact, "field 'ivSellerContact' and method 'onViewClicked'");
    target.ivSellerContact = Utils.castView(view, R.id.iv_seller_contact, "field 'ivSellerContact'", ImageView.class);
    view7f0900c1 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvSellerAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tvSellerAddress'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expireTime, "field 'tvExpireTime'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_code, "field 'rtvCode'", RTextView.class);
    target.tvTicketRule = Utils.findRequiredViewAsType(source, R.id.tv_ticket_rule, "field 'tvTicketRule'", TextView.class);
    // toolbar_left_icon has only a click handler and no field. It is a different id from
    // iv_toolbar_left_icon, which is bound above.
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
    BenefitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind throw instead of
    // running again.
    this.target = null;

    target.ivToolbarLeftIcon = null;
    target.toolbarRightIcon = null;
    target.toolbarTitle = null;
    target.tvTicketTitle = null;
    target.tvTicketDetail = null;
    target.ivSellerLogo = null;
    target.ivSellerContact = null;
    target.tvSellerName = null;
    target.tvSellerAddress = null;
    target.tvExpireTime = null;
    target.ivCode = null;
    target.rtvCode = null;
    target.tvTicketRule = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
