/*
 * Binds the cancel-reason screen's views to the activity. The constructor looks up the reason list
 * and the free-text input by id and stores them on the target. It then puts debounced click
 * listeners on the back icon and the upload button, and both listeners call target.onViewClicked.
 * unbind undoes all of this and may run only once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class CancelReasonActivity_ViewBinding implements Unbinder {
  private CancelReasonActivity target;

  private View view7f09011b;

  private View view7f09025e;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs.
   */
  public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelReasonActivity_ViewBinding(final CancelReasonActivity target, View source) {
    this.target = target;

    View view;
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", RecyclerView.class);
    target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_cancel_reason_upload, "method 'onViewClicked'");
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelReasonActivity target = this.target;
    // The target is cleared first, so a second unbind fails fast instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason = null;
    target.etOtherReason = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
  }
}
