/*
 * Feeds a list of Message entities to a RecyclerView through the DefaultAdapter base. Every row
 * inflates item_list_message and is bound by a MessageListItemHolder.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.norsaza.passenger.mvp.ui.holder.MessageListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MessageListAdapter extends DefaultAdapter<Message> {

    public MessageListAdapter(List<Message> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Message> getHolder(View v, int viewType) {
        return new MessageListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_message;
    }
}
