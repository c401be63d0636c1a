/*
 * Binds ProfileActivity's two text views and eight clickable rows from a root view. Each clickable
 * view sends its clicks to onViewClicked through a DebouncingOnClickListener. Every clickable view
 * is also kept in a field so unbind can detach its listener and drop the reference. A binding can
 * be unbound only once.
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

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses its null state to refuse a second
   * call.
   */
  private ProfileActivity target;

  private View view2131231191;

  private View view2131231140;

  private View view2131231120;

  private View view2131231123;

  private View view2131231108;

  private View view2131231132;

  private View view2131231268;

  private View view2131231157;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or has another
    // view type.
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131231191 = view;
    // A click goes to onViewClicked only when the debouncing listener lets it through, which
    // filters double clicks. The view itself is passed along so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_mobile, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_save, "method 'onViewClicked'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_address, "method 'onViewClicked'");
    // This field holds the address row. The field-to-id pairing is not in layout order, so unbind
    // must clear each field by name.
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar title is bound like the other rows; the activity's tap counter for test mode
    // depends on these clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked'");
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    view2131231157 = view;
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
    ProfileActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any view is touched, so a repeat call fails even if a later
    // step throws.
    this.target = null;

    target.tvUserMobile = null;
    target.tvVersion = null;

    // All eight listeners are removed, so the views stop holding the activity through the
    // anonymous listener classes, and each field is nulled once.
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
  }
}
