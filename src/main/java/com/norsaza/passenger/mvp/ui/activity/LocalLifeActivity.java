/*
 * Hosts a web page in a WebView built at runtime and exposes an AndroidToJs object to it as
 * androidApp, so the page can ask for the stored token, mobile number and location, set and
 * trigger WeChat shares, start payments, pick a ride destination or log out. Native replies go
 * back by evaluating javascript: calls such as getToken, getCoding, getMobile and getPayResult on
 * the UI thread. An AMap location client starts in initData before the page loads. Its listener
 * and getCoding share isLocated, isCoded and locateStr, so whichever comes second, the fix or the
 * page's request, delivers the location JSON. Payment outcomes returned through onActivityResult
 * are relayed to the page by postPayResult, and onDestroy tears down the WebView and the location
 * client.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerLocalLifeComponent;
import com.norsaza.passenger.mvp.contract.LocalLifeContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.presenter.LocalLifePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * H5页
 */
public class LocalLifeActivity extends BaseActivity<LocalLifePresenter> implements LocalLifeContract.View {

    /**
     * Intent extra key for the address to load; initData reads it once into the url field.
     */
    public static final String URL = "url";
    @BindView(R.id.toolbar_left_icon)
    ImageView ivToolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView ivToolbarRightIcon;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.toolbar_left_icon2)
    ImageView ivToolbarLeftIcon2;
    @BindView(R.id.toolbar_left_icon2_rl)
    RelativeLayout toolbarLeftIcon2;
    @BindView(R.id.toolbar_right_icon_rl)
    RelativeLayout toolbarRightIcon;
    @BindView(R.id.ll_web_content)
    LinearLayout llWebContent;

    /**
     * Stays empty until initData copies the extra into it. It is then compared with each
     * navigation request to decide which links may load in this WebView.
     */
    String url = "";
    @Inject
    Gson mGson;
    private WebView wvContent;
    /**
     * Set once the listener has built locateStr from a fix that passed the lat/lng check;
     * getCoding replies with data only when this is true.
     */
    private boolean isLocated = false;
    /**
     * Set when the page calls getCoding. It tells the listener to push the location itself and
     * stop updates as soon as a valid fix arrives.
     */
    private boolean isCoded = false;
    /**
     * Gson JSON of the latest valid fix (location lat/lng, city, adcode), sent as the argument of
     * the page's getCoding; each new fix overwrites it.
     */
    private String locateStr = "";
    /**
     * Created in initLocate and replaced by a fresh client when getCoding runs before any fix;
     * onDestroy stops and destroys whichever instance is current.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Share data last stored by showShare; the toolbar share button reads its name, text, imageUrl
     * and path.
     */
    OtherEntity.GoodsShareEntity goodsInfo;
    /**
     * The one bridge instance: it is registered with the WebView, and the location listener also
     * calls it directly.
     */
    AndroidToJs androidApp = new AndroidToJs();


    /**
     * Injects mPresenter and mGson through the Dagger component with this activity as the view;
     * mPresenter.init() in initData and all Gson parsing in the bridge depend on this.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLocalLifeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the toolbar below the status bar, uses dark status icons and lets the layout adjust
        // when the soft keyboard opens.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // 初始化定位
        initLocate(this);

        // The WebView is created with the application context, not the activity, and added to the
        // container at full size (-1 is MATCH_PARENT for both width and height).
        wvContent = new WebView(Utils.getApp());
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(-1, -1);
        wvContent.setLayoutParams(linearLayout);
        llWebContent.addView(wvContent);
        ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
        ivToolbarLeftIcon2.setImageResource(R.drawable.svg_close_icon_dark);
        ivToolbarRightIcon.setImageResource(R.drawable.svg_share_icon_dark);
        // The share button starts hidden and becomes visible only through a showShare call from
        // the page.
        toolbarRightIcon.setVisibility(View.GONE);
        toolbarLeftIcon2.setVisibility(View.VISIBLE);
        // Read before the WebView client is attached, because shouldOverrideUrlLoading compares
        // every request against this field.
        url = getIntent().getStringExtra(URL);
        mPresenter.init();
        // 初始化webView
        WebSettings webSettings = wvContent.getSettings();
        // The bridge and the page's scripts need JavaScript; DOM storage and database storage let
        // the page keep state in web storage.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // Text zoom is fixed at 100 so the system font-size setting does not rescale the page.
        webSettings.setTextZoom(100);
        // Appends a marker token to the default user agent so requests from this WebView can be
        // told apart by the page or server.
        String UA = webSettings.getUserAgentString() + " norsazaAndroid";
        webSettings.setUserAgentString(UA);
        Timber.e("UserAgent2: %s", webSettings.getUserAgentString());
        // Mixed content is refused on API 21 and up, where this mode exists; the framework
        // WebSettings constant is passed to the X5 settings object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Every @JavascriptInterface method of AndroidToJs becomes callable as window.androidApp.
        // The WebView calls these off the main thread, which is why the bridge posts view and
        // WebView work through runOnUiThread.
        wvContent.addJavascriptInterface(androidApp, "androidApp");
        // Logs alerts and console output and leaves their default handling in place; page titles
        // are mirrored into the toolbar.
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                Timber.e("onJsAlert-----------------------------------------");
                Timber.e(s1);
                Timber.e(jsResult.toString());
                Timber.e("onJsAlert-----------------------------------------");
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Timber.e("onConsoleMessage-----------------------------------------");
                Timber.e("sourceId: %s", consoleMessage.sourceId());
                Timber.e("message: %s", consoleMessage.message());
                Timber.e("onConsoleMessage-----------------------------------------");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the toolbar keeps the last non-empty title.
                if (!TextUtils.isEmpty(title)) {
                    toolbarTitle.setText(title);
                }
            }
        });
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // Logs the headers, method and path of every resource request, then defers to the
            // default handling, so nothing is replaced here.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Timber.i("--------------------------------------------------------------------------");
                Timber.i(webResourceRequest.getRequestHeaders().toString());
                Timber.i(webResourceRequest.getMethod());
                Timber.i(webResourceRequest.getUrl().getPath());
                Timber.i("--------------------------------------------------------------------------");
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            // Returning true cancels the navigation, so a link to another origin is dropped rather
            // than handed elsewhere; when LocalUtil.isSameOrigin matches the url field, false lets
            // it load here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Only pages of the opened page's origin load here, where the bridge answers.
                return !LocalUtil.isSameOrigin(webResourceRequest.getUrl(), url);
            }

        });


        // Loading starts only after the settings, bridge and clients are in place, so the first
        // page can already call androidApp.
        wvContent.loadUrl(url);

    }

    /**
     * 初始化定位
     */
    private void initLocate(Context context) {
        // Any exception while building or starting the client is rethrown unchecked. It then
        // propagates out of initData or out of the getCoding bridge call that restarted location.
        try {
            mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Requests Wi-Fi scanning, BeiDou preference, address data and sensor use; the address
            // data is what fills city and adcode in the listener.
            option.setWifiScan(true);
            option.setBeidouFirst(true);
            option.setNeedAddress(true);
            option.setSensorEnable(true);

            mLocationClient.setLocationOption(option);
            // The listener keeps getting fixes until stopLocation, which it calls only after the
            // page has asked through getCoding.
            AMapLocationListener listener = new MyLocationListener();
            mLocationClient.setLocationListener(listener);
            //后台定位支持设置通知栏：安卓8.x
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // On Android 8.x only, a notification is attached so location can continue in the
                // background; tapping it opens Main2Activity.
                Notification.Builder builder = new Notification.Builder(Utils.getApp(), "norsaza_locate");
                builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(Utils.getApp(), Main2Activity.class), 0))
                        .setContentTitle("正在进行后台定位")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText("后台定位通知")
                        .setAutoCancel(true).setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                // onDestroy undoes this with disableBackgroundLocation under the same version
                // check.
                mLocationClient.enableBackgroundLocation(90532, notification);
            }
            // Starts continuous updates delivered to MyLocationListener.
            mLocationClient.startLocation();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * When the activity was started with intent_finish_to_main set, closing first opens
     * Main2Activity and shows the loading indicator, which is hidden after the base finish.
     * Otherwise only the base finish runs.
     */
    @Override
    public void killMyself() {

        if (getIntent().getBooleanExtra("intent_finish_to_main", false)) {

            launchActivity(new Intent(this, Main2Activity.class));
            showLoading();
        }

        super.killMyself();

        hideLoading();
    }

    /**
     * Left arrow walks back through WebView history and closes only from the first page; the close
     * icon calls killMyself directly; the share icon shares goodsInfo to WeChat friends.
     */
    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_left_icon2, R.id.toolbar_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                if (wvContent.canGoBack()) {
                    wvContent.goBack();
                } else {
                    killMyself();

                }
                break;
            case R.id.toolbar_left_icon2:
                killMyself();
                break;
            case R.id.toolbar_right_icon:
                // Builds a web-page share from the fields last stored by showShare.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(goodsInfo.name);//分享标题
                sp.setText(goodsInfo.text);//分享文本
                sp.setImageUrl(goodsInfo.imageUrl);//网络图片rul
                sp.setUrl(goodsInfo.path);   //网友点进链接后，可以看到分享的详情
                //设置分享事件回调
                //时间回调的 第一个参数就是分享的平台对象
                //可以通过platform.getName获取需要的平台名称。
                Platform wechat_shar = ShareSDK.getPlatform(Wechat.NAME);// 微信好友
                ///获取到点击平台以后开始分享
                wechat_shar.setPlatformActionListener(new PlatformActionListener() {
                    // The share callbacks only log the platform name and result.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Timber.e("share---------------------success");
                        Timber.e(platform.getName());
                        Timber.e(hashMap.toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Timber.e("share---------------------fail");
                        Timber.e(platform.getName());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Timber.e("share---------------------cancel");
                        Timber.e(platform.getName());
                    }
                });
                wechat_shar.share(sp);
                break;
            default:
                break;
        }
    }

    /**
     * 定位监听
     */
    private class MyLocationListener implements AMapLocationListener {

        /**
         * Fixes that fail LocalUtil.checkLatlng are dropped, leaving isLocated and locateStr as
         * they were.
         */
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                LatLng center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                boolean checkData = LocalUtil.checkLatlng(center);
                if (!checkData) {
                    return;
                }
                // Builds the object that Gson serializes as {location:{lat,lng},city,adcode} for
                // the page.
                OtherEntity.LocateForH5Entity locateForH5Entity = new OtherEntity.LocateForH5Entity();
                locateForH5Entity.location = new OtherEntity.H5Location();
                locateForH5Entity.location.lat = aMapLocation.getLatitude();
                locateForH5Entity.location.lng = aMapLocation.getLongitude();
                locateForH5Entity.city = aMapLocation.getCity();
                locateForH5Entity.adcode = aMapLocation.getAdCode();
                locateStr = mGson.toJson(locateForH5Entity);
                isLocated = true;
                // If the page already asked, the location is pushed now and updates stop.
                // Otherwise updates go on and each fix replaces locateStr until the page asks.
                if (isCoded) {
                    androidApp.getCoding();
                    mLocationClient.stopLocation();
                }
            }
        }
    }

    /**
     * H5页面web代码交互方法
     */
    public class AndroidToJs {

        /**
         * web: getToken
         * The token.
         */
        @JavascriptInterface
        public void getToken() {
            // Reads the token from the account MMKV store and answers with getToken('Bearer
            // <token>'). The script runs on the UI thread and is skipped once onDestroy has
            // cleared wvContent.
            Timber.e("getToken");
            MMKVUtil accountSP = MMKVUtil.getInstance("account");
            String token = accountSP.getString("token");
            String jsCode = "javascript:getToken('" + "Bearer " + token + "')";
            runOnUiThread(() -> {
                if (wvContent != null) {
                    wvContent.evaluateJavascript(jsCode, null);
                }
            });
        }

        /**
         * web: getCoding
         */
        @JavascriptInterface
        public void getCoding() {
            // Marks the request first, so a fix arriving later knows to reply. With no fix yet,
            // the current client is destroyed and a fresh one is started. The listener also calls
            // this method after a fix, when isLocated is already true.
            isCoded = true;
            if (isLocated) {
                Timber.e("getCoding");
                runOnUiThread(() -> {
                    wvContent.evaluateJavascript("javascript:getCoding('" + locateStr + "')", null);
                });
            } else {
                if (mLocationClient != null) {
                    mLocationClient.onDestroy();
                }
                initLocate(LocalLifeActivity.this);
            }
        }

        /**
         * 向web返回模拟定位数据
         */
        private void evaluateMockCoding() {
            // Sends fixed sample location JSON through the same getCoding page callback; it is
            // private and has no @JavascriptInterface annotation, so the page cannot call it.
            wvContent.evaluateJavascript("javascript:getCoding('{\"location\":{\"lng\":118.7525962999132,\"lat\": 31.973806423611112},\"adcode\": \"320114\", \"city\":\"南京市\"}')", null);
        }

        /**
         * web 拨打电话
         */
        @JavascriptInterface
        public void call(String phoneNum) {
            // Passes the page-supplied number unchanged to LocalUtil.makeCall.
            Timber.e("call");
            LocalUtil.makeCall(phoneNum);
        }

        /**
         * web 设置分享信息
         */
        @JavascriptInterface
        public void showShare(String shareStr) {
            // Stores the parsed share data for the toolbar button. The button is shown or hidden
            // by its show flag on the UI thread, since this runs on the bridge thread.
            Timber.e("showShare %s", shareStr);
            goodsInfo = mGson.fromJson(shareStr, OtherEntity.GoodsShareEntity.class);

            runOnUiThread(() -> {
                if (goodsInfo.show) {
                    toolbarRightIcon.setVisibility(View.VISIBLE);
                } else {
                    toolbarRightIcon.setVisibility(View.GONE);
                }
            });
        }

        //分享
        @JavascriptInterface
        public void shareGoods(String shareStr) {
            // Shares at once to WeChat friends from a local copy of the parsed data; the goodsInfo
            // field is shadowed here and left unchanged.
            Timber.e("shareGoods %s", shareStr);
            OtherEntity.GoodsShareEntity goodsInfo = mGson.fromJson(shareStr, OtherEntity.GoodsShareEntity.class);
            // 这里调用分享平台分享商品
            // 1、创建分享参数（注意：分享参数根据分享到的平台不一样，有所差别，具体可以参考ShareSDK的api。）
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(goodsInfo.name);//分享标题
            sp.setText(goodsInfo.text);//分享文本
            sp.setImageUrl(goodsInfo.imageUrl);//网络图片rul
            sp.setUrl(goodsInfo.path);   //网友点进链接后，可以看到分享的详情

            //设置分享事件回调
            //时间回调的 第一个参数就是分享的平台对象
            //可以通过platform.getName获取需要的平台名称。
            Platform wechat_shar = ShareSDK.getPlatform(Wechat.NAME);// 微信好友
            ///获取到点击平台以后开始分享
            wechat_shar.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Timber.e("share---------------------success");
                    Timber.e(platform.getName());
                    Timber.e(hashMap.toString());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Timber.e("share---------------------fail");
                    Timber.e(platform.getName());
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Timber.e("share---------------------cancel");
                    Timber.e(platform.getName());
                }
            });
            wechat_shar.share(sp);

        }

        //分享
        @JavascriptInterface
        public void teamShare(String shareStr) {
            // channel "chat" picks WeChat friends and "pyq" picks Moments; any other value,
            // including null (TextUtils.equals accepts null), falls back to friends.
            Timber.e(shareStr);
            OtherEntity.TeamShareEntity shareEntity = mGson.fromJson(shareStr, OtherEntity.TeamShareEntity.class);
            // 1、创建分享参数（注意：分享参数根据分享到的平台不一样，有所差别，具体可以参考ShareSDK的api。）
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(shareEntity.title);//分享标题
            sp.setText(shareEntity.introduction);//分享文本
            sp.setImageUrl(shareEntity.avatarUrl);//网络图片rul
            sp.setUrl(shareEntity.url);   //网友点进链接后，可以看到分享的详情
            //设置分享事件回调
            //时间回调的 第一个参数就是分享的平台对象
            //可以通过platform.getName获取需要的平台名称。
            Platform platform;
            if (TextUtils.equals("chat", shareEntity.channel)) {
                platform = ShareSDK.getPlatform(Wechat.NAME);// 微信好友
            } else if (TextUtils.equals("pyq", shareEntity.channel)) {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);// 微信朋友圈
            } else {
                platform = ShareSDK.getPlatform(Wechat.NAME);// 微信好友
            }
            ///获取到点击平台以后开始分享
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Timber.e("share---------------------success");
                    Timber.e(platform.getName());
                    Timber.e(hashMap.toString());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Timber.e("share---------------------fail");
                    Timber.e(platform.getName());
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Timber.e("share---------------------cancel");
                    Timber.e(platform.getName());
                }
            });
            platform.share(sp);

        }

        /**
         * 调起支付
         */
        @JavascriptInterface
        public String norsazaPay(String jsonStr) {
            // Parses {payThrough, order} and records the channel name in the pay MMKV store. It
            // then dispatches on payThrough and returns an empty string at once. Outcomes that
            // come back through onActivityResult reach the page later via postPayResult.
            Timber.e("norsazaPay");
            Timber.e(jsonStr);
            OtherEntity.PayForH5Entity h5Entity = mGson.fromJson(jsonStr, OtherEntity.PayForH5Entity.class);
            MMKVUtil pay_channel = MMKVUtil.getInstance("pay");
            pay_channel.put("pay_channel", h5Entity.payThrough.name());
            switch (h5Entity.payThrough) {
                case wechat:
                    // Gson reads the untyped order field as a LinkedTreeMap, so it is written back
                    // to JSON and re-read as the typed WeChat entity; unionpay does the same for
                    // its tn.
                    OtherEntity.WeChatPayForH5Entity wechatEntity = mGson.fromJson(mGson.toJson(h5Entity.order), OtherEntity.WeChatPayForH5Entity.class);
                    LocalUtil.wxPay(LocalLifeActivity.this, new OtherEntity.WechatPayInfo(wechatEntity));
                    break;
                case alipay:
                    // Alipay needs only the orderStr string, taken straight from the map.
                    @SuppressWarnings("unchecked")String payStr = ((LinkedTreeMap)h5Entity.order).get("orderStr").toString();
                    LocalUtil.aliPay(payStr, LocalLifeActivity.this);
                    break;
                case unionpay:
                    OtherEntity.UnionPayForH5Entity unionPayForH5Entity = mGson.fromJson(mGson.toJson(h5Entity.order), OtherEntity.UnionPayForH5Entity.class);
                    LocalUtil.unionPay(LocalLifeActivity.this, unionPayForH5Entity.tn);

                    break;
            }
            return "";
        }

        /**
         * Opens the invite share popup anchored to the window's root view, on the UI thread.
         */
        @JavascriptInterface
        public void recommend() {
            runOnUiThread(() -> {
                PopupWindowUtils.showSharePop(LocalLifeActivity.this, llWebContent.getRootView(), null, EnumEntity.ShareCategory.invite);
            });
        }

        @JavascriptInterface
        public void taxi(String jsonStr) {
            // coordinate is "lng,lat": index 1 becomes latitude and index 0 longitude. For
            // example, "120.1,30.2" gives LatLonPoint(30.2, 120.1). The POI goes back to the
            // caller as intent_object_poi with RESULT_OK, and this page closes.
            OtherEntity.DestForH5Entity destForH5Entity = mGson.fromJson(jsonStr, OtherEntity.DestForH5Entity.class);
            PoiItem dist = new PoiItem(null, new LatLonPoint(Double.parseDouble(destForH5Entity.coordinate.split(",")[1]),
                    Double.parseDouble(destForH5Entity.coordinate.split(",")[0])), destForH5Entity.name, destForH5Entity.address);
            Intent intent = new Intent();
            intent.putExtra("intent_object_poi", dist);
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void logout() {
            // Closes Main2Activity, then unsubscribes the five MQTT topics keyed by the userId
            // still in the account store. The userId is read before clearSPCache and the index
            // store clear run. Finally all activities are killed and LoginActivity is opened.
            AppManager.getAppManager().killActivity(Main2Activity.class);
            MMKVUtil accountSP = MMKVUtil.getInstance("account");
            long userId = accountSP.getLong("userId");
            MqttClientUtil.unSubcribeTopic(MqttClientUtil.RIDE(userId));
            MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_WILL_START(userId));
            MqttClientUtil.unSubcribeTopic(MqttClientUtil.APPOINT_RIDE_STATE(userId));
            MqttClientUtil.unSubcribeTopic(MqttClientUtil.ORDER(userId));
            MqttClientUtil.unSubcribeTopic(MqttClientUtil.REMOTE_LOGIN(userId));
            LocalUtil.clearSPCache();
            MMKVUtil index = MMKVUtil.getInstance("index");
            index.clear();
            AppManager.getAppManager().killAll();
            launchActivity(new Intent(LocalLifeActivity.this, LoginActivity.class));
        }

        @JavascriptInterface
        public void getMobile() {
            // Same reply pattern as getToken, using the stored mobile number without a prefix.
            MMKVUtil accountSP = MMKVUtil.getInstance("account");
            String phone = accountSP.getString("mobile");
            String jsCode = "javascript:getMobile('" + phone + "')";
            Timber.e("getMobile: " + jsCode);
            runOnUiThread(() -> {
                if (wvContent != null) {
                    wvContent.evaluateJavascript(jsCode, null);
                }
            });
        }
    }

    /**
     * Without data, the base class handles the result. Otherwise pay_result "success", "fail" or
     * "cancel", in any letter case, becomes code 0, 1 or 2 for the page plus a message. Any other
     * non-null value posts nothing and shows an empty message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         *      分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (null != str) {
            String result = "";
            if (str.equalsIgnoreCase("success")) {
                result = "支付成功";
                postPayResult(0, result);
            } else if (str.equalsIgnoreCase("fail")) {
                result = "支付失败";
                postPayResult(1, result);
            } else if (str.equalsIgnoreCase("cancel")) {
                // On cancel the user sees a longer message than the "支付取消" text sent to the page.
                result = "用户取消了支付";
                postPayResult(2, "支付取消");
            }
            showMessage(result);

        }

    }

    //-------------------------------------绑定生命周期-------------------------------------//

    @Override
    protected void onResume() {
        // Resume and pause are forwarded so the page is paused and resumed together with the
        // activity.
        super.onResume();
        wvContent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvContent.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and nulled first, so getToken and getMobile replies that arrive
        // later find null and do nothing. The location client is then stopped and destroyed.
        wvContent.removeAllViews();
        wvContent.destroy();
        wvContent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            mLocationClient.disableBackgroundLocation(true);
        }
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout must provide ll_web_content and every toolbar id bound above.
        return R.layout.activity_local_life;
    }

    @Override
    public void postPayResult(int code, String message) {
        // Calls the page's getPayResult with the code and message as quoted strings. For example,
        // a cancel gives getPayResult('2','支付取消').
        Timber.e("调用js返回");
        runOnUiThread(() -> wvContent.evaluateJavascript("javascript:getPayResult('" + code + "','" + message + "')", null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps back in WebView history when it can, else it closes
        // through killMyself, so intent_finish_to_main still applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            } else {
                killMyself();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
