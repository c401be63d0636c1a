/*
 * Declares the passenger app's HTTP API as a Retrofit interface, covering sign-in and
 * registration, profile, ride calls and cancellation, fare computation and payment, recharge,
 * coupons, points, marketing and messages. Callers pass the auth token as a plain string on each
 * call, and Retrofit sends it in the Authorization header; no token state is held here. Request
 * objects go out as the body, and replies are either bare entities or wrapped in BaseResponse, so
 * callers must know which shape each method returns. The recharge flow chains two calls:
 * issueRecharge takes as its body the same type initRecharge emits, so an init result can be
 * passed straight through.
 */
package com.norsaza.passenger.mvp.model.api.service;

import com.norsaza.passenger.mvp.model.entity.BDApiRecResponse;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.Call;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.model.entity.NotifyTip;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RealtimeCallV1;
import com.norsaza.passenger.mvp.model.entity.Rebate;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ReservationCallV1;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.Sale;
import com.norsaza.passenger.mvp.model.entity.Share;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.norsaza.passenger.mvp.model.entity.ShopTicketDetail;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.model.entity.WalletInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonService {

    //登录
    @POST("account/customer/signin")
    Observable<ResponseEntity.LoginResponseEntity> loginByPassword(@Body RequestEntity.LoginRequestEntity loginRequestEntity);

    //验证码登录
    @POST("account/customer/code")
    Observable<ResponseEntity.LoginResponseEntity> loginByCode(@Body RequestEntity.MobileRequestEntity mobileRequestEntity,
                                                               @Header("Verification-Code") String verificationCode);

    //一键登录
    @POST("v1/registration/customer/quick")
    Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> oneLogin(@Body RequestEntity.OneLoginRequestEntity oneLoginRequestEntity);

    //注册
    @POST("v1/registration/customer/code")
    Observable<BaseResponse<ResponseEntity.RegisterResponseEntity>>
    register(@Body RequestEntity.RegisterRequestEntity registerRequestEntity,
             @Header("Verification-Code") String verificationCode);

    //重置密码 取代忘记密码
    @POST("account/customer/password")
    Observable<ResponseEntity.NoBodyResponseEntity> resetPassword(@Body RequestEntity.LoginRequestEntity loginRequestEntity,
                                                                  @Header("Verification-Code") String verificationCode);

    //改变密码接口
    @POST("user/change/password")
    Observable<BaseResponse> setPassword(@Header("Authorization") String token,
                                                      @Body RequestEntity.SetPasswordEntity mobileRequestEntity);

    //发送短信验证码
    @POST("account/validation_code")
    Observable<ResponseEntity.NoBodyResponseEntity> sendSMS(@Query("mobileNumber") String mobileNumber, @Body String json);

    //验证手机号接口
    @POST("account/sms/verify")
    Observable<ResponseEntity.NoBodyResponseEntity> smsVerify(@Body RequestEntity.MobileRequestEntity mobileRequestEntity,
                                                              @Header("Verification-Code") String verificationCode);

    //登出接口
    @POST("user/logout")
    Observable<ResponseEntity.NoBodyResponseEntity> logout(@Header("Authorization") String token);

    //验证码取得数据
    @POST("v1/customer/logout/state")
    Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> getLogoutState(@Body RequestEntity.MobileRequestEntity mobileRequestEntity);

    //修改手机号接口
    @POST("user/mobile")
    Observable<ResponseEntity.NoBodyResponseEntity> changeMobile(@Body RequestEntity.MobileRequestEntity mobileRequestEntity,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Verification-Code") String verificationCode);

    //取得客户信息
    @GET("user/")
    Observable<User> getUser(@Header("Authorization") String token);

    //存放客户信息
    @PUT("user/")
    Observable<ResponseEntity.NoBodyResponseEntity> putUser(@Body User user,
                                                            @Header("Authorization") String token);

    //取得获取七牛token
    @GET("general/qtoken/{bucket}")
    Observable<ResponseEntity.QiNiuTokenResponseEntity> getQiNiuToken(@Path("bucket") String bucket);

    //改变密码接口
    @POST("user/password")
    Observable<ResponseEntity.NoBodyResponseEntity> changePassword(@Body RequestEntity.ChangePasswordRequestEntity changePasswordEntity,
                                                                   @Header("Authorization") String token);

    //得到定价信息
    @GET("general/dispatching")
    Observable<BaseResponse<ResponseEntity.DispatchingEntity>> getDispatching();

    //得到所有订单
    @GET("ride")
    Observable<ResponseEntity.RideListResponseEntity> getRides(@Header("Authorization") String token,
                                                               @Query("page") int page,
                                                               @Query("size") int size);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * part of the base URL. The other "/marketing/..." methods below resolve the same way, unlike
     * the relative paths around them. No Authorization header is sent, so this rule JSON can be
     * fetched before sign-in.
     */
    @GET("/marketing/open/rule/json")
    Observable<BaseResponse<SBOuter.JsonSBOuter>> getOpenRule();

    //请求支付额度
    @GET("payment/cancellation/compute")
    Observable<ResponseEntity.CancellationPaymentComputeResponseEntity> computeCancellationPayment(@Header("Authorization") String token,
                                                                                                   @Query("rideCancellationId") long rideCancellationId);


    //通过信息来计算费用
    @POST("payment/ride/compute")
    Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(@Header("Authorization") String token,
                                                                           @Body RequestEntity.PaymentComputeRequestEntity paymentComputeRequestEntity);

    /**
     * Overload of the computePayment above, with the same URL and reply type. Java chooses between
     * the two at compile time from the static type of the body argument. The converter then
     * serializes whichever request class was passed, so the JSON differs only in the fields each
     * class declares.
     */
    @POST("payment/ride/compute")
    Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(@Header("Authorization") String token,
                @Body RequestEntity.PaymentComputeWithoutCouponIdRequestEntity paymentComputeRequestEntity);


    //结算必要的信息
    @POST("payment/ride")
    Observable<ResponseEntity.PaymentResponseEntity> payForRide(@Header("Authorization") String token,
                                                                @Body RequestEntity.PaymentRequestEntity paymentRequestEntity);

    /**
     * A POST used to read a list: the IsValidRequestEntity body carries the filter. The reply is a
     * bare List<ShopTicket> with no BaseResponse wrapper, so a server-side failure reaches the
     * subscriber only as an HTTP error status, not as a wrapped error code.
     */
    @POST("ticket/customer")
    Observable<List<ShopTicket>>getTicketList(@Header("Authorization") String token,
                       @Body RequestEntity.IsValidRequestEntity isValidRequestEntity);

    /**
     * The long detailId is placed in the path as its decimal string, for example 42 gives
     * "ticket/customer/42". The reply is unwrapped, like getTicketList.
     */
    @GET("ticket/customer/{detailId}")
    Observable<ShopTicketDetail>getTicketDetail(@Header("Authorization") String token,
                      @Path("detailId") long detailId);

	//结算必要的信息
    @POST("payment/cancellation")
    Observable<ResponseEntity.CancellationPaymentResponseEntity> payForRideCancellation(@Header("Authorization") String token,
                                                                @Body RequestEntity.CancelPaymentRequestEntity cancelPaymentRequestEntity);

    //查询并支付的状态
    @POST("payment/query/ride")
    Observable<BaseResponse<ResponseEntity.QueryPaymentStateResponseEntity>> queryPaymentState(@Header("Authorization") String token,
                                                                                               @Body RequestEntity.QueryPaymentStateRequestEntity queryPaymentStateRequestEntity);

    //得到订单状态
    @GET("ride/{rideId}/state")
    Observable<ResponseEntity.RideStateResponseEntity> checkRideState(@Header("Authorization") String token,
                                                                      @Path("rideId") long rideId);

    /**
     * Takes no ride id, so the server works out which cancellation info to return from the token
     * alone. A caller with no token sends no Authorization header at all.
     */
    @GET("ride/cancel/info")
    Observable<ResponseEntity.RideCancelInfoResponseEntity> getCancelInfo(@Header("Authorization") String token);

    // 消息中心
    @POST("message/customer/{category}")
    Observable<ResponseEntity.MessageListResponseEntity> getMessages(@Body RequestEntity.MessageListRequestEntity messageListRequestEntity,
                                                                     @Header("Authorization") String token,
                                                                     @Path("category") String category);


    //联系人信息
    @GET("general/contact/customer")
    Observable<ResponseEntity.ContactResponseEntity> getContact();

    /**
     * No Authorization header, so this timestamp can be read before sign-in. The value arrives
     * inside BaseResponse and must be unwrapped by the caller.
     */
    @GET("general/activity/last/time")
    Observable<BaseResponse<ResponseEntity.Timestamp>> getActivityLastTime();

    /**
     * Overload of getMessages with a different parameter list. It is a GET to "message/customer"
     * with no category segment and no body, and it returns MessagesListResponseEntity, not the
     * MessageListResponseEntity of the POST variant. Callers must pick the right overload for the
     * reply type they expect.
     */
    @GET("message/customer")
    Observable<ResponseEntity.MessagesListResponseEntity> getMessages(@Header("Authorization") String token);

    //更新已读
    @PUT("message/{messageId}/read")
    Observable<ResponseEntity.MessageListResponseEntity> readMessage(@Header("Authorization") String token,
                                                                     @Path("messageId") String messageId);

    //反馈信息
    @POST("feedback/upload")
    Observable<ResponseEntity.FeedbackResponseEntity> feedback(@Header("Authorization") String token,
                                                               @Body RequestEntity.FeedbackRequestEntity feedbackRequestEntity);

    //广告
    @GET("ad/show")
    Observable<List<ResponseEntity.AdResponseEntity>> getAd(
            @Query("app") String app,
            @Query("adCode") String adCode,
            @Query("locate") String locate);

    /***************** 充值 *********************/

    //充值列表
    @POST("recharge/recharge")
    Observable<ResponseEntity.RechargeListResponseEntity> getRechargeList(
            @Body RequestEntity.RechargeListRequestEntity gainSavingsRequestEntity,
            @Header("Authorization") String token
    );

    //充值初始化
    @POST("recharge/init")
    Observable<ResponseEntity.RechargeInitResponseEntity> initRecharge(
            @Body RequestEntity.RechargeInitRequestEntity gainSavingsInfoResponseEntity, @Header("Authorization") String token);

    // 充值完毕
    @POST("recharge/issue")
    Observable<ResponseEntity.RechargeIssueResponseEntity> issueRecharge(
            @Body ResponseEntity.RechargeInitResponseEntity rechargeInitResponseEntity, @Header("Authorization") String token);

    // 余额
    @GET("v1/customer/balance")
    Observable<BaseResponse<ResponseEntity.RechargeSavingResponseEntity>> getSaving(@Header("Authorization") String token);

    // 得到顾客的积分
    @GET("v1/customer/point")
    Observable<BaseResponse<ResponseEntity.CustomerPoints>> getCustomerPoint(@Header("Authorization") String token);

    //got rides point
    @GET("v1/customer/ride/{rideId}/point")
    Observable<BaseResponse<ResponseEntity.CustomerPoints>> ridePoint(@Header("Authorization") String token,
                                                                      @Path("rideId") long rideId);


    /***************** 优惠券 *********************/

    // app(us)端的优惠券
    @GET("v1/coupon?platform=app")
    Observable<BaseResponse<ResponseEntity.CouponList>> coupon(@Header("Authorization") String token);

    // 获取可用优惠券(us)
    @GET("v1/coupon/qualified?platform=app")
    Observable<BaseResponse<ResponseEntity.ChooseCouponResponseEntity>> couponEffective(
                @Header("Authorization") String token);

    // 我的
    @GET("ride/current/ride")
    Observable<BaseResponse<SBOuter.CurrentRideSBOuter>> getCurrentRides(@Header("Authorization") String token);

    /**
     * Root-relative path, so the base URL's path part is ignored. It returns the same
     * SBCouponSBOuter wrapper as getCouponList but takes no area code.
     */
    @GET("/marketing/member/coupon")
    Observable<BaseResponse<SBOuter.SBCouponSBOuter>> getCouponGoods(@Header("Authorization") String token);

    /**
     * Same reply type as getCouponGoods but from a different root-relative path, filtered by
     * adCode. If adCode is null the query parameter is left out, and the server gets the request
     * with no area filter.
     */
    @GET("/marketing/point/coupon")
    Observable<BaseResponse<SBOuter.SBCouponSBOuter>>
                        getCouponList(@Header("Authorization") String token, @Query("adCode") String adCode);

    //活动列表
    @GET("sale/activity")
    Observable<ResponseEntity.SaleListResponseEntity> getSaleList(@Header("Authorization") String token);

    //活动完成
    @POST("sale/{saleId}")
    Observable<ResponseEntity.SaleGiftsResponseEntity> getSaleGifts(
            @Header("Authorization") String token, @Path("saleId") long saleId, @Body OtherEntity.Item item
    );

    //红包
    @GET("sale/redpacket")
    Observable<ResponseEntity.RedpacketSaleResponseEntity> getRedpacketSale(
            @Header("Authorization") String token,
            @Query("state") String state);

    //红包,领取
    @POST("sale/redpacket")
    Observable<String> getSaleRedpacket(
            @Header("Authorization") String token,
            @Query("number") String number,
            @Query("state") String state);

    //营销活动
    @GET("sale/auto")
    Observable<List<Sale>> getSaleAuto(@Header("Authorization") String token);

    //反馈
    @POST("ride/{id}/mark")
    Observable<ResponseEntity.NoBodyResponseEntity> markForRide(@Header("Authorization") String token, @Path("id") long id, @Body RequestEntity.MarkRequestEntity markRequestEntity);

    //推回标识
    @GET("ride/{id}/mark")
    Observable<ResponseEntity.RideMarkResponseEntity> getRideMark(@Header("Authorization") String token, @Path("id") long id);

    // 得到订单奖励
    @GET("sale/order/reward")
    Observable<ResponseEntity.OrderSaleRewardResponseEntity> getOrderReward(
            @Header("Authorization") String token,
            @Query("rideId") long rideId,
            @Query("state") String state
    );

    // 司机信息
    @GET("locate/taxi/{taxiId}")
    Observable<ResponseEntity.TaxiLocationInfoResponseEntity> getTaxiLocate(@Header("Authorization") String token,
                                                                            @Path("taxiId") long taxiId);

    /***************** 呼车相关 *********************/
    @POST("v1/call/taxi/realtime")
    Observable<BaseResponse<Call>> callTaxiRealtime(@Header("Authorization") String token,
                                @Body RealtimeCallV1 call);

    /**
     * Reservation counterpart of callTaxiRealtime: the same header and reply type, but a
     * ReservationCallV1 body. Both emit BaseResponse<Call>, so one handler can treat the reply of
     * either call type.
     */
    @POST("v1/call/taxi/reservation")
    Observable<BaseResponse<Call>> callTaxiReservation(@Header("Authorization") String token,
                                @Body ReservationCallV1 call);

    /**
     * The server query key is "category" while the Java parameter is named action; the value
     * passed as action is sent as category=<value>. The trailing slash in "tag/" is kept, and the
     * reply is a bare list.
     */
    @GET("tag/")
    Observable<List<Tag>> getTags(@Header("Authorization") String token, @Query("category") String action);

    //我的钱包
    @GET("user/wallet")
    Observable<BaseResponse<WalletInfo>> getWalletInfo(@Header("Authorization") String token);

    /**
     * Root-relative path. The daily rebate figure comes wrapped in BaseResponse<TodayRebate>;
     * getRebateInfo reads the member-level Rebate from a sibling path.
     */
    @GET("/marketing/member/rebate/day")
    Observable<BaseResponse<ResponseEntity.TodayRebate>> getTodayIncome(@Header("Authorization") String token);

    /**
     * Root-relative path like getTodayIncome. The reply is BaseResponse<Rebate>, and the caller
     * unwraps it to read the member's rebate data.
     */
    @GET("/marketing/member/rebate/member")
    Observable<BaseResponse<Rebate>> getRebateInfo(@Header("Authorization") String token);

    /**
     * No auth header, so this can run before sign-in. adCode is a path segment, so a null value
     * makes Retrofit throw when the call is made; an empty string leaves "general/city/". The
     * reply body must be a bare JSON boolean, with no BaseResponse around it.
     */
    @GET("general/city/{adCode}")
    Observable<Boolean> getCityOpened(@Path("adCode") String adCode);

    // 检查版本
    @POST("v1/edition/")
    Observable<BaseResponse<ResponseEntity.Version>>
    checkAppVersion(@Header("Authorization") String token, @Body RequestEntity.CheckVersionRequestEntity checkVersionRequestEntity);

    //推荐信息
    @POST("share")
    Observable<Share> initShare(@Header("Authorization") String token,
                                     @Body RequestEntity.ShareRequestEntity shareRequestEntity);

    /**
     * Root-relative path, the first of three point-activity calls sharing the
     * "/marketing/activity/point" prefix. Request and reply use the nested ActivityPointOpen types
     * of RequestEntity and ResponseEntity, which are separate classes despite the shared name.
     */
    @POST("/marketing/activity/point/open")
    Observable<BaseResponse<ResponseEntity.ActivityPointOpen>> activityPointOpen(@Header("Authorization") String token,
                                      @Body RequestEntity.ActivityPointOpen activityPointOpen);

    /**
     * Sends a RequestEntity.ExchangeCouponId and emits ResponseEntity.ExchangeCoupon. The body
     * type of exchangeCouponIssue is RequestEntity.ExchangeCoupon, a different class from this
     * reply, so the caller builds that request itself and cannot pass this result straight
     * through.
     */
    @POST("/marketing/activity/point/exchange/coupon")
    Observable<BaseResponse<ResponseEntity.ExchangeCoupon>> exchangeCoupon(@Header("Authorization") String token,
                                      @Body RequestEntity.ExchangeCouponId exchangeCouponId);

    /**
     * Root-relative "issue" step beneath the exchange path. It takes a
     * RequestEntity.ExchangeCoupon body and emits ExchangeCouponIssue inside BaseResponse.
     */
    @POST("/marketing/activity/point/exchange/coupon/issue")
    Observable<BaseResponse<ResponseEntity.ExchangeCouponIssue>> exchangeCouponIssue(
                                   @Header("Authorization") String token,
                                   @Body RequestEntity.ExchangeCoupon exchangeCoupon);

    // 违约金支付
    @POST("v1/ride/taxi/cancel/pay")
    Observable<BaseResponse<ResponseEntity.CancellationPaymentResponseEntity>> rideTaxiCancelPay(
                @Header("Authorization") String token,
                @Body RequestEntity.CancelPaymentRequestEntity cancelPaymentRequestEntity);

    // 订单估计消耗
    @POST("v1/ride/taxi/estimate/price")
    Observable<BaseResponse<ResponseEntity.EstimatePrice>> estimatePrice(@Header("Authorization") String token,
                                                @Body RequestEntity.EstimatePrice estimatePrice);

    // 支付完成进行判断
    @GET("payment/extra/info")
    Observable<BaseResponse<SBOuter.PayExtraSBOuter>> getPayExtra(@Header("Authorization") String token);

    // 取消动作
    @POST("v1/ride/taxi/cancel")
    Observable<BaseResponse<ResponseEntity.CancelResponse>> rideCancel(
                @Header("Authorization") String token,
                @Body RequestEntity.RideCancelInfo rideCancelInfo);

    //是否提交
    @POST("v1/customer/cancel/reason")
    Observable<BaseResponse> putCancelReason(
                @Header("Authorization") String token,
                @Body RequestEntity.CancelReason cancelReason);

    // 订单详情
    @GET("v1/ride/taxi/{rideId}")
    Observable<BaseResponse<Ride>> getRide(
                @Header("Authorization") String token,
                @Path("rideId") long rideId);

    // 列表接口
    @POST("ride/appointment/customer")
    Observable<BaseResponse<SBOuter.RideListSBOuter>> getRides(
                @Header("Authorization") String token,
                @Body RequestEntity.RideListRequestEntity rideListRequestEntity);

    // 实时呼叫取消
    @POST("/realtime/customer/{callId}/cancellation")
    Observable<BaseResponse> realtimeCallCancel(@Header("Authorization") String token,
                                           @Path("callId") long callId);

    // 预约取消
    @POST("appointment/customer/{appointId}/cancellation")
    Observable<BaseResponse> appointCancelUnpick(@Header("Authorization") String token,
                                                   @Path("appointId") long appointId);

    /**
     * Cancels by ride id under "ride/customer". appointCancelUnpick cancels by appointment id
     * under "appointment/customer" instead, so the caller must pass the id that matches the
     * endpoint it picks. The reply is a raw BaseResponse with no typed data.
     */
    @POST("ride/customer/{rideId}/cancellation")
    Observable<BaseResponse> appointCancelPicked(@Header("Authorization") String token,
                                                 @Path("rideId") long rideId);

    // 司机评分
    @POST("v1/ride/taxi/{rideId}/mark/score")
    Observable<BaseResponse> rideTaxiMarkScore(@Header("Authorization") String token,
                @Path("rideId") long rideId, @Body RequestEntity.MarkScoreRequestEntity markScoreRequestEntity);

    // 司机评论
    @POST("v1/ride/taxi/{rideId}/mark/comment")
    Observable<BaseResponse> rideTaxiMarkComment(@Header("Authorization") String token,
            @Path("rideId") long rideId, @Body RequestEntity.MarkCommentRequestEntity markCommentRequestEntity);

    // 客户状态
    @GET("v1/ride/taxi/current/customer")
    Observable<BaseResponse<ResponseEntity.RideTaxiCurrent>> rideTaxiCurrent(
                    @Header("Authorization") String token);

    // 客户评论或投诉
    @POST("v1/customer/ride/feedback")
    Observable<BaseResponse> feedbackRide(@Header("Authorization") String token,
                                                 @Body RequestEntity.RideId rideId);

    // 司机电话号码
    @GET("v1/ride/taxi/{rideId}/dial")
    Observable<BaseResponse<ResponseEntity.PrivacyPhone>> rideTaxiDial(
                    @Header("Authorization") String token,
                    @Path("rideId") long rideId,
                    @Query("isSubstitute") Boolean isSubstitute);

    // 订单支付
    @POST("v1/ride/taxi/pay")
    Observable<BaseResponse<ResponseEntity.PaymentResponseEntity>> rideTaxiPay(
                    @Header("Authorization") String token,
                    @Body RequestEntity.PaymentRequestEntity paymentRequestEntity);

    /**************** 加入活动 ***************/
    @GET("v1/activity/team/")
    Observable<BaseResponse<ResponseEntity.JoinActivityTeam>> activityTeam(
                    @Header("Authorization") String token,
                    @Query("adCode") String adCode);

    /***************** 订单取消界面的数据 ******************/
    @GET("v1/ride/taxi/cancel/reason")
    Observable<BaseResponse<ResponseEntity.CancelReasonResponse>> getCancelReason(
                    @Header("Authorization") String token);

    // 界面的数据
    @GET("v1/customer/recharge")
    Observable<BaseResponse<SBOuter.SBRechargeList>> getRechargeBenefit(
                @Header("Authorization") String token);

    /***************** 设备信息 ******************/
    @POST("v1/customer/device/info")
    Observable<BaseResponse> customerDeviceInfo(
                @Header("Authorization") String token,
                @Body RequestEntity.CustomerDeviceInfo customerDeviceInfo);

    /***************** 扫码支付 ******************/
    @POST("v1/ride/taxi/scan")
    Observable<BaseResponse<ResponseEntity.ScanPayRide>> initScanRide(
                @Header("Authorization") String token,
                @Body RequestEntity.ScanPayRide scanPayRide);

    /**
     * Second scan-payment call after initScanRide. It posts a RequestEntity.ScanPayOrder and emits
     * ResponseEntity.ScanPayOrder, while the init call uses the ScanPayRide pair. The shown code
     * does not link the two bodies, so the caller copies any ids across.
     */
    @POST("v1/ride/taxi/scan/order")
    Observable<BaseResponse<ResponseEntity.ScanPayOrder>> payScanRide(
                @Header("Authorization") String token,
                @Body RequestEntity.ScanPayOrder scanPayOrder);

    /***************** 365活动查询 ******************/
    @GET("sale/customer/allowance")
    Observable<BaseResponse<ResponseEntity.Sale365>> get365Sale(
                @Header("Authorization") String token);

    /***************** 365加入活动 ******************/
    @GET("sale/allowance/participation")
    Observable<BaseResponse> join365Sale(
                @Header("Authorization") String token);

    /***************** 更新UUID ******************/
    @POST("v1/customer/uuid")
    Observable<BaseResponse<ResponseEntity.IsExist>> uploadUUID(@Header("Authorization") String token,
                                      @Body RequestEntity.UUID uuid);

    /***************** 注册送积分 ******************/
    @GET("v1/customer/reward")
    Observable<BaseResponse> getRegisterReward(@Header("Authorization") String token);

    /***************** 文案展示 ******************/
    @GET("general/customer/prompt")
    Observable<BaseResponse<List<ResponseEntity.TitleString>>> getSaveTips();

    /***************** 取消判断 ******************/
    @POST("v1/ride/taxi/cancel/judge")
    Observable<BaseResponse<ResponseEntity.JudgeCancelResponse>>
                judgeCancel(@Header("Authorization") String token,
                            @Body RequestEntity.RideCancelInfo rideCancelInfo);

    /**
     * Sends path as a query parameter, for example path=home gives "user/notify/unread?path=home".
     * A null path drops the parameter. The unread tips come back as a list inside BaseResponse.
     */
    @GET("user/notify/unread")
    Observable<BaseResponse<List<NotifyTip>>>
                getUserNotify(@Header("Authorization") String token,
                              @Query("path") String path);

    /**
     * Here the same kind of path value goes into a URL segment, not a query. Retrofit
     * percent-encodes a "/" inside it by default, so "a/b" becomes "a%2Fb" and stays one segment.
     * A null value throws before the request is sent.
     */
    @PUT("user/notify/{path}/read")
    Observable<BaseResponse> readUserNotify(@Header("Authorization") String token, @Path("path") String path);

    // 预约取消规则
    @GET("appointment/customer/cancellation/judge")
    Observable<BaseResponse<SBOuter.CancelRuleSBOuter>>
                judgeCancelAppoint(@Header("Authorization") String token,
                                   @Query("appointId") long appointId,
                                   @Query("rideId") long rideId);

    // 周边车辆
    @GET("v1/taxi/around")
    Observable<BaseResponse<ResponseEntity.TaxiAround>>
    taxiAround(@Header("Authorization") String token,
               @Query("longitude") double longitude,
               @Query("latitude") double latitude);

    /**
     * Overload of taxiAround that adds adCode on the same URL. Doubles are sent in their Java
     * string form, for example 121.5 gives longitude=121.5. A null adCode is left out, which makes
     * this request the same as the three-argument overload.
     */
    @GET("v1/taxi/around")
    Observable<BaseResponse<ResponseEntity.TaxiAround>>
    taxiAround(@Header("Authorization") String token,
               @Query("longitude") double longitude,
               @Query("latitude") double latitude,
               @Query("adCode") String adCode);

    // 天气
    @POST("v1/customer/weather")
    Observable<BaseResponse<ResponseEntity.CustomerWeather>>
            getCustomerWeather(@Header("Authorization") String token,
                                @Body RequestEntity.CustomerWeather customerWeather);

    /**
     * Sends departTs as a decimal long query parameter. The overload below calls the same URL
     * without it, so the server receives no departTs at all.
     */
    @GET("v1/customer/next/ride/reduction")
    Observable<BaseResponse<ResponseEntity.RideReduction>>
                customerSalePriceReduction(@Header("Authorization") String token,
                                  @Query("departTs") long departTs);

    /**
     * Same endpoint and reply type as the overload above, with only the token. Java picks between
     * the two by argument count.
     */
    @GET("v1/customer/next/ride/reduction")
    Observable<BaseResponse<ResponseEntity.RideReduction>>
    customerSalePriceReduction(@Header("Authorization") String token);

    // 经纬度获得订单周边信息(固定车位)
    @GET("http://api.map.baidu.com/parking/search")
    Observable<BDApiRecResponse> getRecPois(@Query("location") String loc,
                                                    @Query("coordtype") String coordtype,
                                                    @Query("radius") int radius,
                                                    @Query("ak") String ak,
                                                    @Query("sn") String sn);

    /**
     * Emits Response<Void>, so the subscriber gets the reply for every HTTP status, 4xx and 5xx
     * included, with no error signal. The caller must check isSuccessful() or code() itself. The
     * body is discarded. Note that the body comes before the header here, unlike most methods.
     */
    @PUT("user/city")
    Observable<Response<Void>> putUserCity(
                @Body RequestEntity.UserCityRequestEntity adCodeRequestEntity,
                @Header("Authorization") String token);

    /**
     * No Authorization header, so the menu can load before sign-in. position is sent as a query
     * parameter and left out when null. The items come back as a list inside BaseResponse.
     */
    @GET("general/customer/menu")
    Observable<BaseResponse<List<MenuItem>>>
    getMenuList(@Query("position") String position);

    // 分享
    @POST("share/member")
    Observable<BaseResponse<SBOuter.ShareSBOuter>>
        initInviteShare(@Header("Authorization") String token,
                      @Body RequestEntity.ShareRequestEntity socialShare);

    /**
     * Like putUserCity, this emits Response<Void>. A failed upload arrives as a normal emission
     * with a non-success code, not as onError. Only network or serialization failures raise an
     * error. The body is discarded.
     */
    @POST("message/device")
    Observable<Response<Void>>
        uploadLog(@Header("Authorization") String token,
            @Body RequestEntity.UploadLogRequestEntity uploadLogRequestEntity);

}
