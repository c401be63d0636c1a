// Stand-in for expandablerecyclerview (com.thoughtbot:expandablerecyclerview): ExpandableRecyclerViewAdapter; only the members this app calls.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Shows each group as a row followed, while the group is expanded, by its children. All groups
 * start collapsed; a click on a group row calls the group click listener, then toggles the group.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    private static final int CHILD = 1, GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * Expanded state is kept per group object by identity, while the library keeps it per group
     * index, so one group object listed twice expands and collapses at both places; nothing here
     * saves this state with the instance state.
     */
    private final Set<ExpandableGroup> expanded = Collections.newSetFromMap(new IdentityHashMap<>());
    private OnGroupClickListener groupClickListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) { this.groups = groups; }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() { return groups; }

    public void setOnGroupClickListener(OnGroupClickListener listener) { groupClickListener = listener; }

    /** {group index, child index or -1 for the group row itself} of a flat list position. */
    private int[] unflatten(int flatPos) {
        int pos = flatPos;
        for (int g = 0; g < groups.size(); g++) {
            if (pos == 0) return new int[]{g, -1};
            pos--;
            if (expanded.contains(groups.get(g))) {
                int n = groups.get(g).getItemCount();
                if (pos < n) return new int[]{g, pos};
                pos -= n;
            }
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) count += 1 + (expanded.contains(group) ? group.getItemCount() : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) { return unflatten(position)[1] < 0 ? GROUP : CHILD; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] p = unflatten(position);
        ExpandableGroup group = groups.get(p[0]);
        if (p[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, p[1]);
            return;
        }
        GVH groupHolder = (GVH) holder;
        onBindGroupViewHolder(groupHolder, position, group);
        if (expanded.contains(group)) groupHolder.expand(); else groupHolder.collapse();
    }

    /** Toggles the clicked group; answers whether it is now expanded. */
    @Override
    public boolean onGroupClick(int flatPos) {
        // As in the library, the app's listener hears the click before the toggle; a return value
        // from it is ignored and the toggle still happens.
        if (groupClickListener != null) groupClickListener.onGroupClick(flatPos);
        ExpandableGroup group = groups.get(unflatten(flatPos)[0]);
        int n = group.getItemCount();
        boolean nowExpanded = expanded.add(group);
        if (!nowExpanded) expanded.remove(group);
        notifyItemChanged(flatPos);
        if (n > 0) {
            if (nowExpanded) notifyItemRangeInserted(flatPos + 1, n);
            else notifyItemRangeRemoved(flatPos + 1, n);
        }
        return nowExpanded;
    }
}
