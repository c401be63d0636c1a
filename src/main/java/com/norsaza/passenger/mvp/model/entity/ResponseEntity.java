/*
 * Response shapes of the passenger API, as nested static classes with public fields and no logic,
 * so the JSON library writes straight into them and callers read the fields directly.
 * Reference-typed fields (String, boxed numbers, lists, enums and nested classes) are null when
 * their key is missing. Primitives such as boolean, int, long and double fall back to false or
 * zero, so a reader cannot tell an absent key from a real zero. Nested types such as Params or
 * RideCancellation mirror nested JSON objects one to one.
 */
package com.norsaza.passenger.mvp.model.entity;

import com.sunfusheng.marqueeview.IMarqueeItem;

import java.util.List;

/**
 * Response bodies of the passenger API, bare or as the "data" of BaseResponse (filled by Gson;
 * field names are the JSON keys).
 */
public class ResponseEntity {

    /**
     * Has no fields, so any body the endpoint returns is read without error and its content is
     * dropped. Only the success or failure of the call carries information.
     */
    public static class ActivityPointOpen {
    }

    public static class AdResponseEntity {
        public EnumEntity.ADCategory category;
        public String mediaUrl;
        public String pointTo;
    }

    /**
     * lastLocate is "lng,lat".
     */
    public static class AroundTaxiInfo {
        public long taxiId;
        /**
         * Longitude comes first: in "120.15,30.28" the part before the comma is the longitude and
         * the part after it the latitude. TaxiLocationInfoResponseEntity sends the two as separate
         * numeric fields instead.
         */
        public String lastLocate;
        public float angle;
    }

    public static class CancelReasonResponse {
        public List<CancelCategory> options;
    }

    public static class CancelResponse {
        public long id;
    }

    /**
     * Both totals arrive as text, while the reductions and payAmount are doubles meant for
     * arithmetic. A double cannot hold every decimal amount exactly, so 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3.
     */
    public static class CancellationPaymentComputeResponseEntity {
        public String totalAmount;
        public String totalAmountOfDiscount;
        public double donationReduceAmount;
        public double savingReduction;
        public double accountPayReduceAmount;
        public double payAmount;
    }

    /**
     * state null means a third-party payment is still to be made with the fields below.
     */
    public static class CancellationPaymentResponseEntity {
        public EnumEntity.PayState state;
        public String orderStr;
        public String tn;
        public String appId;
        public String mchId;
        /**
         * prepay_id and nonce_str use snake case while appId and mchId use camel case. Each field
         * name must match its JSON key exactly, so renaming any of them stops that field from
         * being filled.
         */
        public String prepay_id;
        public String nonce_str;
        public String timestamp;
        public String resign;
    }

    public static class ChooseCouponResponseEntity {
        /**
         * Two separate Coupon lists, and either can be null when its key is absent, so check each
         * before iterating.
         */
        public List<Coupon> qualified;
        public List<Coupon> mismatch;
    }

    public static class ContactResponseEntity {
        public String contact;
    }

    public static class CouponList {
        public List<Coupon> couponList;
    }

    public static class CustomerPoints {
        /**
         * Points arrive as a String, not a number, and must be parsed before any arithmetic.
         */
        public String point;
    }

    public static class CustomerWeather {
        public String weatherCategory;
    }

    /**
     * dispatchingFee is a comma-separated list of prices, e.g. "2,4,6".
     */
    public static class DispatchingEntity {
        public String dispatchingFee;
    }

    public static class EstimatePrice {
        public boolean canEstimate;
        public String price;
    }

    public static class ExchangeCoupon {
        public boolean needPay;
        public boolean onlyPoint;
        /**
         * Nested object that stays null when the response has no such block, so check it before
         * reading its two amounts.
         */
        public AccountDeduct accountDeduct;

        public static class AccountDeduct {
            public double accountReduceAmount;
            public double needThirdPartyPaidAmount;
        }
    }

    public static class ExchangeCouponIssue {
        /**
         * Null when the response has no order key.
         */
        public ExchangeCouponOrder order;
    }

    /**
     * Alipay orderStr or WeChat parameters with all-lowercase keys.
     */
    public static class ExchangeCouponOrder {
        public String orderStr;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String resign;
    }

    public static class FeedbackResponseEntity {
    }

    public static class IsExist {
        public boolean ableToReward;
    }

    public static class JoinActivityTeam {
        public boolean canJoin;
    }

    public static class JudgeCancelResponse {
        /**
         * Reads 0 when the key is absent, and rideCancellation reads null in the same case.
         */
        public int estimatedTimeGap;
        public RideCancellation rideCancellation;

        public static class RideCancellation {
            public String penalty;
        }
    }

    public static class LoginResponseEntity {
        /**
         * The login response uses snake-case keys (access_token, account_id), while
         * RegisterResponseEntity carries the same kinds of values as accessToken and accountId.
         * The two classes therefore cannot share one type.
         */
        public String access_token;
        public long account_id;
        public boolean hadPassword;
    }

    public static class MessageListResponseEntity {
        public List<Message> rows;
    }

    /**
     * Three separate lists, each null when its key is missing, unlike MessageListResponseEntity,
     * which has a single rows list.
     */
    public static class MessagesListResponseEntity {
        public List<Message> notice;
        public List<Message> taxiService;
        public List<Message> drivingService;
    }

    /**
     * For endpoints that answer 200 with an empty body.
     */
    public static class NoBodyResponseEntity {
    }

    public static class OrderSaleRewardResponseEntity {
        public EnumEntity.OrderRewardType type;
        public String value;
        /**
         * Nested object that is null when absent, so its goods fields can only be read after a
         * null check.
         */
        public Params params;

        public static class Params {
            public String goodsName;
            public String goodsTitle;
            public String logoUrl;
        }
    }

    public static class PaymentComputeResponseEntity {
        public EnumEntity.PayThrough payThrough;
        public String totalAmount;
        public String totalAmountOfDiscount;
        public double couponReduction;
        public int canUsedCouponCount;
        public double activityAmount;
        public double donationReduceAmount;
        public double accountPayReduceAmount;
        public double payPrice;
        public boolean canUseCoupon;
        /**
         * couponId is a boxed Long, so a missing id stays null instead of becoming 0. canUseCoupon
         * and canUsedCouponCount are primitives and read false and 0 when absent.
         */
        public Long couponId;
    }

    /**
     * The paid order; state null means a third-party payment is still to be made with the
     * fields below.
     */
    public static class PaymentResponseEntity {
        /**
         * id is boxed, so it is null rather than 0 when the response carries no id.
         */
        public Long id;
        public String number;
        public double amount;
        public double farePaid;
        public EnumEntity.PayState state;
        public EnumEntity.PayThrough presetThrough;
        public EnumEntity.PayThrough paidThrough;
        public String orderStr;
        public String tn;
        public String appId;
        public String mchId;
        public String prepay_id;
        public String nonce_str;
        public String timestamp;
        public String resign;
    }

    public static class PrivacyPhone {
        public String privacy_number;
        public String phone;
        public String phone_sub;
    }

    public static class QiNiuTokenResponseEntity {
        public String token;
        public String uri;
    }

    public static class QueryPaymentStateResponseEntity {
        public EnumEntity.PayState state;
    }

    /**
     * Sent back unchanged as the body of the issue request.
     */
    public static class RechargeInitResponseEntity {
        /**
         * The same object is written back as the issue request body, so its field names and types
         * must stay as they are.
         */
        public Long id;
        public EnumEntity.RechargeWay payMethod;
    }

    public static class RechargeIssueResponseEntity {
        /**
         * Carries the same WeChat fields as PaymentResponseEntity, plus orderStr, but has no tn
         * field.
         */
        public String orderStr;
        public String appId;
        public String mchId;
        public String prepay_id;
        public String nonce_str;
        public String timestamp;
        public String resign;
    }

    public static class RechargeListResponseEntity {
        public List<RechargeItem> rows;
    }

    /**
     * A recharge option: both are numeric strings, benefit may be empty.
     */
    public static class RechargeResponseEntity {
        public String amount;
        public String benefit;
    }

    public static class RechargeSavingResponseEntity {
        public double amount;
        public double payAmount;
        public double donationAmount;
    }

    public static class RedpacketSaleResponseEntity {
        public boolean result;
    }

    public static class RegisterResponseEntity {
        public String mobileNumber;
        public long accountId;
        public String accessToken;
    }

    /**
     * time is in seconds.
     */
    public static class RideCancelInfoResponseEntity {
        public boolean free;
        /**
         * A value of 120 means two minutes. Multiply by 1000 before comparing it with millisecond
         * times such as Ride.startTime.
         */
        public long time;
    }

    public static class RideListResponseEntity {
    }

    public static class RideMarkResponseEntity {
        public RideMarking rideMarking;

        public static class RideMarking {
            public int score;
        }
    }

    public static class RideReduction {
        /**
         * realtime and appointment are independent nested objects, and each is null when its key
         * is missing. reductionAmount is text.
         */
        public Reduction realtime;
        public Reduction appointment;

        public static class Reduction {
            public boolean hasReduction;
            public String reductionAmount;
        }
    }

    public static class RideStateResponseEntity {
        /**
         * Two fields of the same enum type, filled from two different JSON keys. An endpoint that
         * sends only one key leaves the other field null.
         */
        public EnumEntity.RideState state;
        public EnumEntity.RideState rideState;
    }

    public static class RideTaxiCurrent {
        /**
         * Each of the two entries is null when its key is absent. Inside a present entry, rideId
         * reads 0 and initOrder reads false when missing.
         */
        public Current realtime;
        public Current appointment;

        public static class Current {
            public long rideId;
            public boolean initOrder;
        }
    }

    public static class Sale365 {
        public int allowanceActivityId;
        public boolean finished;
        public boolean isLastRound;
        public String allowanceReductionAmount;
        public String nominalObtainedAllowanceAmount;
        /**
         * Only set by the local placeholder: the novice guide version (1 or 2) being shown.
         */
        public int guideVersion;

        /**
         * Placeholder while the novice guide runs; id -1 keeps the banner hidden.
         */
        public Sale365(int allowanceActivityId, boolean finished, int guideVersion) {
            // The fields not set here keep their defaults: isLastRound is false and the two amount
            // strings are null.
            this.allowanceActivityId = allowanceActivityId;
            this.finished = finished;
            this.guideVersion = guideVersion;
        }

        /**
         * Sets only finished: allowanceActivityId and guideVersion stay 0 and the amount strings
         * stay null.
         */
        public Sale365(boolean finished) {
            this.finished = finished;
        }
    }

    public static class SaleGiftsResponseEntity {
        /**
         * A list of Gifts, each holding only a title, and null when the key is missing.
         */
        public List<Gifts> value;

        public static class Gifts {
            public String title;
        }
    }

    public static class SaleListResponseEntity {
        public List<SaleItem> valid;
        public List<SaleItem> outdated;
    }

    /**
     * paymentParams is a JSON object: the WeChat fields of PaymentResponseEntity, orderStr, or tn.
     */
    public static class ScanPayOrder {
        public boolean needToPay;
        /**
         * Declared as Object so its shape can vary. After parsing it holds the generic map-like
         * structure the JSON library builds, and it must be converted again before its fields can
         * be read by name.
         */
        public Object paymentParams;
    }

    public static class ScanPayRide {
        public double minPrice;
        /**
         * Null when the key is absent, as is driver. minPrice reads 0 in that case.
         */
        public Scan scan;
        public DriverInfo driver;

        public static class Scan {
            public long scanRideId;
            public boolean isDiscountable;
            public String discountAmount;
            public boolean hasSale;
            public int nonDiscountCode;
            public String nonDiscountReason;
        }

        public static class DriverInfo {
            public String name;
            public String taxiPlate;
        }
    }

    public static class TaxiAround {
        public List<AroundTaxiInfo> aroundTaxi;
        /**
         * A boxed Boolean with three states: null when the key is absent. Unboxing it straight
         * into a boolean throws NullPointerException, so compare it with Boolean.TRUE.
         */
        public Boolean regionIsOpen;
    }

    public static class TaxiLocationInfoResponseEntity {
        public double latitude;
        public double longitude;
    }

    public static class Timestamp {
        public long timestamp;
    }

    /**
     * A line of the marquee tip on the main screen.
     */
    public static class TitleString implements IMarqueeItem {
        public String title;

        @Override
        public CharSequence marqueeMessage() {
            // Returns title as it is, so a response without a title gives the marquee null.
            return title;
        }
    }

    public static class TodayRebate {
    }

    public static class Version {
        public String newVersion;
        public int label;
        public String title;
        public String image;
        /**
         * Null when the key is absent. label reads 0 in that case.
         */
        public String[] contentList;
    }

    /**
     * Version document: android.c.v is "a.b.c.versionCode".
     */
    public static class VersionResponseEntity {
        public Platform android;

        public static class Platform {
            public Channel c;
        }

        public static class Channel {
            public String v;
        }
    }
}
