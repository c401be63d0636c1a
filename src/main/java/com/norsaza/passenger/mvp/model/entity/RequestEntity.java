/*
 * Groups plain classes that model the bodies of passenger API calls: login and SMS codes, rides
 * and cancellations, payments and recharges, coupons, feedback, messages and sharing. Most have
 * public fields that the caller sets, and they hold no logic. A few take their values in
 * constructors, and SMSRequestEntity also turns itself into JSON.
 */
package com.norsaza.passenger.mvp.model.entity;

import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Request bodies sent to the passenger API (serialised by Gson; field names are the JSON keys).
 */
public class RequestEntity {

    public static class ActivityPointOpen {
        public String adCode;
        public String category;
    }

    public static class CancelPaymentRequestEntity {
        public String number;
        public String paidThrough;
    }

    /**
     * reasonId is a boxed Integer so it can be null. rideId is a primitive and always has a value.
     */
    public static class CancelReason {
        public Integer reasonId;
        public long rideId;
        public String reason;

        public CancelReason(Integer reasonId, long rideId, String reason) {
            this.reasonId = reasonId;
            this.rideId = rideId;
            this.reason = reason;
        }
    }

    public static class ChangePasswordRequestEntity {
        public String oldPassword;
        public String newPassword;
    }

    public static class CheckVersionRequestEntity {
        public String version;
    }

    public static class CustomerDeviceInfo {
        public String deviceInfo;
        public String pushToken;
    }

    public static class CustomerWeather {
        public String cityName;
        public OtherEntity.Point origin;

        public CustomerWeather(String cityName, OtherEntity.Point origin) {
            this.cityName = cityName;
            this.origin = origin;
        }
    }

    public static class EstimatePrice {
        public String adCode;
        public OtherEntity.Point origin;
        public OtherEntity.Point dest;
    }

    public static class ExchangeCoupon {
        public long commodityId;
        public String paidThrough;
    }

    public static class ExchangeCouponId {
        public long commodityId;
    }

    /**
     * rideId is boxed, so a feedback body can be built without naming any ride.
     */
    public static class FeedbackRequestEntity {
        public EnumEntity.FeedbackCategory category;
        public Long rideId;
        public String title;
        public String description;
        public String url;
    }

    /**
     * Sent as JSON in the "log" header of every request.
     */
    public static class HttpHeader {
    }

    public static class IsValidRequestEntity {
        public boolean isValid;
    }

    public static class LoginRequestEntity {
        public String mobileNumber;
        public String password;
    }

    public static class MarkCommentRequestEntity {
        public String detail;
        public Integer[] tagIds;
    }

    public static class MarkRequestEntity {
    }

    public static class MarkScoreRequestEntity {
        public int score;
    }

    /**
     * Paging window for messages. offset is a long here, while RideListRequestEntity uses an int.
     */
    public static class MessageListRequestEntity {
        public long offset;
        public int limit;
    }

    public static class MobileRequestEntity {
        public String mobileNumber;
    }

    public static class OneLoginRequestEntity {
        public String adCode;
        public String cid;
    }

    /**
     * selectedCouponId is boxed and may be null, whereas the WithoutCouponId form below has no
     * such field at all. amount is a double, unlike the BigDecimal in RechargeInitRequestEntity.
     */
    public static class PaymentComputeRequestEntity {
        public long id;
        public double amount;
        public Long selectedCouponId;
    }

    public static class PaymentComputeWithoutCouponIdRequestEntity {
        public long id;
        public double amount;
    }

    public static class PaymentRequestEntity {
        public String number;
        public String paidThrough;
        public Long couponId;
    }

    /**
     * Nothing here ties isRide to which of the two order ids is filled, so the caller must set
     * them consistently.
     */
    public static class QueryPaymentStateRequestEntity {
        public boolean isRide;
        public OtherEntity.IDs.OrderId rideOrder;
        public OtherEntity.IDs.CancellationOrderId cancellationOrder;
    }

    /**
     * amount is a BigDecimal, so a value such as 0.1 is kept exactly rather than rounded to the
     * nearest double.
     */
    public static class RechargeInitRequestEntity {
        public long customerId;
        public BigDecimal amount;
        public EnumEntity.RechargeWay payMethod;
    }

    public static class RechargeListRequestEntity {
        public long search;
        public int limit;
        public long offset;
        public EnumEntity.SortOrder order;
        public String sort;
    }

    public static class RegisterRequestEntity {
        public String mobileNumber;
        public String password;
        public String adCode;
    }

    public static class RideCancelInfo {
        public long rideId;
    }

    /**
     * Single-field body filled through its constructor, so rideId is always given explicitly.
     */
    public static class RideId {
        public long rideId;

        public RideId(long rideId) {
            this.rideId = rideId;
        }
    }

    public static class RideListRequestEntity {
        public int offset;
        public int limit;
    }

    /**
     * Its JSON text is the body of the SMS code request.
     */
    public static class SMSRequestEntity {
        public String mobileNumber;

        public SMSRequestEntity(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        /**
         * Each call creates a default Gson, so new SMSRequestEntity("123").toString() yields
         * {"mobileNumber":"123"}. A null number gives {} because default Gson omits null fields.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * amount travels as a String, unlike the numeric amounts of the payment bodies.
     */
    public static class ScanPayOrder {
        public long scanRideId;
        public String amount;
        public EnumEntity.PayWay payWay;

        public ScanPayOrder(long scanRideId, String amount, EnumEntity.PayWay payWay) {
            this.scanRideId = scanRideId;
            this.amount = amount;
            this.payWay = payWay;
        }
    }

    /**
     * The code-only form sends no coordinates (null fields are left out).
     */
    public static class ScanPayRide {
        public String code;
        public Double longitude;
        public Double latitude;

        public ScanPayRide(String code) {
            this.code = code;
        }

        /**
         * Longitude comes first, then latitude. Swapping them at a call site still compiles but
         * sends transposed coordinates.
         */
        public ScanPayRide(double longitude, double latitude, String code) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.code = code;
        }
    }

    public static class SetPasswordEntity {
        public String password;
    }

    /**
     * rideId is boxed and may be null, but customerId is a primitive and always carries a value.
     */
    public static class ShareRequestEntity {
        public Long rideId;
        public EnumEntity.ShareCategory category;
        public EnumEntity.ShareChannel channel;
        public long customerId;
    }

    public static class UUID {
        public String uuid;
    }

    public static class UploadLogRequestEntity {
        public String deviceInfo;
        public String messageContent;
    }

    public static class UserCityRequestEntity {
        public String adCode;
    }
}
