/*
 * RecyclerView adapter for coupons that, when needJudgement is on, gives each row one of three
 * types: 0 for a coupon that cannot be chosen, 2 for a choosable coupon whose id equals currentId,
 * and 1 for any other choosable coupon. Type 0 uses the unusable layout and types 1 and 2 share
 * the other. Holders also get the total usable and unusable counts and the row's running counts.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.ui.holder.CouponListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class CouponListAdapter extends DefaultAdapter<Coupon> {

    private double amount = 0;
    private boolean needJudgement = false;
    private long currentId;
    private int usableNum = 0, unusableNum = 0, usablePosition = 0, unusablePosition = 0;

    private List<Coupon> mList;

    public CouponListAdapter(List<Coupon> infos) {
        super(infos);
        mList = infos;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    public void setCurrentId(long current) { this.currentId = current; }

    public void setNeedJudgement(boolean needJudgement){
        this.needJudgement = needJudgement;
    }

    @Override
    public BaseHolder<Coupon> getHolder(View v, int viewType) {
        // Counts and positions here are whatever the fields hold at creation; positions are
        // replaced on each bind while needJudgement is on.
        return new CouponListItemHolder(v, needJudgement, usableNum, unusableNum, usablePosition, unusablePosition);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Coupon> holder, int position) {
        // A holder made for one row can be bound to another, so it takes that row's positions.
        if (needJudgement) {
            // Positions are 1-based running counts: for usable, unusable, usable, row 2 gets 2
            // usable and 3 - 2 = 1 unusable.
            int usable = usableUpTo(position);
            ((CouponListItemHolder) holder).setPositions(usable, position + 1 - usable);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_list_coupon_car_unusable:R.layout.item_list_coupon_car;
    }

    @Override
    public int getItemViewType(int position) {
        // Counts are taken only while both positions are 0. Both positions are set from the rows
        // up to and including this one, so repeat calls for the same row give the same values.
        if (usablePosition == 0 && unusablePosition == 0){ getCouponNum();}
        if (needJudgement){
            usablePosition = usableUpTo(position);
            unusablePosition = position + 1 - usablePosition;
            if (mList.get(position).chooseAble){
                if (mList.get(position).id == currentId){
                    return 2;
                }else {
                    return 1;
                }
            }else {
                return 0;
            }
        }else {
            // With needJudgement off every row is type 1 and the positions are not updated, so
            // while they are still 0 the totals are recounted on each call.
            return 1;
        }
    }

    public void getCouponNum(){
        // Recounts the totals from the current list.
        usableNum = 0;
        unusableNum = 0;
        for (int i = 0; i<mList.size(); i++){
            if (mList.get(i).chooseAble){
                usableNum = usableNum + 1;
            }else {
                unusableNum = unusableNum + 1;
            }
        }
    }

    /**
     * Counts choosable coupons from row 0 through position inclusive; the list must hold at least
     * position + 1 items.
     */
    private int usableUpTo(int position){
        int n = 0;
        for (int i = 0; i <= position; i++){
            if (mList.get(i).chooseAble){
                n++;
            }
        }
        return n;
    }


}
