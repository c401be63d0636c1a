/*
 * Fills MessageListItemHolder's title, time, content and detail-button views from the row's view
 * tree through required lookups. Each lookup throws if its id is missing or the view has another
 * type. unbind clears the four fields; calling it again throws IllegalStateException because
 * target is already null.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class MessageListItemHolder_ViewBinding implements Unbinder {
    private MessageListItemHolder target;

    public MessageListItemHolder_ViewBinding(MessageListItemHolder target, View source) {
        this.target = target;

        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.rtvBtnMessageDetail = Utils.findRequiredViewAsType(source, R.id.rtv_btn_message_detail, "field 'rtvBtnMessageDetail'", RTextView.class);
    }

    @Override
    public void unbind() {
        MessageListItemHolder target = this.target;
        // A null target means unbind already ran, so a repeat call fails here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageTitle = null;
        target.tvMessageTime = null;
        target.tvMessageContent = null;
        target.rtvBtnMessageDetail = null;
    }
}
