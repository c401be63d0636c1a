/*
 * Expandable RecyclerView adapter that lists cancel-reason categories as groups and their reasons
 * as children, and keeps one chosen reason across all groups. A tap unchecks the reason at the
 * position stored in the MMKV instance named cancelReason, checks the tapped one, redraws, and
 * stores the new position as group,child along with the reason as JSON. Binding the last group
 * stores the id of its first reason as cancelReasonOtherId and then empties that group.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.model.entity.CancelReason;
import com.norsaza.passenger.mvp.model.entity.CancelReasonCategory;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class CancelReasonAdapter extends ExpandableRecyclerViewAdapter<CancelReasonAdapter.CancelCategoryViewHolder, CancelReasonAdapter.CancelReasonViewHolder> {


    public CancelReasonAdapter(List<CancelReasonCategory> groups) {
        super(groups);
    }

    @Override
    public CancelCategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancel_category, parent, false);
        return new CancelCategoryViewHolder(view);
    }

    @Override
    public CancelReasonAdapter.CancelReasonViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancel_reason, parent, false);
        return new CancelReasonViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(CancelReasonViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The chosen flag lives on the reason objects, so the check mark follows the data on every
        // rebind.
        holder.setTitle(((CancelReason) group.getItems().get(childIndex)).getReason());
        holder.setCategory(((CancelReason) group.getItems().get(childIndex)).getCategory());
        holder.setChosen(((CancelReason) group.getItems().get(childIndex)).isChosen());
        // The listener captures this bind's group and child index; a later bind of the holder
        // replaces it.
        holder.itemView.setOnClickListener(v -> {
            String position = MMKVUtil.getInstance("cancelReason").getString("cancelReasonPosition");
            int groupPosition = getGroups().indexOf(group);
            if (!TextUtils.isEmpty(position)){
                // The stored pair is group,child from the previous tap, so "1,2" unchecks child 2
                // of group 1; it must still index a reason in the current groups.
                int p1 = Integer.parseInt(position.split(",")[0]);
                int p2 = Integer.parseInt(position.split(",")[1]);
                CancelReason reason = (CancelReason) getGroups().get(p1).getItems().get(p2);
                if (reason!=null){
                    reason.setChosen(false);
                    getGroups().get(p1).getItems().set(p2,reason);
                }
            }
            // The tapped reason is checked after the old one is cleared, so tapping the same
            // reason again leaves it checked.
            CancelReason reason = (CancelReason) group.getItems().get(childIndex);
            reason.setChosen(true);
            getGroups().get(groupPosition).getItems().set(childIndex,reason);
            // A full refresh redraws both the old and new check marks, which may sit in different
            // groups.
            notifyDataSetChanged();

            // Saved after the refresh so the next tap finds this position; the JSON copy carries
            // the chosen flag set to true.
            MMKVUtil.getInstance("cancelReason").put("cancelReasonPosition",groupPosition + "," + childIndex);
            MMKVUtil.getInstance("cancelReason").put("cancelReasonEntity", GsonUtils.toJson(reason));
        });
    }

    @Override
    public void onBindGroupViewHolder(CancelCategoryViewHolder holder, int position, ExpandableGroup group) {
        holder.setTitle(group.getTitle());
        // Only the last group, found by its index in getGroups, is handled here.
        if (getGroups().indexOf(group) == getGroups().size()-1){
            // The size check makes this run once: the first bind records the id and clears the
            // list, and later binds find it empty.
            if (group.getItems() != null && group.getItems().size() > 0){
                MMKVUtil.getInstance("cancelReason").put("cancelReasonOtherId", ((CancelReason) group.getItems().get(0)).getId());
                group.getItems().clear();
            }
        }
    }

    public class CancelReasonViewHolder extends ChildViewHolder {

        TextView tvTitle;
        ImageView ivChoose;

        public CancelReasonViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivChoose =  itemView.findViewById(R.id.iv_choose);
        }

        public void setTitle(String name) {
            tvTitle.setText(name);
        }

        public void setChosen(boolean chosen){
            ivChoose.setVisibility(chosen ? View.VISIBLE : View.GONE);
        }

        public void setCategory(EnumEntity.CancelReasonCategory reasonCategory) {
            // Holders are reused, so both branches set visibility; reasons in the other category
            // hide the title's root view.
            if (reasonCategory == EnumEntity.CancelReasonCategory.other){
                tvTitle.getRootView().setVisibility(View.GONE);
            }else {
                tvTitle.getRootView().setVisibility(View.VISIBLE);
            }
        }
    }

    public class CancelCategoryViewHolder extends GroupViewHolder {

        TextView tvTitle;
        ImageView arrow;

        public CancelCategoryViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            arrow =  itemView.findViewById(R.id.arrow);
        }

        public void setTitle(String name) {
            tvTitle.setText(name);
        }

        /**
         * Only the arrow image changes on expand and collapse.
         */
        @Override
        public void expand() {
            arrow.setImageResource(R.drawable.svg_arrow_up);
        }

        @Override
        public void collapse() {
            arrow.setImageResource(R.drawable.svg_arrow_down);
        }
    }
}
