/*
 * Shows the feedback web page from the official host in a WebView bound from the layout. Before
 * loading, it copies the app's own stored cookie onto the page URL in the WebView cookie store. It
 * also sends version and OS headers with the request. The clients show a progress bar while a page
 * loads, and onDestroy tears the WebView down.
 */
package com.pelrolio.tanzi.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.util.AppUtil;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.wv_feedback)
    WebView mWv;
    @BindView(R.id.tv_black_title_bar_title)
    TextView mTvTitle;
    @BindView(R.id.pb_feedback)
    ProgressBar mPb;
    /**
     * Joined to Api.OFFICIAL_HOST with no separator added here.
     */
    private static final String URL_PART = "wps/index.php/cdsbuserreview";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTvTitle.setText("意见反馈");
        mWv.setWebChromeClient(mWebChromeClient);
        mWv.setWebViewClient(mWebViewClient);

        // Removes these three named JavaScript interfaces so they are not exposed to page scripts.
        mWv.removeJavascriptInterface("searchBoxJavaBridge_");
        mWv.removeJavascriptInterface("accessibilityTraversal");
        mWv.removeJavascriptInterface("accessibility");

        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //设置使客户端可以调整其视口比例(便于改变手机放大界面)
        webSettings.setBuiltInZoomControls(true);
        // A secure page loads nothing over plain HTTP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置支持dom storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this starts a wide page zoomed out to fit the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // uses the network only when there is none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This later call overrides the earlier setAllowFileAccess(true), so file access ends up
        // off.
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);

        // The URL is built here and passed to load, which needs it for both the cookie and the
        // request.
        String url = Api.OFFICIAL_HOST + URL_PART;
        load(url);
    }

    private void load(String url) {
        // The cookies must be in place before loadUrl so that the first request already carries
        // the session.
        setLocalSession(url);

        HashMap<String, String> map = new HashMap<>();
        // These headers go only with this loadUrl request. They carry the app's version name and a
        // fixed OS value.
        map.put("TZ-VERSION", AppUtil.getVersionName(getApplicationContext()));
        map.put("TZ-OS", "ANDROID");
        mWv.loadUrl(url, map);
    }

    //将本地的session同步到webview上
    private void setLocalSession(String url) {
        // CookieSyncManager must be created before getInstance is called on it below.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        //设置开启cookie
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared first, so the cookie copied next is the one left for the
        // session.
        cookieManager.removeSessionCookie();
        // Copies the cookie string held by the app's own HTTP-layer CookieManager, a separate
        // class from the WebView one, onto the feedback URL.
        cookieManager.setCookie(url, com.pelrolio.tanzi.http.cookie.CookieManager.getInstance().getCookie());
        // Flushes the cookie changes before the page loads.
        CookieSyncManager.getInstance().sync();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at the start of each page; the chrome client hides it again.
            mPb.setVisibility(View.VISIBLE);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mPb != null) {
                mPb.setProgress(newProgress);
                if (newProgress > 80) {
                    // INVISIBLE keeps the bar's layout space, so the page does not shift when the
                    // bar hides past 80 percent.
                    mPb.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Here the activity's teardown runs first, and the WebView is cleared and destroyed after
        // it.
        super.onDestroy();
        mWv.removeAllViews();
        mWv.destroy();
    }

    @OnClick(R.id.iv_black_title_bar_back)
    public void onClick() {
        // The title bar's back button closes the screen directly.
        finish();
    }
}
