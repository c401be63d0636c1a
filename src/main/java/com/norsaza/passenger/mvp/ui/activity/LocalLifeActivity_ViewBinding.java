/*
 * Binds LocalLifeActivity's views when the binder is constructed and releases them in unbind().
 * Each required id is looked up under a source view, cast, and stored in the activity's fields.
 * The three clickable views also get debounced listeners that all forward to onViewClicked(View).
 * Those three views are kept in this binder's own fields, so unbind() can detach the listeners
 * after clearing the activity's fields. unbind() works once; a second call throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

/**
 * Connects LocalLifeActivity's eight view fields and three click targets. unbind()
 * clears all of them.
 */
public class LocalLifeActivity_ViewBinding implements Unbinder {
  private LocalLifeActivity target;

  /**
   * Held only so unbind() can remove the click listener. The activity's own field points at the
   * same view but is nulled first.
   */
  private View toolbarLeftIconView;

  private View toolbarRightIconView;

  private View toolbarLeftIcon2View;

  @UiThread
  public LocalLifeActivity_ViewBinding(LocalLifeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalLifeActivity_ViewBinding(final LocalLifeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws an error that includes this description. The
    // text names both the field and the method, so the message says what needed the view.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'ivToolbarLeftIcon' and method 'onViewClicked'");
    target.ivToolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'ivToolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a post
    // to the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'ivToolbarRightIcon' and method 'onViewClicked'");
    target.ivToolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'ivToolbarRightIcon'", ImageView.class);
    toolbarRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. It is used for views that take no
    // click listener, so no view is kept for unbind().
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon2, "field 'ivToolbarLeftIcon2' and method 'onViewClicked'");
    target.ivToolbarLeftIcon2 = Utils.castView(view, R.id.toolbar_left_icon2, "field 'ivToolbarLeftIcon2'", ImageView.class);
    toolbarLeftIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Example of the two similar names: the clickable icon toolbar_left_icon2 goes to
    // ivToolbarLeftIcon2, while its RelativeLayout container toolbar_left_icon2_rl goes to
    // toolbarLeftIcon2.
    target.toolbarLeftIcon2 = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon2_rl, "field 'toolbarLeftIcon2'", RelativeLayout.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon_rl, "field 'toolbarRightIcon'", RelativeLayout.class);
    target.llWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'llWebContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeActivity target = this.target;
    // target doubles as the bound flag. It is null only after unbind(), so a second call fails at
    // once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.ivToolbarRightIcon = null;
    target.toolbar = null;
    target.ivToolbarLeftIcon2 = null;
    target.toolbarLeftIcon2 = null;
    target.toolbarRightIcon = null;
    target.llWebContent = null;

    // Removing the listeners from the views themselves means those views no longer reach the
    // activity through the anonymous listeners.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
    toolbarLeftIcon2View.setOnClickListener(null);
    toolbarLeftIcon2View = null;
  }
}
