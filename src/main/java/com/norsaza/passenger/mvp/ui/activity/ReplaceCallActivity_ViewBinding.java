/*
 * Binds ReplaceCallActivity's five view fields, wires five clickable views to its onViewClicked,
 * and releases all of them in unbind. iv_check_first and rtv_btn_sure are both fields and click
 * targets, so each is looked up once and then cast for its field. iv_back, rtv_mobile_book and
 * ll_appoint_time are click targets only. Each clickable view is kept in its own field so that
 * unbind can remove exactly the listeners added here.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class ReplaceCallActivity_ViewBinding implements Unbinder {
  private ReplaceCallActivity target;

  private View view7f090270;

  private View view7f09011e;

  private View view7f09011b;

  private View view7f09027e;

  private View view7f090175;

  @UiThread
  public ReplaceCallActivity_ViewBinding(ReplaceCallActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    // ReplaceCallActivity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceCallActivity_ViewBinding(final ReplaceCallActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, with the field named in the message.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check_first, "field 'ivCheckFirst' and method 'onViewClicked'");
    // castView reuses the view just found instead of looking it up again, and checks that it is an
    // ImageView.
    target.ivCheckFirst = Utils.castView(view, R.id.iv_check_first, "field 'ivCheckFirst'", ImageView.class);
    view7f09011e = view;
    // Each listener debounces, so taps in the same main-loop pass reach onViewClicked once. This
    // helps keep a double tap on confirm from launching the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_btn_sure, "field 'rtvBtnSure' and method 'onViewClicked'");
    target.rtvBtnSure = Utils.castView(view, R.id.rtv_btn_sure, "field 'rtvBtnSure'", RTextView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity, so only the click binding is made.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_mobile_book, "method 'onViewClicked'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appoint_time, "method 'onViewClicked'");
    view7f090175 = view;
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
    ReplaceCallActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etName = null;
    target.ivCheckFirst = null;
    target.tvAppointTime = null;
    target.rtvBtnSure = null;

    // Listeners are detached because each anonymous listener holds the activity as target.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
