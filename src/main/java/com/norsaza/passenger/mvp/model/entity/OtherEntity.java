/*
 * Collects small nested holders: intent and H5 payloads, device and log info, tokens, payment
 * parameters, MQTT ride messages, upload progress, and place data for ride requests. Several
 * constructors copy fields from other types. WechatPayInfo gathers the same six payment values
 * from five response shapes. MQTTRideState reads id, driver and state from a Ride, Substitution
 * copies a ReplacePassengerInfo, and Place turns an AMap PoiItem into a Point plus name and place
 * name. Non-static inner classes such as ReplacePassenger need an enclosing OtherEntity instance
 * to be created with new, unlike the static ones.
 */
package com.norsaza.passenger.mvp.model.entity;

import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.qiniu.android.http.ResponseInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class OtherEntity {

    /**
     * Wraps the two extras read from a launching intent.
     */
    public static class SchemeIntent {
        public String url;
        public boolean isFinishToMain;

        /**
         * If an extra is missing, the flag is false and url is null; a null intent throws
         * NullPointerException.
         */
        public SchemeIntent(Intent intent) {
            isFinishToMain = intent.getBooleanExtra("intent_finish_to_main", false);
            url = intent.getStringExtra("url");
        }
    }

    public static class TeamShareEntity {
        public String title;
        public String introduction;
        public String url;
        public String avatarUrl;
        public String channel;
    }

    public static class GoodsShareEntity {
        public String imageUrl;
        public String text;
        public boolean show;
        public String name;
        public String path;
    }

    /**
     * Lower-case payment parameters; the last WechatPayInfo constructor copies them into
     * camel-case fields, with resign becoming sign.
     */
    public static class WeChatPayForH5Entity {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String resign;
        public String timestamp;
    }

    public static class UnionPayForAliEntity {
        public String tn;
    }

    public static class UnionPayForH5Entity {
        public String tn;
    }

    /**
     * order is typed as Object, so its shape is left to whoever reads it.
     */
    public static class PayForH5Entity {
        public EnumEntity.PayThrough payThrough;
        public Object order;
        public String orderNumber;
        public boolean origin;
    }

    public static class DestForH5Entity {
        public String name;
        public String address;
        public String coordinate;
    }

    public static class H5Location {
        public double lat;
        public double lng;
    }

    /**
     * Coordinates are nested in an H5Location, alongside the area code and city name.
     */
    public static class LocateForH5Entity {
        public H5Location location;
        public String adcode;
        public String city;
    }

    /**
     * Two wrappers that each hold a single id, one for an order and one for a cancellation order.
     */
    public static class IDs {
        public static class OrderId {
            public long id;
        }

        public static class CancellationOrderId {
            public long id;
        }
    }

    public static class DeviceInfo {
        public String id;
        public String t;//type
        public String s;//system
        public String v;//version
        public String d;//dpi
    }

    public static class UploadLog {
        public EnumEntity.UploadLogFrom from;
        public String topic;
        public String message;

        /**
         * Stores the three values without checks; a null from only fails later, in toString.
         */
        public UploadLog(EnumEntity.UploadLogFrom from, String topic, String message) {
            this.from = from;
            this.topic = topic;
            this.message = message;
        }

        /**
         * Builds "from:<name>,topic:<topic>,message:<message>". A null from throws
         * NullPointerException at name(), while a null topic or message prints as "null".
         */
        @Override
        public String toString() {
            return "from:" + from.name() + ",topic:" + topic + ",message:" + message;
        }
    }

    /**
     * The constructor sets only workId and token. The private fields have no accessors in this
     * class and nothing here assigns them, so they stay null or 0.
     */
    public static class UserToken {
        public String workId;
        public String token;
        private String userMobile;
        private String category;
        private int userId;
        private String mark;

        public UserToken(String workId, String token) {
            this.workId = workId;
            this.token = token;
        }
    }

    public class ReplacePassenger implements Serializable {
        public String mobileNumber;
        public String name;
    }

    public class JsTitleBarSetting {
        public String title;
        public String color;
    }

    public class JsActivityShare {
        public String title;
        public String description;
        public String imageUrl;
        public String link;
    }

    public class JsItemShare {
        public String title;
        public String description;
        public String imageUrl;
        public String link;
    }

    public class LevelRightInfo{
        public String name;
        public String text;
    }

    /**
     * Holds the six values a WeChat pay call takes, plus a fixed package value.
     */
    public static class WechatPayInfo {
        public String appId;
        public String partnerId;
        public String prepayId;
        /**
         * No constructor overrides this default.
         */
        public String packageValue = "Sign=WXPay";
        public String nonceStr;
        public String timeStamp;
        public String sign;

        /**
         * Copies from a payment response; partnerId comes from mchId, prepayId from prepay_id,
         * nonceStr from nonce_str and sign from resign.
         */
        public WechatPayInfo(ResponseEntity.PaymentResponseEntity resp) {
            appId = resp.appId;
            partnerId = resp.mchId;
            prepayId = resp.prepay_id;
            nonceStr = resp.nonce_str;
            timeStamp = resp.timestamp;
            sign = resp.resign;

        }

        /**
         * Same mapping as the payment response constructor above.
         */
        public WechatPayInfo(ResponseEntity.RechargeIssueResponseEntity entity) {
            appId = entity.appId;
            partnerId = entity.mchId;
            prepayId= entity.prepay_id;
            nonceStr = entity.nonce_str;
            timeStamp = entity.timestamp;
            sign = entity.resign;
        }

        /**
         * Same mapping again, for a cancellation payment response.
         */
        public WechatPayInfo(ResponseEntity.CancellationPaymentResponseEntity entity){
            appId = entity.appId;
            partnerId = entity.mchId;
            prepayId = entity.prepay_id;
            nonceStr = entity.nonce_str;
            timeStamp = entity.timestamp;
            sign = entity.resign;
        }

        /**
         * This source already uses lower-case names such as appid, partnerid, prepayid and
         * noncestr, so its mapping differs from the three constructors above.
         */
        public WechatPayInfo(ResponseEntity.ExchangeCouponOrder entity){
            appId = entity.appid;
            partnerId = entity.partnerid;
            prepayId = entity.prepayid;
            nonceStr = entity.noncestr;
            timeStamp = entity.timestamp;
            sign = entity.resign;
        }

        /**
         * Uses the same field names as ExchangeCouponOrder, but reads them from the H5 payload;
         * timestamp is copied as a string in every constructor.
         */
        public WechatPayInfo(WeChatPayForH5Entity entity) {
            appId = entity.appid;
            partnerId = entity.partnerid;
            prepayId = entity.prepayid;
            nonceStr = entity.noncestr;
            timeStamp = entity.timestamp;
            sign = entity.resign;
        }
    }

    public static class MQTTRideOrder {
        public long orderId;
        public long rideId;
        public String number;
        /**
         * Defaults to unknown rather than null.
         */
        public EnumEntity.PayThrough through = EnumEntity.PayThrough.unknown;
        public double price;
    }

    public static class MQTTRideId {
        public long rideId;
    }

    public static class MQTTAppointState {
        /**
         * Defaults are 0 for the id and none for the status; category has no default and starts
         * null.
         */
        public long appointmentId = 0;
        public EnumEntity.RideState status = EnumEntity.RideState.none;
        public long driverId;
        public EnumEntity.RideCategory category;
        public long rideId;
    }

    public static class MQTTRideState {
        public long rideId;
        public long driverId;
        public long realtimeCallId = 0;
        public EnumEntity.RideState status = EnumEntity.RideState.none;
        public EnumEntity.PayThrough through = EnumEntity.PayThrough.unknown;
        public EnumEntity.RideCategory category;
        public String number;
        public double price;

        /**
         * Copies only the ride id, driver id and state. If ride.driver is null, this throws
         * NullPointerException. Driver.id is a Long unboxed into a long, so a null driver id also
         * throws. Other fields keep their defaults: realtimeCallId 0, through unknown, category
         * and number null, price 0.
         */
        public MQTTRideState(Ride ride) {
            rideId = ride.id;
            driverId = ride.driver.id;
            status = ride.state;
        }
    }

    /**
     * Pairs an upload key with its progress fraction.
     */
    public static class QiNiuUploadProgress {
        public QiNiuUploadProgress(String key, double percent) {
            this.key = key;
            this.percent = percent;
        }

        public String key;//key
        public double percent;//进度（0-1）
    }

    /**
     * Holds an upload key together with the upload library's ResponseInfo and JSON response body.
     */
    public static class QiNiuUploadCompletion {
        public QiNiuUploadCompletion(String key, ResponseInfo info, JSONObject response) {
            this.key = key;
            this.info = info;
            this.response = response;
        }

        public String key;
        public ResponseInfo info;
        public JSONObject response;
    }

    public static class LocalImage {
        public LocalImage(Uri uri) {
            this.uri = uri;
        }

        public Uri uri;
    }

    public static class SimpleAppoint {
        public long scheduleTime;
        public String originPlaceName;//选择的地点名字
        public String destinationPlaceName;
        public String originName;
        public String destinationName;
        public String adCode;
        public int priceMarkup;
    }

    /**
     * Differs from SimpleAppoint by having no schedule time, a platform that defaults to "app" (as
     * RealtimeCallV1 does) and newFlag defaulting to true.
     */
    public static class SimpleRealtime {
        public String adCode;
        public String platform = "app";
        public String originPlaceName;//选择的地点名字
        public String destinationPlaceName;
        public String originName;
        public String destinationName;
        public int priceMarkup;
        public boolean newFlag = true;

    }

    public static class Location {
        public double latitude;
        public double longitude;
        public double angle;
    }

    public static class Substitution {
        public String mobileNumber;
        public String name;
        public boolean useSubstituteInfo;

        /**
         * Copies mobile and name, and useSubstituteInfo takes isCheckoutFirst. A null info throws
         * NullPointerException; RealtimeCallV1 only calls this when info is non-null and has a
         * non-empty mobile.
         */
        public Substitution(ReplacePassengerInfo info) {
            mobileNumber = info.mobile;
            name = info.name;
            useSubstituteInfo = info.isCheckoutFirst;
        }
    }

    public static class Place {
        public Point coordinate;
        public String name;
        public String placeName;
        /**
         * LocalUtil.pointConvert turns the PoiItem's LatLonPoint into the LatLng that Point
         * expects. The title becomes name and the snippet becomes placeName.
         */
        public Place(PoiItem poiItem) {
            coordinate = new Point(LocalUtil.pointConvert(poiItem.getLatLonPoint()));
            name = poiItem.getTitle();
            placeName = poiItem.getSnippet();
        }
    }

    public static class Point {
        /**
         * Copies latitude and longitude out of an AMap LatLng; a null LatLng throws
         * NullPointerException.
         */
        public Point(LatLng latLng) {
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        public double latitude;
        public double longitude;
    }

    public static class Item {
        public String ref;
    }
}
