// Stand-in for expandablerecyclerview (com.thoughtbot:expandablerecyclerview): GroupViewHolder; only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

/** Holder of one group row: a click on the row toggles the group; expand/collapse show the new state. */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onGroupClick(getAdapterPosition());
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) { this.listener = listener; }

    public void expand() { }

    public void collapse() { }
}
