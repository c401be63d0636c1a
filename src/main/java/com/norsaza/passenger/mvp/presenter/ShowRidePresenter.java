/*
 * Drives the ride-detail screen. It loads a ride with its fare order or cancellation order,
 * computes and submits fare or cancellation payments, polls payment state, and handles ratings,
 * tags, feedback uploads, promotions and cancellation. init registers a GlobalHandlerListener with
 * the AppManager, which routes pushed messages (ride state, order data, payment results, upload
 * progress) either to the view or into follow-up calls on this presenter. The fields id and isRide
 * are shared state: getRide, the two-argument computePayment, computeCancelPayment, payForRide and
 * payForCancel set them, and queryPaymentState reads them to choose between the ride order and the
 * cancellation order. Every request sends a bearer token read from the "account" MMKV store, and
 * results come back through ErrorHandleSubscriber callbacks.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.QiNiuUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.Order;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

@ActivityScope
public class ShowRidePresenter extends BasePresenter<ShowRideContract.Model, ShowRideContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    Gson mGson;

    /**
     * Id of the order currently being paid, either a ride order or a cancellation order, as isRide
     * says. It stays zero until getRide, the two-argument computePayment or computeCancelPayment
     * sets it, and the handler's payment-result cases branch on whether it is still zero.
     */
    long id;
    /**
     * Ride shown by this screen. Pushed ride and order messages are acted on only when their
     * rideId equals it, and rideCancel reloads this ride, not its own argument.
     */
    long currentRideId;
    /**
     * Guard shared by markScore and markComment, so at most one rating request is in flight. Both
     * callbacks clear it, so a failure does not leave rating blocked.
     */
    boolean isMarking = false;
    /**
     * Tells queryPaymentState which body to build: true sends id as rideOrder, false sends it as
     * cancellationOrder. payForRide and getRide set it to true, while payForCancel and a
     * cancellation-only getRide set it to false.
     */
    boolean isRide = true;

    /**
     * Stops repeated payForRide calls while a payment request is outstanding. Both onNext and
     * onError reset it.
     */
    boolean isPaying;

    @Inject
    public ShowRidePresenter(ShowRideContract.Model model, ShowRideContract.View ShowRide) {
        super(model, ShowRide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Shows a loading message, then asks the view to reload the ride after 6000 ms. The handler's
     * payment-result cases use this when no order id is known yet, instead of querying payment
     * state with id 0.
     */
    public void waitForGetRide(){
        mRootView.showLoading(R.string.wait_ride_payment);
        new Handler().postDelayed(()->{
            // The view may have been released during the six-second delay, so it is checked before
            // use.
            if (mRootView != null){
                mRootView.getRide();
            }
        }, 6000);
    }

    /**
     * Must be called before pushed messages can match this ride, because every ride-id comparison
     * in the listener and rideCancel's reload use this value.
     */
    public void setCurrentRideId(long rideId){
        this.currentRideId = rideId;
    }

    /**
     * Call once the view is attached. It builds the message listener, registers it with the
     * AppManager, requests an upload token for the feedback bucket, and refreshes the stored
     * red-packet sale flag.
     */
    public void init(){
        // View work that has to run on the main thread is wrapped in runOnUiThread. That wrapping
        // casts mRootView to Activity, so the view must be an Activity.
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                switch (msg.what) {
                    // The payload is either an MQTTRideState object, which shows a pop-up when its
                    // ride matches, or something whose toString is JSON of that type, which
                    // triggers a ride reload when it matches.
                    case 1001:
                        if (msg.obj != null && msg.obj instanceof OtherEntity.MQTTRideState) {
                            OtherEntity.MQTTRideState data = (OtherEntity.MQTTRideState)msg.obj;
                            if (data.rideId == currentRideId && mRootView != null){
                                ((Activity)mRootView).runOnUiThread(()-> {
                                    ((ShowRideContract.View)mRootView).showPop(data);
                                });
                            }
                        }else if(msg.obj != null && mGson.fromJson(msg.obj.toString(), OtherEntity.MQTTRideState.class).rideId == currentRideId) {
                            ((Activity)mRootView).runOnUiThread(()-> {
                                ((ShowRideContract.View)mRootView).getRide();
                            });
                        }
                        break;
                    // The order push is parsed from JSON and always passed to the view. When it
                    // belongs to this ride and is paid online, fare computation starts without a
                    // coupon, which also stores orderId in id for later state queries.
                    case 1002:
                        OtherEntity.MQTTRideOrder order = mGson.fromJson(msg.obj.toString(), OtherEntity.MQTTRideOrder.class);
                        mRootView.updateRideData(order);
                        if (order.rideId == currentRideId && order.through == EnumEntity.PayThrough.online) {
                            ((ShowRideActivity)mRootView).runOnUiThread(()-> {
                                computePayment(order.orderId, order.price);
                            });
                        }
                        break;
                    // Any message with this code reloads the ride, without checking a ride id.
                    case 1006:
                        ((Activity)mRootView).runOnUiThread(()-> {
                            mRootView.getRide();
                        });
                        break;
                    // Shows a success message, then confirms the payment. Example: with id = 0 it
                    // goes to waitForGetRide and reloads after 6 s; with id = 42 it queries the
                    // state of order 42 at once.
                    case 201:
                        mRootView.showMessage("支付成功");
                        ((Activity)mRootView).runOnUiThread(()-> {
                            if (id != 0) {
                                queryPaymentState();
                            }else{
                                waitForGetRide();
                            }
                        });
                        break;
                    // Asks the view to request the payment computation again.
                    case 202:
                        mRootView.getComputePayment();
                        break;
                    // Handled the same way as 201: a success message, then a state query or a
                    // delayed reload depending on id.
                    case 203:
                        mRootView.showMessage("支付成功");
                        ((Activity)mRootView).runOnUiThread(()-> {
                            if (id != 0) {
                                queryPaymentState();
                            }else{
                                waitForGetRide();
                            }
                        });
                        break;
                    // Handled the same way as 202.
                    case 204:
                        mRootView.getComputePayment();
                        break;
                    // The payload must be a QiNiuUploadCompletion, because it is cast without a
                    // check.
                    case 2101:
                        mRootView.uploadSuccess((OtherEntity.QiNiuUploadCompletion) msg.obj);
                        break;
                    // The percent is rounded to an int for the view. For example, 67.5 becomes 68
                    // and 67.4 becomes 67.
                    case 2103:
                        mRootView.setUploadProgress(
                                (int)Math.round(((OtherEntity.QiNiuUploadProgress) msg.obj).percent));
                        break;
                    // Posted by payForRide and payForCancel after an unhandled error, so the
                    // screen reloads the ride from the server.
                    case 2104:
                        ((Activity)mRootView).runOnUiThread(()-> {
                            mRootView.getRide();
                        });
                        break;
                    // Any code not listed falls back to the base listener.
                    default:
                        super.handleMessage(appManager, msg);
                        break;
                }
            }
        };
        // Registered only after the listener is fully built, so no message reaches a half-built
        // listener.
        mAppManager.setHandleListener(globalHandlerListener);
        LocalUtil.getQNToken(mRootView, EnumEntity.QNBucket.feedback);
        getRedpacketSale();
    }

    /**
     * Loads a ride and records which order a later payment-state query should target. When an
     * order is present, id takes its id and isRide becomes true; otherwise a cancellation order,
     * if present, sets id and makes isRide false. The view receives data only when the response
     * reports success, and a non-success response is ignored.
     */
    public void getRide(long id, boolean isResume){
        // Id 0 is rejected with a message and no request is made.
        if(id == 0){
            mRootView.showMessage("something ERROR: id can not be 0");
            return;
        }
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getRide(authorization, id))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Ride>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Ride> value) {
                        if (value.isSuccess()){
                            if(value.getData().order != null) {
                                ShowRidePresenter.this.id = value.getData().order.id;
                                isRide = true;
                                // A fresh load, not a resume, of an order that is not yet done
                                // starts a payment-state query. For example, isResume = false with
                                // a pending order queries at once, while isResume = true only
                                // shows the data.
                                if (!isResume && value.getData().order.state != EnumEntity.PayState.done) {
                                    queryPaymentState();
                                }
                            }else if(value.getData().cancellation != null && value.getData().cancellation.cancelOrder != null){
                                ShowRidePresenter.this.id = value.getData().cancellation.cancelOrder.id;
                                isRide = false;
                            }
                            mRootView.setRideData(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Coupon variant of the fare computation. Unlike the two-argument overload, it leaves this.id
     * unchanged. When couponId is null, selectedCouponId keeps its default value.
     */
    public void computePayment(long id, double amount, Long couponId){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.PaymentComputeRequestEntity requestEntity = new RequestEntity.PaymentComputeRequestEntity();
        requestEntity.id = id;
        requestEntity.amount = amount;
        if(couponId != null){
            requestEntity.selectedCouponId = couponId;
        }
        handleWithObservable(mModel.computePayment(authorization, requestEntity))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.PaymentComputeResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.PaymentComputeResponseEntity value) {
                        mRootView.setComputePayment(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The order id is stored before the request, so a later queryPaymentState or payment-result
     * message targets this order even if the computation fails.
     */
    public void computePayment(long id, double amount){
        this.id = id;
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.PaymentComputeWithoutCouponIdRequestEntity requestEntity = new RequestEntity.PaymentComputeWithoutCouponIdRequestEntity();
        requestEntity.id = id;
        requestEntity.amount = amount;
        handleWithObservable(mModel.computePayment(authorization, requestEntity))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.PaymentComputeResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.PaymentComputeResponseEntity value) {
                        mRootView.setComputePayment(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * A payment state that is already done is completed locally as a cash order, without a network
     * call. Any other state goes through payForRide with no coupon.
     */
    public void payForCash(EnumEntity.PayThrough through, EnumEntity.PayState payState, String number){
        if(payState == EnumEntity.PayState.done){
            Order order = new Order();
            order.state = EnumEntity.PayState.done;
            order.presetThrough = EnumEntity.PayThrough.cash;
            order.number = number;
            order.paidThrough = EnumEntity.PayThrough.cash;
            mRootView.completeRide(order);
        }else{
            payForRide(through, null, number);
        }
    }
    /**
     * Submits a fare payment. The chosen channel name is saved under "pay_channel" in the "pay"
     * MMKV store before the request, and isRide is forced to true so any later state query targets
     * the ride order.
     */
    public void payForRide(EnumEntity.PayThrough through, Long couponId, String num){
        if(isPaying){
            mRootView.showMessage("正在拉取支付信息");
            return;
        }
        MMKVUtil.getInstance("pay").put("pay_channel", through.name());
        isPaying = true;
        isRide = true;
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.PaymentRequestEntity requestEntity = new RequestEntity.PaymentRequestEntity();
        requestEntity.number = num;
        requestEntity.paidThrough = through.name();
        if(couponId != null){
            requestEntity.couponId = couponId;
        }
        handleWithObservable(mModel.payForRide(authorization, requestEntity))
            .subscribe(new ErrorHandleSubscriber<ResponseEntity.PaymentResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(ResponseEntity.PaymentResponseEntity value) {
                isPaying = false;
                // A null state means a third-party payment step must follow: alipay gets orderStr,
                // jybwxapp gets a WechatPayInfo built from the response, and unionpay gets tn.
                // Other channels with a null state do nothing here.
                if(value.state == null) {
                    if (through == EnumEntity.PayThrough.alipay) {
                        LocalUtil.aliPay(value.orderStr, mRootView.getActivity());
                    } else if (through == EnumEntity.PayThrough.jybwxapp) {
                        LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(value));
                    } else if (through == EnumEntity.PayThrough.unionpay) {
                        LocalUtil.unionPay(mRootView.getActivity(), value.tn);
                    }
                }else{
                    // Only a done state completes the ride, with an Order copied from the
                    // response. Other non-null states are left alone.
                    if(value.state == EnumEntity.PayState.done){
                        mRootView.showMessage("支付成功");
                        Order order = new Order();
                        order.state = value.state;
                        order.presetThrough = value.presetThrough;
                        order.number = value.number;
                        order.amount = value.amount;
                        order.id = value.id;
                        order.farePaid = value.farePaid;
                        order.paidThrough = value.paidThrough;
                        mRootView.completeRide(order);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                isPaying = false;
                // HTTP 412 is handled without the error handler. For cash it completes the ride
                // locally as paid in cash; for other channels it queries payment state. Every
                // other error takes default handling and posts a 2104 message, which the listener
                // turns into a ride reload.
                if(t instanceof HttpException) {
                    if(((HttpException) t).code() == 412){
                        if(through == EnumEntity.PayThrough.cash){
                            Order order = new Order();
                            order.state = EnumEntity.PayState.done;
                            order.presetThrough = EnumEntity.PayThrough.cash;
                            order.number = num;
                            order.paidThrough = EnumEntity.PayThrough.cash;
                            mRootView.completeRide(order);
                        }else{
                            queryPaymentState();
                        }
                    }else{
                        super.onError(t);
                        Message msg = new Message();
                        msg.what = 2104;
                        AppManager.getAppManager().onReceive(msg);
                    }
                }else{
                    super.onError(t);
                    Message msg = new Message();
                    msg.what = 2104;
                    AppManager.getAppManager().onReceive(msg);
                }
            }
        });
    }

    /**
     * Fetches the amount owed for a cancellation and stores the cancellation order id in id. It
     * does not change isRide; payForCancel sets that.
     */
    public void computeCancelPayment(long rideId, long id){
        this.id = id;
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.computeCancellationPayment(authorization, rideId))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.CancellationPaymentComputeResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.CancellationPaymentComputeResponseEntity value) {
                        mRootView.setComputeCancelPayment(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Submits a cancellation payment. isRide is set to false first, so every queryPaymentState
     * reached from here targets the cancellation order.
     */
    public void payForCancel(EnumEntity.PayThrough through, String number){
        isRide = false;
        MMKVUtil.getInstance("pay").put("pay_channel", through.name());
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.CancelPaymentRequestEntity requestEntity = new RequestEntity.CancelPaymentRequestEntity();
        requestEntity.number = number;
        requestEntity.paidThrough = through.name();
        handleWithObservable(mModel.payForRideCancellation(authorization, requestEntity))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.CancellationPaymentResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.CancellationPaymentResponseEntity value) {
                        // With a null state, a third-party step starts only when its token
                        // (orderStr, prepay_id or tn) is non-empty; otherwise, or for the saving
                        // channel, payment state is queried directly. Other channels with a null
                        // state do nothing.
                        if(value.state == null) {
                            if (through == EnumEntity.PayThrough.alipay) {
                                if(!TextUtils.isEmpty(value.orderStr)) {
                                    LocalUtil.aliPay(value.orderStr, mRootView.getActivity());
                                }else{
                                    queryPaymentState();
                                }
                            } else if (through == EnumEntity.PayThrough.jybwxapp) {
                                if(!TextUtils.isEmpty(value.prepay_id)) {
                                    LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(value));
                                }else{
                                    queryPaymentState();
                                }
                            } else if (through == EnumEntity.PayThrough.unionpay) {
                                if(!TextUtils.isEmpty(value.tn)) {
                                    LocalUtil.unionPay(mRootView.getActivity(), value.tn);
                                }else{
                                    queryPaymentState();
                                }
                            }else if (through == EnumEntity.PayThrough.saving) {
                                queryPaymentState();
                            }
                        }else{
                            queryPaymentState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // HTTP 409 and 412 both go to a payment-state query. Other failures take
                        // default handling and post 2104 so the ride is reloaded.
                        if(t instanceof HttpException) {
                            int code = ((HttpException) t).code();
                            if(code == 409){
                                queryPaymentState();
                            }else if(code == 412){
                                queryPaymentState();
                            }else{
                                super.onError(t);
                                Message msg = new Message();
                                msg.what = 2104;
                                AppManager.getAppManager().onReceive(msg);
                            }
                        }else{
                            super.onError(t);
                            Message msg = new Message();
                            msg.what = 2104;
                            AppManager.getAppManager().onReceive(msg);
                        }
                    }
                });
    }

    /**
     * Sends a score for the given id and reports success to the view, or shows the server message.
     * onError does not call super, so failures reach neither the error handler nor the view.
     */
    public void markScore(long id, int score){
        if(isMarking){
            return;
        }
        isMarking = true;
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.MarkScoreRequestEntity requestEntity = new RequestEntity.MarkScoreRequestEntity();
        requestEntity.score = score;
        handleWithObservable(mModel.rideTaxiMarkScore(authorization, id, requestEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        isMarking = false;
                        if (value.isSuccess())
                            mRootView.markScoreSuccess(score);
                        else
                            mRootView.showMessage(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        isMarking = false;
                    }
                });
    }

    /**
     * Sends a comment text with tag ids and shares the isMarking guard with markScore, so a score
     * and a comment cannot be in flight together.
     */
    public void markComment(long id, String detail, Integer[] tagsId){
        if(isMarking){
            return;
        }
        isMarking = true;
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.MarkCommentRequestEntity requestEntity = new RequestEntity.MarkCommentRequestEntity();
        requestEntity.detail = detail;
        requestEntity.tagIds = tagsId;
        handleWithObservable(mModel.rideTaxiMarkComment(authorization, id, requestEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        isMarking = false;
                        if (value.isSuccess())
                            mRootView.markContentSuccess();
                        else
                            mRootView.showMessage(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        isMarking = false;
                    }
                });
    }

    /**
     * Fetches the taxi position on the IO-side observable and passes it to the view as a map
     * LatLng. A null value and any error are ignored.
     */
    public void getTaxiLocate(long order){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservableInIo(mModel.getTaxiLocate(authorization, order))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.TaxiLocationInfoResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.TaxiLocationInfoResponseEntity value) {
                        if(value != null) {
                            mRootView.addTaxiLocate(new LatLng(value.latitude, value.longitude));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Last category requested by getTags. It is updated before the request is sent, so a failed
     * request still blocks another request for the same category.
     */
    private EnumEntity.TagCategory currentCategory;
    /**
     * Requests tags only when the category differs from the previous call. For example, the calls
     * A, A, B send two requests.
     */
    public void getTags(EnumEntity.TagCategory category){
        if(currentCategory == null){
            currentCategory = category;
        }else{
            if(currentCategory == category){
                return;
            }else{
                currentCategory = category;
            }
        }
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getTags(authorization, category.name()))
                .subscribe(new ErrorHandleSubscriber<List<Tag>>(mErrorHandler) {
                    @Override
                    public void onNext(List<Tag> value) {
                        mRootView.setTags(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Converts the content Uri to a File and hands it to QiNiuUtil together with the order number.
     */
    public void uploadFeedback(Uri path, String rideOrderNum){
        File file = UriUtils.uri2File(path);
        QiNiuUtil.putFile(file, rideOrderNum);
    }

    /**
     * Loads the cancellation notice shown to the user and passes it straight to the view.
     */
    public void getRideCancelInfo(){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getCancelInfo(authorization))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RideCancelInfoResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.RideCancelInfoResponseEntity value) {
                        mRootView.setRideInfoTips(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Claims sale gifts for an order. The sale id comes from the "sale" store (default 0), and the
     * reference is "order." plus the number; for example, number "R7" gives "order.R7". The view
     * is called only when the returned list is non-empty.
     */
    public void getSaleGifts(String number){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        long rideRegAutoId = MMKVUtil.getInstance("sale").getLong("saleAutoId", 0L);
        OtherEntity.Item item = new OtherEntity.Item();
        item.ref = "order." + number;
        handleWithObservable(mModel.getSaleGifts(authorization, rideRegAutoId, item))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.SaleGiftsResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.SaleGiftsResponseEntity value) {
                        if(value.value.size() > 0) {
                            mRootView.showGifts(value);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
    
    /**
     * Caches whether the red-packet sale is on under "saleRideRedpacket". An error stores false,
     * so readers never keep an older true after a failed refresh.
     */
    public void getRedpacketSale(){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservableInIo(mModel.getRedpacketSale(authorization, "app"))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RedpacketSaleResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.RedpacketSaleResponseEntity value) {
                        MMKVUtil.getInstance("sale").put("saleRideRedpacket", value.result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        MMKVUtil.getInstance("sale").put("saleRideRedpacket", false);
                    }
                });
    }

    /**
     * An empty order number shows "0" without a request, and any error also shows "0", so the view
     * always receives an amount.
     */
    public void getSaleRedpacket(String number){
        if(number.isEmpty()){
            mRootView.setRedpacketAmount("0");
            return;
        }
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getSaleRedpacket(authorization, number, "app"))
                .subscribe(new ErrorHandleSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onNext(String value) {
                        mRootView.setRedpacketAmount(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.setRedpacketAmount("0");
                    }
                });
    }

    /**
     * Order id 0 clears the reward without a request. On error the default handling runs first,
     * then the reward is cleared.
     */
    public void getOrderReward(long orderId){
        if(orderId == 0){
            mRootView.setOrderReward(null);
            return;
        }
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getOrderReward(authorization, orderId, "app"))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.OrderSaleRewardResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.OrderSaleRewardResponseEntity value) {
                        mRootView.setOrderReward(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setOrderReward(null);
                    }
                });
    }

    /**
     * Asks the server whether the current order is paid, using id and isRide as left by the last
     * payment call or ride load. A done state reloads the ride. A failed response with code 6 is
     * silent, and any other failure shows the server message.
     */
    public void queryPaymentState(){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.QueryPaymentStateRequestEntity requestEntity = new RequestEntity.QueryPaymentStateRequestEntity();
        requestEntity.isRide = isRide;
        if(isRide){
            requestEntity.rideOrder = new OtherEntity.IDs.OrderId();
            requestEntity.rideOrder.id = id;
        }else{
            requestEntity.cancellationOrder = new OtherEntity.IDs.CancellationOrderId();
            requestEntity.cancellationOrder.id = id;
        }
        // Only exceptions thrown while building or subscribing are caught here. Errors from the
        // request itself go to onError.
        try {
            handleWithObservable(mModel.queryPaymentState(authorization, requestEntity))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.QueryPaymentStateResponseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<ResponseEntity.QueryPaymentStateResponseEntity> value) {
                            if (value.isSuccess()) {
                                if (value.getData().state == EnumEntity.PayState.done) {
                                    mRootView.getRide();
                                }
                            } else if(value.getCode() != 6){
                                mRootView.showMessage(value.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled or force-cancelled ride is reported by its state field; every other ride is
     * reported by its rideState field.
     */
    public void checkRideStatus(long id){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.checkRideState(authorization, id))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RideStateResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.RideStateResponseEntity value) {
                        if(value.state == EnumEntity.RideState.cancelled || value.state == EnumEntity.RideState.forcecancelled){
                            mRootView.setRideStatus(id, value.state);
                        }else{
                            mRootView.setRideStatus(id, value.rideState);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Checks the cancellation terms before asking the user. The penalty string is parsed, and any
     * non-zero value flags the pop-up as penalised; for example, "5.00" gives true and "0" gives
     * false. A non-numeric penalty throws in parseDouble.
     */
    public void judgeBeforeCancelRide(long rideId) {
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.RideCancelInfo rideInfo = new RequestEntity.RideCancelInfo();
        rideInfo.rideId = rideId;
        handleWithObservable(mModel.judgeCancel(authorization, rideInfo))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.JudgeCancelResponse>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.JudgeCancelResponse> response) {
                        if (response.isSuccess()) {
                            mRootView.showCancelPop(Double.parseDouble(response.getData().rideCancellation.penalty) != 0,
                                    response.getData().rideCancellation.penalty,
                                    response.getData().estimatedTimeGap);
                        }else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Cancels the ride and saves the returned cancellation id under "cancel_id" in the "ride"
     * store. It then reloads currentRideId as a fresh load, so getRide records the new order or
     * cancellation order in id and isRide.
     */
    public void rideCancel(long rideId){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.RideCancelInfo rideInfo = new RequestEntity.RideCancelInfo();
        rideInfo.rideId = rideId;
        handleWithObservable(mModel.rideCancel(authorization, rideInfo))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CancelResponse>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CancelResponse> response) {
                        if (response.isSuccess()) {
                            MMKVUtil.getInstance("ride").put("cancel_id", response.getData().id);
                            getRide(currentRideId, false);
                        }else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports arrival with no further action. Both the result and any error are ignored.
     */
    public void feedbackRideArrive(long rideId){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.RideId rideInfo = new RequestEntity.RideId(rideId);
        handleWithObservableInIo(mModel.feedbackRide(authorization, rideInfo))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Shows the points earned for the ride when the response reports success. Non-success
     * responses are ignored, and errors take default handling.
     */
    public void getRidePoint(long rideId){
        String authorization = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.ridePoint(authorization, rideId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CustomerPoints>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CustomerPoints> response) {
                        if (response.isSuccess()) {
                            mRootView.setRidePoints(response.getData().point);
                        }
                    }
                });
    }
}
