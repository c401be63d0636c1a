/*
 * Binds a Message into a row: its creation time formatted by LocalUtil.formatDate, its title and
 * its content.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.jess.arms.base.BaseHolder;
import com.ruffian.library.widget.RTextView;

public class MessageListItemHolder extends BaseHolder<Message> {
    TextView tvMessageTitle;
    TextView tvMessageTime;
    TextView tvMessageContent;
    RTextView rtvBtnMessageDetail;

    Message item;

    public MessageListItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Message data, int position) {
        this.item = data;
        tvMessageTime.setText(LocalUtil.formatDate(data.created_at));
        // A null or empty title falls back to a fixed system-notice label.
        tvMessageTitle.setText(TextUtils.isEmpty(data.title) ? "系统通知" : data.title);
        tvMessageContent.setText(data.content);
    }
}
