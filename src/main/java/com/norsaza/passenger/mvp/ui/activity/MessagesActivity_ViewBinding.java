/*
 * Binds MessagesActivity's nine view fields and its four click sources from a view tree. The
 * constructor finds each required view by id and stores it on the activity. It then attaches
 * debouncing listeners that forward the back button and the three category rows to onViewClicked.
 * unbind, run once on the UI thread, nulls the activity fields, detaches the listeners and marks
 * the binding cleared.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class MessagesActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A null target tells unbind the bindings were already cleared.
     */
    private MessagesActivity target;

    /**
     * This field and the three below keep the clicked views only so unbind can remove their
     * listeners.
     */
    private View view7f0902f5;

    private View view7f090225;

    private View view7f090226;

    private View view7f090224;

    @UiThread
    public MessagesActivity_ViewBinding(MessagesActivity target) {
        // Searches the window's decor view, so the layout must already be set. A missing id
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is absent or the view is
        // not of the requested type.
        target.tvLastNoticeMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_last_notice_message_time, "field 'tvLastNoticeMessageTime'", TextView.class);
        target.tvLastNoticeMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_last_notice_message_content, "field 'tvLastNoticeMessageContent'", TextView.class);
        target.ivLastNoticeMessageUnread = Utils.findRequiredViewAsType(source, R.id.iv_last_notice_message_unread, "field 'ivLastNoticeMessageUnread'", ImageView.class);
        target.tvLastTaxiMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_last_taxi_message_time, "field 'tvLastTaxiMessageTime'", TextView.class);
        target.tvLastTaxiMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_last_taxi_message_content, "field 'tvLastTaxiMessageContent'", TextView.class);
        target.ivLastTaxiMessageUnread = Utils.findRequiredViewAsType(source, R.id.iv_last_taxi_message_unread, "field 'ivLastTaxiMessageUnread'", ImageView.class);
        target.tvLastDriveMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_last_drive_message_time, "field 'tvLastDriveMessageTime'", TextView.class);
        target.tvLastDriveMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_last_drive_message_content, "field 'tvLastDriveMessageContent'", TextView.class);
        target.ivLastDriveMessageUnread = Utils.findRequiredViewAsType(source, R.id.iv_last_drive_message_unread, "field 'ivLastDriveMessageUnread'", ImageView.class);
        // The back button and the three rows have no activity field and are bound only for clicks,
        // with the raw View kept here.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view7f0902f5 = view;
        // Drops a repeated click that arrives before the previous one has been released on the
        // main thread, so one tap cannot open the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_notice_messages, "method 'onViewClicked'");
        view7f090225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_taxi_messages, "method 'onViewClicked'");
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_drive_messages, "method 'onViewClicked'");
        view7f090224 = view;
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
        MessagesActivity target = this.target;
        // Throws on a second call rather than dereferencing the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity must not touch these views, since each field reads null.
        target.tvLastNoticeMessageTime = null;
        target.tvLastNoticeMessageContent = null;
        target.ivLastNoticeMessageUnread = null;
        target.tvLastTaxiMessageTime = null;
        target.tvLastTaxiMessageContent = null;
        target.ivLastTaxiMessageUnread = null;
        target.tvLastDriveMessageTime = null;
        target.tvLastDriveMessageContent = null;
        target.ivLastDriveMessageUnread = null;

        // Detaching each listener releases the anonymous listener that captured target, then the
        // view reference is dropped.
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
        view7f090225.setOnClickListener(null);
        view7f090225 = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
    }
}
