/*
 * Shows the page named by the URL intent extra in a WebView under a native toolbar, and lets page
 * scripts call back into the app. initData creates the WebView, adds it to llWebContent and writes
 * cookies for the url. The first onResume applies the settings, registers the bridge and loads the
 * page. Bridge calls arrive on a WebView background thread, are parsed with the injected Gson, and
 * move to the UI thread to restyle the toolbar or open a share popup. One bridge call stores a
 * JSON string that a later syncCookie reads to add an extra cookie, so the two are linked only
 * through MMKV storage.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerH5SaleComponent;
import com.norsaza.passenger.di.module.H5SaleModule;
import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.norsaza.passenger.mvp.model.entity.OtherEntity.JsActivityShare;
import com.norsaza.passenger.mvp.model.entity.OtherEntity.JsItemShare;
import com.norsaza.passenger.mvp.model.entity.OtherEntity.JsTitleBarSetting;
import com.norsaza.passenger.mvp.presenter.H5SalePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.CustomPopupWindow;

import javax.inject.Inject;

import timber.log.Timber;

public class H5SaleActivity extends BaseActivity<H5SalePresenter>
    implements H5SaleContract.View {
  public static final String URL = "url";
  private WebView wvContent;

  TextView toolbarTitle;
  LinearLayout llWebContent;
  ImageView ivToolbarLeftIcon;
  RelativeLayout toolbarRightIcon;
  RelativeLayout toolbar;
  String url = "";
  private boolean webViewInitialized;
  private boolean titleReloaded;
  @Inject Gson mGson;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerH5SaleComponent
        .builder()
        .appComponent(appComponent)
        .h5SaleModule(new H5SaleModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_h5_sale;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The WebView is built from the application context rather than this activity and added in
    // code, so it is created and destroyed here rather than by the layout.
    wvContent = new WebView(Utils.getApp());
    LinearLayout.LayoutParams mWebLayoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    wvContent.setLayoutParams(mWebLayoutParams);
    llWebContent.addView(wvContent);

    ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
    toolbarRightIcon.setVisibility(View.GONE);
    // The caller must put the page address under URL; getStringExtra returns null when the extra
    // is absent, replacing the "" default.
    url = getIntent().getStringExtra(URL);
    // This must come after url is read, because every cookie is scoped to that address. The result
    // is only logged, so the page still loads when no cookie is present.
    if (!syncCookie()) {
      Timber.e("添加cookie失败");
    } else {
      Timber.e("添加cookie成功");
    }
  }

  public void onViewClicked() {
    killMyself();
  }

  @Override
  protected void onResume() {
    super.onResume();
    wvContent.onResume();
    // onResume runs on every return to the activity, while wvContent.onResume above must still run
    // each time. The flag limits settings, bridge registration and loading to the first call.
    if (webViewInitialized) {
      return;
    }
    webViewInitialized = true;
    WebSettings webSettings = wvContent.getSettings();
    //开启JavaScript
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    // 开启 DOM storage API 功能
    webSettings.setDomStorageEnabled(true);
    // 开启 database storage API 功能
    webSettings.setDatabaseEnabled(true);
    // 自适应屏幕
    webSettings.setLoadWithOverviewMode(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    // Page scripts reach this object as androidApp, and only its @JavascriptInterface methods are
    // callable from them.
    wvContent.addJavascriptInterface(new AndroidToJs(), "androidApp");
    wvContent.setWebViewClient(new WebViewClient() {
      // If getTitle returns the same string as the finished URL, the page is loaded once more to
      // get a real title, and titleReloaded stops a loop. For example, if title and URL are still
      // equal after the reload, the toolbar simply shows that string.
      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        String title = webView.getTitle();
        if (!TextUtils.isEmpty(title)) {
          if (TextUtils.equals(title, s) && !titleReloaded) {
            titleReloaded = true;
            wvContent.loadUrl(s);
          }
          toolbarTitle.setText(title);
        }
      }

      // Returning true tells the WebView to drop the request, and nothing here opens the link in
      // any other way, so the outcome depends only on LocalUtil.isSameOrigin for the request
      // against url.
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Only pages of the opened page's origin load here, where the bridge answers.
        return !LocalUtil.isSameOrigin(webResourceRequest.getUrl(), url);
      }
    });
    wvContent.loadUrl(url);
  }

  @Override
  protected void onPause() {
    super.onPause();
    wvContent.onPause();
  }

  @Override
  protected void onDestroy() {
    // Destroying releases the WebView's native resources, and clearing the field drops this
    // activity's reference to it; nothing after this point may use wvContent.
    wvContent.removeAllViews();
    wvContent.destroy();
    wvContent = null;
    super.onDestroy();
  }


  /**
   * Clears the session cookies, then sets a "token=" cookie from the account store and, when a
   * header config has been saved, one more cookie from it, all scoped to url. Returns true when
   * CookieManager then reports any cookie for url, which can include persistent cookies not set
   * here.
   */
  public boolean syncCookie() {
    CookieManager cookieManager = CookieManager.getInstance();
    String headerString = MMKVUtil.getInstance("html").getString("htmlHeaderConfig", "");
    JsonObject jsonObject = null;
    // An empty string skips parsing. Malformed or non-object JSON is logged and leaves jsonObject
    // null, so only the token cookie is written.
    if (!headerString.isEmpty()) {
      try {
        jsonObject = new JsonParser().parse(headerString).getAsJsonObject();
      } catch (JsonParseException | IllegalStateException e) {
        Timber.e(e);
      }
    }
    // Below API 21, cookies are written to storage through CookieSyncManager.sync, which needs
    // createInstance first; from API 21, CookieManager.flush does this.
    if (Build.VERSION.SDK_INT <
        Build.VERSION_CODES.LOLLIPOP) {
      //5.0之前
      cookieManager.removeSessionCookie();
      CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
      cookieManager.setCookie(url,
          "token=" + MMKVUtil.getInstance("account").getString("token"));
      if (jsonObject != null && jsonObject.size() > 0) {
        // Only the first key in document order is used; for example, {"a":"1","b":"2"} yields the
        // cookie "a=1". Its value must be readable by getAsString.
        cookieManager.setCookie(url, jsonObject.keySet().toArray()[0] + "=" +
            jsonObject.get(jsonObject.keySet().toArray()[0].toString()).getAsString());
      }
      cookieSyncManager.sync();
    } else {
      //5.0之后
      cookieManager.removeSessionCookies(null);
      cookieManager.setCookie(url,
          "token=" + MMKVUtil.getInstance("account").getString("token"));
      if (jsonObject != null && jsonObject.size() > 0) {
        cookieManager.setCookie(url, jsonObject.keySet().toArray()[0] + "=" +
            jsonObject.get(jsonObject.keySet().toArray()[0].toString()).getAsString());
      }
      cookieManager.flush();
    }
    String cookies = cookieManager.getCookie(url);
    if (TextUtils.isEmpty(cookies)) {
      return false;
    }
    return true;
  }

  /**
   * Each method hands the raw JSON string to the outer activity. These run off the UI thread, so
   * the outer methods must not touch views before posting to it.
   */
  public class AndroidToJs {
    @JavascriptInterface
    public void setNaviStyle(String jArray) {
      jsSetTitleBar(jArray);
    }

    @JavascriptInterface
    public void shareItem(String jArray) {
      jsShareItem(jArray);
    }

    @JavascriptInterface
    public void shareActivity(String jArray) {
      jsShareActivity(jArray);
    }

    @JavascriptInterface
    public void recordWebkitParams(String jArray) {
      jsRecordWebkitParams(jArray);
    }
  }

  /**
   * Parsing happens on the bridge thread and the view changes on the UI thread. Title, white text
   * and the light arrow are always applied. The background changes only when color is present and
   * Color.parseColor accepts it, such as "#FF0000"; a rejected value is logged and the old
   * background stays.
   */
  public void jsSetTitleBar(String json) {
    Timber.e("Js修改状态栏颜色" + json);
    JsTitleBarSetting jsTitleBarSetting = mGson.fromJson(json, JsTitleBarSetting.class);
    runOnUiThread(() -> {
      toolbarTitle.setText(jsTitleBarSetting.title);
      toolbarTitle.setTextColor(Color.WHITE);
      ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_light);
      if (jsTitleBarSetting.color != null) {
        try {
          toolbar.setBackgroundColor(Color.parseColor(jsTitleBarSetting.color));
        } catch (IllegalArgumentException e) {
          Timber.e(e);
        }
      }
    });

  }

  /**
   * Both share methods pass the page's title, image, description and link to share() in that
   * order.
   */
  public void jsShareItem(String json) {
    Timber.e("Js分享奖品" + json);
    JsItemShare jsItemShare = mGson.fromJson(json, JsItemShare.class);
    runOnUiThread(() -> share(jsItemShare.title, jsItemShare.imageUrl, jsItemShare.description, jsItemShare.link));
  }

  public void jsShareActivity(String json) {
    Timber.e("Js分享活动" + json);
    JsActivityShare jsActivityShare = mGson.fromJson(json, JsActivityShare.class);
    runOnUiThread(() -> share(jsActivityShare.title, jsActivityShare.imageUrl, jsActivityShare.description, jsActivityShare.link));
  }

  /**
   * The JSON is stored unparsed and affects no cookie until syncCookie runs again, which happens
   * only in initData of a later H5SaleActivity.
   */
  public void jsRecordWebkitParams(String json) {
    Timber.e("Js传配置" + json);
    MMKVUtil.getInstance("html").put("htmlHeaderConfig", json);
  }

  /**
   * Builds one set of webpage share parameters, using link as both the page URL and the title URL.
   * Each of the three platform buttons shares that same set through ShareSDK and then dismisses
   * the popup. The hide area dismisses it without sharing.
   */
  public void share(String title, String imageUrl, String description, String link) {
    // 集成分享
    Platform.ShareParams sp = new Platform.ShareParams();
    sp.setShareType(Platform.SHARE_WEBPAGE);
    sp.setTitle(title);
    sp.setText(description);
    sp.setImageUrl(imageUrl);
    sp.setUrl(link);
    sp.setTitleUrl(link);

    View shareView = CustomPopupWindow.inflateView(this, R.layout.pop_share_bottom);
    CustomPopupWindow sharePop = CustomPopupWindow.builder()
        .contentView(shareView)
        .customListener(contentView -> {
        })
        .isWrap(false)
        .isOutsideTouch(true)
        .parentView(wvContent.getRootView())
        .animationStyle(R.style.Animation_Pop)
        .build();
    View shareWechat = shareView.findViewById(R.id.rtv_btn_share_wechat);
    shareWechat.setOnClickListener(v -> {
      Platform wechatFriend = ShareSDK.getPlatform(Wechat.NAME);
      wechatFriend.share(sp);
      sharePop.dismiss();
    });
    View shareMoment = shareView.findViewById(R.id.rtv_btn_share_moment);
    shareMoment.setOnClickListener(v -> {
      Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
      wechatMoment.share(sp);
      sharePop.dismiss();
    });
    View shareQQ = shareView.findViewById(R.id.rtv_btn_share_qq);
    shareQQ.setOnClickListener(v -> {
      Platform qq = ShareSDK.getPlatform(QQ.NAME);
      qq.share(sp);
      sharePop.dismiss();
    });
    View hide = shareView.findViewById(R.id.rl_pop_hide);
    hide.setOnClickListener(v -> sharePop.dismiss());
    // Full width is set before showAtLocation pins the popup to the bottom centre of the WebView's
    // root view.
    sharePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    sharePop.showAtLocation(wvContent.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }
}
