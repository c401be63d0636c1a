/*
 * Butter Knife binding for SimpleWebActivity: it assigns the title text and web container fields
 * and wires the back button's click to onViewClicked. The button is kept here so unbind can detach
 * its listener and null every reference.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class SimpleWebActivity_ViewBinding implements Unbinder {
  private SimpleWebActivity target;

  private View toolbarBackView;

  @UiThread
  public SimpleWebActivity_ViewBinding(SimpleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleWebActivity_ViewBinding(final SimpleWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'llWebContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap makes a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llWebContent = null;

    // Removing the listener stops a late click from calling into the activity after unbinding.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
