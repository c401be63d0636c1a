// Stand-in for expandablerecyclerview (com.thoughtbot:expandablerecyclerview): ChildViewHolder; only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one child row. */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) { super(itemView); }
}
