/*
 * Shows the page named by the URL intent extra in a WebView with no script bridge, and binds its
 * own views with ButterKnife in onCreate. onCreate creates the WebView and writes an Authorization
 * cookie for the url. The first onResume applies settings and loads the page, and the toolbar then
 * shows the page title. The WebView is torn down in both finish and onDestroy, and a null check
 * makes whichever runs second do nothing.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;

import timber.log.Timber;

public class InAppWebActivity extends AppCompatActivity {
  public static final String URL = "url";
  private WebView wvContent;

  TextView toolbarTitle;
  LinearLayout llWebContent;
  ImageView ivToolbarLeftIcon;
  RelativeLayout toolbarRightIcon;
  String url = "";
  private boolean titleReloaded;
  private boolean webViewInitialized;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_web);
    // Binding must follow setContentView so the fields used just below are non-null.
    ButterKnife.bind(this);

    wvContent = new WebView(Utils.getApp());
    llWebContent.addView(wvContent);

    ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
    toolbarRightIcon.setVisibility(View.GONE);
    url = getIntent().getStringExtra(URL);
    if (!syncCookie()) {
      Timber.e("添加cookie失败");
    } else {
      Timber.e("添加cookie成功");
    }
  }

  public void onViewClicked() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only the first resume configures and loads the page; this activity never forwards pause or
    // resume to the WebView.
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

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    wvContent.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        String title = webView.getTitle();
        if (!TextUtils.isEmpty(title)) {
          // When the title equals the finished URL, the page reloads once, and titleReloaded
          // prevents a loop.
          if (TextUtils.equals(title, s) && !titleReloaded) {
            titleReloaded = true;
            wvContent.loadUrl(s);
          }
          toolbarTitle.setText(title);
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false lets the WebView follow every link itself.
        return false;
      }
    });
    wvContent.loadUrl(url);
  }

  @Override
  public void finish() {
    // The WebView is destroyed before the window closes; onDestroy then finds wvContent null and
    // skips it.
    destroyWebView();
    super.finish();
  }

  @Override
  protected void onDestroy() {
    destroyWebView();
    super.onDestroy();
  }

  private void destroyWebView() {
    if (wvContent != null) {
      wvContent.removeAllViews();
      wvContent.destroy();
      wvContent = null;
    }
  }

  /**
   * Clears the session cookies and sets one cookie for url whose value is "Bearer " followed by
   * the stored token; for example, token abc gives Authorization=Bearer abc. Returns true when any
   * cookie for url exists afterwards.
   */
  public boolean syncCookie() {
    CookieManager cookieManager = CookieManager.getInstance();
    if (Build.VERSION.SDK_INT <
        Build.VERSION_CODES.LOLLIPOP) {
      //5.0之前
      cookieManager.removeSessionCookie();
      CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
      cookieManager.setCookie(url,
          "Authorization=Bearer " + MMKVUtil.getInstance("account").getString("token"));
      cookieSyncManager.sync();
    } else {
      //5.0之后
      cookieManager.removeSessionCookies(null);
      cookieManager.setCookie(url,
          "Authorization=Bearer " + MMKVUtil.getInstance("account").getString("token"));
      cookieManager.flush();
    }
    String cookies = cookieManager.getCookie(url);
    if (TextUtils.isEmpty(cookies)) {
      return false;
    }
    return true;
  }
}
