/*
 * Groups the enum types used by the entity classes: sort order, upload buckets, login, gender,
 * coupon, sale, ad, ride, payment, recharge, message, cancel, share and reward categories.
 * Constant names are lowercase and some contain underscores. Where code uses name() or valueOf, as
 * CancelReason and UploadLog do, renaming a constant changes the text that is produced or
 * accepted.
 */
package com.norsaza.passenger.mvp.model.entity;

public class EnumEntity {
    public enum SortOrder{
        asc,desc
    }

    public enum QNBucket{
        app,avatar,feedback
    }

    public enum CodeLoginType{
        sign_in,sign_up
    }

    public enum UserGender{
        unknown,male,female
    }

    public enum CustomerFrom{
        wxmina,app
    }

    /**
     * Type of Coupon.category.
     */
    public enum CouponCategray{
        reduction, discount, fullreduction, cashback, other
    }

    public enum SaleLinkType{
        webredirect,inappredirect,view
    }

    public enum ADFaceTo{
        wxapp,driverapp,customerapp
    }

    public enum ADCategory{
        webredirect,inappredirect,view
    }

    public enum ADLocation{
        startup,banner,index,other
    }

    /**
     * Ordinal order runs from none through forcecancelled, so compareTo follows this declaration
     * order. none is the default status in OtherEntity.MQTTAppointState and MQTTRideState.
     */
    public enum RideState{
        none,waiting, contracted, pickuping, inarea, started, ended, completed,marked, cancelled,forcecancelled
    }

    /**
     * Type of Order.state.
     */
    public enum PayState{
        init,waiting,operated,done,cancelled,failed,rejected
    }

    /**
     * unknown is the default route in OtherEntity.MQTTRideOrder and MQTTRideState, and Order uses
     * this type for both the paid and preset routes.
     */
    public enum PayThrough{
        unknown,cash,online,wxapp,wechat,jybwxapp,alipay,saving,unionpay
    }

    /**
     * Names such as ali_pay differ from the PayThrough and RechargeWay constants, so
     * PayThrough.valueOf cannot convert these names directly.
     */
    public enum PayWay{
        ali_pay,wx_pay,union_pay
    }

    /**
     * RechargeWay and RechargeState type RechargeItem's payMethod and state.
     */
    public enum RechargeWay{
        alipay,jybwxapp,wechat,wxapp,redpacket,unionpay
    }

    public enum RechargeState{
        init,operated,done,cancelled,failed,rejected
    }

    /**
     * Type of Message.customer_category.
     */
    public enum MessageCategory{
        notice,taxiService,drivingService
    }

    /**
     * Type of Announcement.groupScope.
     */
    public enum MessageGroup{
        unknown,all,city,company
    }

    /**
     * Type of Cancel.responsibility.
     */
    public enum CancelResponse{
        none,customer,driver
    }

    public enum CancelViolate{
        none,reached,frequency,time
    }

    public enum TagCategory{
        unknown,goodmark,badmark
    }

    public enum ShareCategory{
        ride,invite,rideorder
    }

    public enum ShareChannel{
        wxchat,wxchatPictorial,wxstory,qqchat
    }

    public enum FeedbackCategory{
        taxinotiming
    }

    public enum SaleCategory{
        mix, coupon, redpacket, voucher, merchant, collect, ref_limit_mix
    }

    public enum SaleSituation{
        other,share,wxmina_signup,app_online_order,h5_signup,h5_share_luck,app_signup,h5_pay,wxmina_to_app_signin
    }

    /**
     * Type of Coupon.scope.
     */
    public enum CouponScope{
        mix,realtime,appointment
    }

    /**
     * Category field of the MQTT ride and appointment state holders.
     */
    public enum RideCategory{
        realtime,appointment
    }

    public enum OrderRewardType{
        voucher,merchant
    }

    public enum TradeMethod{
        point,money,mix
    }

    /**
     * Tags each entry in Rebate's money and point lists.
     */
    public enum TriggerEvent{
        customer_taxi,customer_merchant,recommend_customer,recommend_driver,recommend_merchant,recommend_commodity,consume,
        driver_taxi,driver_merchant,driver_get_praise,customer_register_coupon,customer_recharge
    }

    public enum NotifyStyle{
        reddot,bubble
    }

    /**
     * UploadLog.toString prints this constant's name.
     */
    public enum UploadLogFrom{
        mqtt,push,http
    }

    /**
     * CancelReason writes these by name() and reads them back with valueOf, so the parcel carries
     * the constant's name and not its position.
     */
    public enum CancelReasonCategory{
        system,driver,customer,other
    }
}
