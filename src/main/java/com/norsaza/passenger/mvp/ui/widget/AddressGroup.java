/*
 * A LinearLayout that inflates the ride-booking panel, binds its child views and passes taps to an
 * EventListener set by the host. It holds the booking state: ride mode (now, appointment or on
 * behalf of another passenger), departure time, the selected ReplacePassengerInfo, start and
 * destination POIs, and two price ints. changeRideMode is the hub: the mode tabs call it, it
 * reshapes the time/passenger row, resets the set price and notifies the listener. chooseTime and
 * the setters then refine the time and passenger shown in that row. Every listener call is skipped
 * while no listener is set, so setEventListener should run before the user can tap.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import com.ruffian.library.widget.RLinearLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AddressGroup extends LinearLayout implements View.OnClickListener {

    /**
     * View references filled by init from the inflated layout; each constructor calls init, so
     * every setter below can rely on them being bound.
     */
    CardView      cvSaveTip;
    CardView      cvLocate;
    CardView      cvChooseLocation;
    MarqueeView   mvSaveTip;
    RelativeLayout      rlMapOption;
    LinearLayout  llChooseTime;
    TextView      tvStart;
    TextView      tvTime;
    TextView      tvDest;
    LinearLayout  tvRideAppoint;
    LinearLayout  tvRideReplace;
    ImageView     ivChooseTimeDivider;
    RelativeLayout      rlCurrentRide;
    ImageView     ivTimePassenger;
    TextView      tvNextRideDeduction;
    /**
     * Besides being a tap target, this banner's content description carries the page path that
     * onClick appends to the activity URL; setSale365 writes it.
     */
    RLinearLayout llSale365;
    ImageView     ivSale365;
    TextView      llSaleAmount;
    TextView      llSaleAmountTotal;

    /**
     * Only non-null POIs are stored; passing null to setStartLoc or setDestLoc changes the text
     * alone, so the getters keep returning the previous POI.
     */
    private PoiItem mStartPoi;
    private PoiItem mDestPoi;

    /**
     * Shared by appointment and replace modes; its own chosenTime is kept equal to the chosenTime
     * field by setChosenTime, and changeRideMode(RIDE_NOW) drops it.
     */
    private ReplacePassengerInfo passengerInfo;

    public AddressGroup(Context context) {
        super(context);
        init();
    }

    public AddressGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Passing this as root attaches the layout's views as children, which is what lets the
        // findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.item_address_group, this);
        cvSaveTip = findViewById(R.id.cv_save_tip);
        cvLocate = findViewById(R.id.cv_locate);
        cvChooseLocation = findViewById(R.id.cv_choose_location);
        mvSaveTip = findViewById(R.id.mv_save_tip);
        rlMapOption = findViewById(R.id.rl_map_option);
        llChooseTime = findViewById(R.id.ll_choose_time);
        llSale365 = findViewById(R.id.ll_sale_365);
        ivSale365 = findViewById(R.id.iv_sale_365);
        llSaleAmount = findViewById(R.id.ll_sale_amount);
        llSaleAmountTotal = findViewById(R.id.ll_sale_amount_total);
        tvStart = findViewById(R.id.tv_start);
        tvTime = findViewById(R.id.tv_time);
        tvDest = findViewById(R.id.tv_dest);
        tvRideAppoint = findViewById(R.id.tv_ride_mode_will);
        tvRideReplace = findViewById(R.id.tv_ride_mode_replace);
        ivChooseTimeDivider = findViewById(R.id.iv_choose_time_divider);
        ivTimePassenger = findViewById(R.id.iv_time_passenger);
        rlCurrentRide = findViewById(R.id.rl_current_ride);
        tvNextRideDeduction = findViewById(R.id.tv_next_ride_deduction);

        rlCurrentRide.setOnClickListener(this);
        llChooseTime.setOnClickListener(this);
        tvRideAppoint.setOnClickListener(this);
        tvRideReplace.setOnClickListener(this);
        llSale365.setOnClickListener(this);
        cvLocate.setOnClickListener(this);
        // The start and destination rows are not kept in fields; they are looked up only to
        // register this class as their click handler.
        findViewById(R.id.ll_choose_start).setOnClickListener(this);
        findViewById(R.id.ll_choose_dest).setOnClickListener(this);
    }

    private EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onClick(View v) {

        // Only views registered in init reach this switch, so cvChooseLocation and the save tip
        // card fall through to default if tapped.
        switch (v.getId()) {
                // 定位至当前
            case R.id.cv_locate:
                if (eventListener != null) {
                    eventListener.onLocateClicked();
                }
                break;

                // 修改出发点
            case R.id.ll_choose_start:
                if (eventListener != null) {
                    eventListener.onChooseStartClicked();
                }
                break;

                // 修改目的地
            case R.id.ll_choose_dest:
                if (eventListener != null) {
                    eventListener.onChooseDestClicked();
                }
                break;

                // 选择时间
            case R.id.ll_choose_time:
                // One row serves two roles: a time picker in appointment mode and a passenger
                // picker in replace mode. In RIDE_NOW changeRideMode hides the row, and a tap here
                // does nothing.
                if (rideMode == RIDE_APPOINT) {
                    chooseTime();
                } else if (rideMode == RIDE_REPLACE) {
                    if (eventListener != null) {
                        eventListener.onChosenPassenger(passengerInfo);
                    }
                }
                break;

                // 点击预约乘车
            case R.id.tv_ride_mode_will:
                // Tapping the tab that is already active does nothing. Otherwise onRideModeChange
                // fires inside changeRideMode before onChosenAppoint.
                if (rideMode != RIDE_APPOINT) {
                    changeRideMode(RIDE_APPOINT);
                    if (eventListener != null) {
                        eventListener.onChosenAppoint();
                    }
                }
                break;

                // 点击代叫车
            case R.id.tv_ride_mode_replace:
                if (rideMode != RIDE_REPLACE) {
                    changeRideMode(RIDE_REPLACE);
                    if (eventListener != null) {
                        // passengerInfo may be null here, for instance right after RIDE_NOW
                        // cleared it.
                        eventListener.onChosenPassenger(passengerInfo);
                    }
                }
                break;

                // 查看当前乘车订单
            case R.id.rl_current_ride:
                if (eventListener != null) {
                    eventListener.onShowCurrentRide();
                }
                break;

            case R.id.ll_sale_365:
                // The page address is a fixed base plus the path stored by setSale365 in the
                // banner's content description; it reaches the activity under the extra key "url".
                Timber.e("SALE URL: " + "https://app.ride-service.example/" + llSale365.getContentDescription());
                getContext().startActivity(new Intent(getContext(), LocalLifeActivity.class).putExtra("url", "https://app.ride-service.example/" + llSale365.getContentDescription()));
                break;

            default:
                break;
        }
    }

    /**
     * 控制是否隐藏当前乘车
     */
    public void hasCurrentRide(boolean has) {
        // GONE removes the row from the layout instead of leaving an empty gap.
        rlCurrentRide.setVisibility(has ? VISIBLE : GONE);
    }

    /**
     * Ride mode values, compared with == in onClick, changeRideMode and
     * setCustomerSalePriceReduction.
     */
    public static final int RIDE_NOW = 0, RIDE_APPOINT = 1, RIDE_REPLACE = 2;

    private int  rideMode    = RIDE_NOW;
    /**
     * 0 means no appointment time; markPrice stays -1 until setMarkPrice is called.
     */
    private long chosenTime  = 0;
    private int  markPrice   = -1;
    private int  setPrice    = 0;

    /**
     * @param rideMode 乘车模式
     */
    public void changeRideMode(final int rideMode) {

        // 点击的模式就是当前模式,无需额外操作
        if (this.rideMode == rideMode) {
            return;
        }
        // The reset comes after the early return, so re-selecting the current mode keeps the set
        // price.
        setPrice = 0;

        switch (rideMode) {

            case RIDE_NOW:
                // Starting a delayed transition on the root view animates the visibility changes
                // made next in this case.
                TransitionManager.beginDelayedTransition((ViewGroup) getRootView());
                llChooseTime.setVisibility(GONE);
                // INVISIBLE keeps the divider's space, so the surrounding layout does not shift.
                ivChooseTimeDivider.setVisibility(INVISIBLE);
                if (passengerInfo != null) {
                    passengerInfo = null;
                }
                // The chosen time is cleared together with passengerInfo, whatever the old mode.
                chosenTime = 0;
                break;

            case RIDE_APPOINT:
                TransitionManager.beginDelayedTransition((ViewGroup) getRootView());
                llChooseTime.setVisibility(VISIBLE);
                ivTimePassenger.setImageResource(R.drawable.svg_ride_time_icon);
                ivChooseTimeDivider.setVisibility(VISIBLE);
                // With no time chosen, a leftover passenger is dropped and the prompt shown. With
                // a time, the object is kept so its chosenTime still feeds the label, but mobile
                // and name are cleared and isCheckoutFirst set.
                if (chosenTime == 0) {
                    tvTime.setText("选择出发时间");
                    if (passengerInfo != null) {
                        passengerInfo = null;
                    }
                } else {
                    if (passengerInfo != null) {
                        passengerInfo.mobile            = null;
                        passengerInfo.name              = null;
                        passengerInfo.isCheckoutFirst = true;
                    }
                    tvTime.setText(LocalUtil.formatPassengerInfo(passengerInfo, true));
                }
                break;

            case RIDE_REPLACE:
                TransitionManager.beginDelayedTransition((ViewGroup) getRootView());
                llChooseTime.setVisibility(VISIBLE);
                ivTimePassenger.setImageResource(R.drawable.svg_ride_passenger_icon);
                ivChooseTimeDivider.setVisibility(VISIBLE);
                // The prompt shows unless a passenger with a non-empty mobile exists; an object
                // whose mobile appointment mode nulled therefore still shows the prompt here.
                if (passengerInfo == null || TextUtils.isEmpty(passengerInfo.mobile)) {
                    tvTime.setText("选择乘车人");
                } else {
                    tvTime.setText(LocalUtil.formatPassengerInfo(passengerInfo, true));
                }
                break;

            default:
                break;
        }

        // The mode is stored before the listener is told, so getMode inside onRideModeChange
        // already returns the new value. An unknown value still gets stored and reported through
        // the default case.
        this.rideMode = rideMode;
        if (eventListener != null) {
            eventListener.onRideModeChange(rideMode);
        }
    }

    /**
     * 更新顾客在当前城市可获得的减免
     */
    public void setCustomerSalePriceReduction(ResponseEntity.RideReduction rideReduction) {
        // The realtime and appointment parts are dereferenced without null checks; any exception
        // is only printed, and it also skips the float animation.
        try {
            if (rideReduction == null) {
                tvNextRideDeduction.setVisibility(GONE);
            } else {
                // The mode picks the reduction source: RIDE_NOW uses realtime and RIDE_APPOINT
                // uses appointment. RIDE_REPLACE uses realtime when there is no passenger or its
                // chosenTime is 0, and appointment otherwise. For example, replace mode with
                // chosenTime 0 and a realtime reductionAmount of 5 shows "本单最高可减5元".
                if (rideMode == RIDE_NOW) {
                    if (rideReduction.realtime.hasReduction) {
                        tvNextRideDeduction.setVisibility(VISIBLE);
                        // SpanUtils replaces the text with one span sized at 12dp, converted to
                        // pixels.
                        SpanUtils.with(tvNextRideDeduction).append("本单最高可减" + rideReduction.realtime.reductionAmount + "元").setFontSize(SizeUtils.dp2px(12), false).create();
                    } else {
                        tvNextRideDeduction.setVisibility(GONE);
                    }
                } else if (rideMode == RIDE_APPOINT) {
                    if (rideReduction.appointment.hasReduction) {
                        tvNextRideDeduction.setVisibility(VISIBLE);
                        SpanUtils.with(tvNextRideDeduction).append("本单最高可减" + rideReduction.appointment.reductionAmount + "元").setFontSize(SizeUtils.dp2px(12), false).create();
                    } else {
                        tvNextRideDeduction.setVisibility(GONE);
                    }
                } else if (rideMode == RIDE_REPLACE) {
                    if (passengerInfo == null || passengerInfo.chosenTime == 0) {    // 即时代叫车
                        if (rideReduction.realtime.hasReduction) {
                            tvNextRideDeduction.setVisibility(VISIBLE);
                            SpanUtils.with(tvNextRideDeduction).append("本单最高可减" + rideReduction.realtime.reductionAmount + "元").setFontSize(SizeUtils.dp2px(12), false).create();
                        } else {
                            tvNextRideDeduction.setVisibility(GONE);
                        }
                    } else {    // 预约代叫车
                        if (rideReduction.appointment.hasReduction) {
                            tvNextRideDeduction.setVisibility(VISIBLE);
                            SpanUtils.with(tvNextRideDeduction).append("本单最高可减" + rideReduction.appointment.reductionAmount + "元").setFontSize(SizeUtils.dp2px(12), false).create();
                        } else {
                            tvNextRideDeduction.setVisibility(GONE);
                        }
                    }
                }
            }
            // The bobbing restarts on every call, even when the label was just hidden.
            floatAnim(tvNextRideDeduction, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上下浮动动画
     */
    private void floatAnim(View view, int startDelay) {
        // The children repeat forever, so the old set and each child are cancelled first. Without
        // this, repeated calls would stack animators on the same translationY.
        if (floatAnimSet != null) {
            floatAnimSet.cancel();
            for (Animator running : floatAnimSet.getChildAnimations()) {
                running.cancel();
            }
        }
        List<Animator> animators = new ArrayList<>();

        // Moves the view between -4 and 4 pixels and back once per second, restarting
        // indefinitely.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -4f, 4f, -4f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        animators.add(objectAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
        floatAnimSet = animatorSet;
    }

    /**
     * Holds the last started set so the next floatAnim call can cancel it.
     */
    private AnimatorSet floatAnimSet;

    /**
     * 设置running文字
     */
    public void setSaveTips(List<ResponseEntity.TitleString> tipStrings) {
        // Null or empty hides the tip card; otherwise the marquee is restarted with the new list.
        if (tipStrings == null || tipStrings.size() == 0) {
            cvSaveTip.setVisibility(GONE);
        } else {
            cvSaveTip.setVisibility(VISIBLE);
            mvSaveTip.startWithList(tipStrings);
        }
    }

    /**
     * 设置365活动
     * @param allowanceActivity 活动详情
     */
    public void setSale365(ResponseEntity.Sale365 allowanceActivity) {
        // The argument is dereferenced at once, so it must not be null. A finished activity hides
        // the banner with no transition.
        if(allowanceActivity.finished) {
            llSale365.setVisibility(GONE);
        } else {
            // The Slide transition targets only the banner, so other views change without
            // animation.
            TransitionManager.beginDelayedTransition((ViewGroup) llSale365.getRootView(), new Slide().addTarget(llSale365).setDuration(300));

            // Only ids 1 and 2 change the image; any other id keeps the old image, and the
            // branches below hide the banner again in the same call.
            if (allowanceActivity.allowanceActivityId == 1) {
                ivSale365.setImageResource(R.mipmap.img_activity365);
            } else if (allowanceActivity.allowanceActivityId == 2) {
                ivSale365.setImageResource(R.mipmap.img_activity98);
            }
            llSaleAmount.setText("活动优惠" + allowanceActivity.allowanceReductionAmount + "元");
            llSaleAmountTotal.setText(allowanceActivity.nominalObtainedAllowanceAmount + "元");

            llSale365.setVisibility(VISIBLE);

            // Both branches map id 1 to "allowance/" and id 2 to "allowance/exclusive", the path
            // appended in onClick.
            if (allowanceActivity.isLastRound) {
                if (allowanceActivity.allowanceActivityId == 1) {
                    llSale365.setContentDescription("allowance/");
                } else if (allowanceActivity.allowanceActivityId == 2) {
                    llSale365.setContentDescription("allowance/exclusive");
                } else {
                    llSale365.setVisibility(GONE);
                }
            } else {
                if (allowanceActivity.allowanceActivityId == 1) {
                    llSale365.setContentDescription("allowance/");
                } else if (allowanceActivity.allowanceActivityId == 2) {
                    llSale365.setContentDescription("allowance/exclusive");
                } else {
                    llSale365.setVisibility(GONE);
                }
            }
        }

    }

    /**
     * The label is formatted from passengerInfo: a non-empty result is shown in the value color,
     * otherwise the prompt is shown in the muted color.
     */
    public void setAppointTime() {
        if (!TextUtils.isEmpty(LocalUtil.formatPassengerInfo(passengerInfo, true))) {
            tvTime.setTextColor(Color.parseColor("#282A36"));
            tvTime.setText(LocalUtil.formatPassengerInfo(passengerInfo, true));
        } else {
            tvTime.setTextColor(Color.parseColor("#7A7C82"));
            tvTime.setText("选择出发时间");
        }
    }

    /**
     * 设置预约时间文字 传0表示取消预约
     */
    public void setChosenTime(long chosenTime) {
        // A non-zero time blanks the text for setAppointTime to fill, and chooseTime calls the two
        // in that order. After any call passengerInfo is non-null, since it is created from the
        // time when absent.
        if (chosenTime == 0) {
            tvTime.setText("选择出发时间");
        } else {
            tvTime.setText("");
        }
        this.chosenTime = chosenTime;
        if (passengerInfo != null) {
            passengerInfo.chosenTime = chosenTime;
        } else {
            passengerInfo = new ReplacePassengerInfo(chosenTime);
        }
    }

    public long getChosenTime() {
        return chosenTime;
    }

    public void setStartLoc(PoiItem startPoi) {
        if (startPoi == null) {
            this.tvStart.setText("正在获取上车点");
        } else {
            this.mStartPoi = startPoi;
            this.tvStart.setText(startPoi.getTitle());
        }
    }

    public PoiItem getStartLoc() {
        return mStartPoi;
    }

    public void setDestLoc(PoiItem destPoi) {
        if (destPoi == null) {
            this.tvDest.setText("请输入您的目的地");
        } else {
            this.mDestPoi = destPoi;
            this.tvDest.setText(destPoi.getTitle());
        }
    }

    public PoiItem getDestLoc() {
        return mDestPoi;
    }

    /**
     * 出价一口价,唤起弹窗
     */
    public void choosePrice() {
        // getContext() is cast to Activity, so a non-Activity context throws ClassCastException.
        // The price is stored before the listener runs, so getSetPrice inside onChosenPrice
        // returns it.
        PopupWindowUtils.showSetPricePicker((Activity) getContext(), getRootView(), price -> {
            setSetPrice(price);
            if (eventListener != null) {
                eventListener.onChosenPrice(price);
            }
        });
    }

    /**
     * 出发时间选择,唤起弹窗
     */
    public void chooseTime() {
        // Cancel resets the time to 0 and reports the field, now 0. Submit also shows the location
        // cards again before reporting the picked time.
        PopupWindowUtils.showAppointTimePicker((Activity) getContext(), getRootView(), new PopupWindowUtils.AppointPickListener() {
            @Override
            public void onTimePickedCancel(String type) {
                setChosenTime(0);
                setAppointTime();
                if (eventListener != null) {
                    eventListener.onChosenTime(chosenTime);
                }
            }

            @Override
            public void onTimePickedSubmit(long chosenTime) {
                // 选定了预约时间
                setChosenTime(chosenTime);
                setAppointTime();
                setLocationChooseShow(true);

                if (eventListener != null) {
                    eventListener.onChosenTime(chosenTime);
                }
            }
        });
    }

    /**
     * 控制位置选择的 view 是否隐藏
     */
    public void setLocationChooseShow(boolean show) {
        // Showing brings back the save tip only if the marquee already holds messages. Hiding uses
        // INVISIBLE, so the panel keeps its layout size.
        if (show) {
            cvChooseLocation.setVisibility(VISIBLE);
            cvLocate.setVisibility(VISIBLE);
            if ((mvSaveTip.getMessages() != null && mvSaveTip.getMessages().size() > 0)) {
                cvSaveTip.setVisibility(VISIBLE);
            }
        } else {
            cvChooseLocation.setVisibility(INVISIBLE);
            cvLocate.setVisibility(INVISIBLE);
            cvSaveTip.setVisibility(INVISIBLE);
        }
    }

    public void setIsScrollToTop(boolean scrolledToTop) {
        // The Fade transition is scoped to this view, so only its own children animate.
        TransitionManager.beginDelayedTransition(AddressGroup.this, new Fade());
        rlMapOption.setVisibility(scrolledToTop ? GONE : VISIBLE);
    }

    public void setMarkPrice(int markPrice) {
        this.markPrice = markPrice;
    }

    public int getMarkPrice() {
        return markPrice;
    }

    public void setSetPrice(int setPrice) {
        this.setPrice = setPrice;
    }

    public int getSetPrice() {
        return setPrice;
    }

    public int getMode() {
        return rideMode;
    }

    public void setPassengerInfo(ReplacePassengerInfo selected) {
        this.passengerInfo = selected;
        // selected is dereferenced, so it must not be null. Its time is adopted only when
        // positive, so a passenger without a time keeps the earlier appointment. The label is
        // rewritten only in replace mode.
        if (selected.chosenTime > 0) {
            this.chosenTime = selected.chosenTime;
        }
        if (rideMode == RIDE_REPLACE) {
            tvTime.setText(LocalUtil.formatPassengerInfo(selected, true));
        }
    }

    public ReplacePassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    /**
     * Every call on this interface from the view is guarded by a null check on the listener, and
     * all of them are made on whichever thread delivers the view's clicks and picker callbacks.
     */
    public interface EventListener {

        void onRideModeChange(int mode);         // 乘车模式切换

        void onChosenTime(long time);     // 选定了预约时间

        void onChosenPrice(int markPrice);       // 选定了一口价

        void onShowCurrentRide();              // 查看当前订单

        void onChooseStartClicked();            // 选择起点

        void onChooseDestClicked();             // 选择终点

        void onLocateClicked();                 // 定位地图至当前

        void onChosenAppoint();                 // 跳转预约

        void onChosenPassenger(ReplacePassengerInfo info);             // 跳转代叫车

    }
}
