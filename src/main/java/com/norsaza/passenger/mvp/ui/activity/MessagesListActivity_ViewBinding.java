/*
 * Wires the activity's layout to its fields. The constructor looks up four views by id and stores
 * them in the package-visible fields, and attaches a click handler on the back view that calls
 * onViewClicked. unbind reverses this: it nulls the fields, detaches the listener and forgets the
 * target, so calling it twice throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class MessagesListActivity_ViewBinding implements Unbinder {
  private MessagesListActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View view7f0902f5;

  @UiThread
  public MessagesListActivity_ViewBinding(MessagesListActivity target) {
    // The window's decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagesListActivity_ViewBinding(final MessagesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must define all four ids.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SwipeRefreshLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0902f5 = view;
    // DebouncingOnClickListener drops taps that arrive right after one has been handled, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesListActivity target = this.target;
    // A null target means unbind already ran, and that is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rvMessage = null;
    target.srlMessage = null;
    target.llNoMessage = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous handler.
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
