/*
 * Shows a single web page whose address arrives in the launching intent, inside a WebView built in
 * code and added to a container. onCreate creates the view and reads the address; the first
 * onResume sets up settings and the page client and loads the page. Each finished page copies its
 * title into the toolbar, and back from the toolbar or the hardware key walks the web history
 * before closing. Both finish and onDestroy release the WebView and null it, so the release
 * happens once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SimpleWebActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers pass the page address.
     */
    public static final String URL = "url";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_web_content)
    LinearLayout llWebContent;
    /**
     * Replaced in onCreate by the extra, which is null if the caller omitted it.
     */
    String url = "";
    private WebView wvContent;
    /**
     * Guards the reload in onPageFinished so a page whose title stays equal to its address is
     * reloaded only once.
     */
    private boolean titleReloaded;
    private boolean webViewInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        ButterKnife.bind(this);
        // Built from the application context rather than this activity, and attached to the
        // container by hand rather than declared in the layout.
        wvContent = new WebView(Utils.getApp());
        llWebContent.addView(wvContent);
        Intent intent = getIntent();
        url = intent.getStringExtra(SimpleWebActivity.URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings and the client are applied, and the page is loaded, on the first resume only.
        if (webViewInitialized) {
            return;
        }
        webViewInitialized = true;
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false makes the WebView load followed links itself instead of handing
                // them elsewhere.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // Here url is the callback's parameter, the finished page's address, not the
                    // field. For example, a first finish whose title equals the address reloads
                    // the page, and a second such finish only sets the title.
                    if (TextUtils.equals(title, url) && !titleReloaded) {
                        titleReloaded = true;
                        wvContent.loadUrl(url);
                    }
                    toolbarTitle.setText(title);
                }
            }
        });
        wvContent.loadUrl(url);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        if (wvContent == null) {
            return;
        }
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //do 返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed even after the WebView is released, so the default handling never
            // runs.
            if (wvContent == null) {
                return true;
            }
            //go back
            if (wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Only when the page was opened from a startup ad does closing start the next screen:
        // login if needLogin is true, otherwise the main screen. The start screen already finished
        // itself when it launched this one.
        if (getIntent().getBooleanExtra("adStartup", false)) {
            Intent intent;
            if (getIntent().getBooleanExtra("needLogin", false)) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, Main2Activity.class);
            }
            startActivity(intent);
        }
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
}
