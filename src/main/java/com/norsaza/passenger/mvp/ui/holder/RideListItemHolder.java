/*
 * Binds a Ride into a history row. It shows the creation time, origin and destination names, and a
 * substitute tag only for rides booked on behalf of another passenger. It also sets a category
 * label for realtime or appointment rides and a state label collapsed to three outcomes.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.jess.arms.base.BaseHolder;
import com.ruffian.library.widget.RTextView;

public class RideListItemHolder extends BaseHolder<Ride> {

    TextView tvRideTime;
    RTextView rtvRideCategory;
    RTextView rtvRideReplace;
    RTextView rtvRideState;
    TextView tvRideStart;
    TextView tvRideEnd;
    public RideListItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Ride data, int position) {
        tvRideTime.setText(LocalUtil.formatDate(data.createdAt));
        tvRideStart.setText(data.originName);
        tvRideEnd.setText(data.destinationName);
        // Visibility is set both ways so a reused row does not keep the previous ride's tag.
        rtvRideReplace.setVisibility(data.isPassengerSubstitution ? View.VISIBLE : View.GONE);
        switch (data.category){
            case realtime:
                rtvRideCategory.setText("实时单");
                break;
            case appointment:
                rtvRideCategory.setText("预约单");
                break;
        }
        // Completed and marked rides read as done, cancelled and force-cancelled as cancelled, and
        // every other state falls to the default unfinished label.
        switch (data.state){
            case completed:
            case marked:
                rtvRideState.setText("已完成");
                break;
            case cancelled:
            case forcecancelled:
                rtvRideState.setText("已取消");
                break;
            default:
                rtvRideState.setText("未完成");
        }
    }
}
