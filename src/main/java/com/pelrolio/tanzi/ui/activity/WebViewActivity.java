/*
 * Shows a web page in an embedded WebView, with a progress bar, retry or tip screens on load
 * errors, cookie hand-over and full-screen video. The URL and title arrive in the launching
 * intent. initContent calls setupWebView, which decodes the URL, installs the view client and the
 * video-capable chrome client, sets the WebSettings and then calls loadWebContent. loadWebContent
 * checks connectivity, copies the app's cookie string into the WebView cookie store and loads the
 * page with version and OS headers. File choosers opened by the page start a picker with request
 * code 17, and onActivityResult hands the chosen Uri to whichever stored callback is waiting.
 */
package com.pelrolio.tanzi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.library.util.Logger;
import com.pelrolio.library.util.UrlUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.ProcessUtils;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebChromeClient;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebView;

import java.util.HashMap;

public class WebViewActivity extends BaseShareActivity implements View.OnClickListener,
        DownloadListener {

    @Bind(R.id.web_view)
    VideoEnabledWebView mWebView;

    @Bind(R.id.pb_web)
    ProgressBar mPb;

    @Bind(R.id.lay_web_view)
    FrameLayout mViewRoot;

    @Bind(R.id.lay_non_video)
    LinearLayout mNonVideoLayout;

    /**
     * Set from the intent in setupWebView and overwritten by every loadWebContent call. The retry
     * in onReceivedError reloads this field.
     */
    protected String url;

    private String activityTitle;
    /**
     * Pending answers for page file pickers: fileCallback serves the onShowFileChooser path and
     * legacyFileCallback serves the openFileChooser forms. Each is nulled after it receives one
     * value.
     */
    private ValueCallback<Uri[]> fileCallback;
    private ValueCallback<Uri> legacyFileCallback;
    /**
     * Set by onReceivedError. Once it is true, back leaves the activity instead of walking the
     * WebView history.
     */
    private boolean hasLoadError = false;


    /** Opens the page at url under the title. */
    public static Intent createIntent(Context context, String url, String title) {
        // The extra keys "Uri" and "ActivityTitle" are the ones setupWebView reads back.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Uri", url);
        intent.putExtra("ActivityTitle", title);
        return intent;
    }

    /**
     * Pauses or resumes the WebView through reflection.
     *
     * @param pause If true, calls "onPause" on the WebView, otherwise "onResume".
     */
    private void setWebViewPaused(boolean pause) {
        try {
            // The method is looked up by name on android.webkit.WebView and invoked with no
            // arguments. Any reflection failure is only printed, so that pause or resume is
            // skipped.
            Class.forName("android.webkit.WebView")
                    .getMethod(pause ? "onPause" : "onResume", (Class[]) null)
                    .invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void loadArguments(Bundle arguments) {
    }

    @Override
    protected void initContent() {
        setupWebView();
    }

    /**
     * Stores url in the field before any check, even when it is empty or the device is offline.
     * isRetry separates a first attempt from a retry, and root only chooses how the offline
     * message appears.
     */
    public void loadWebContent(View root, final String url, boolean isRetry) {
        Logger.d("WebViewActivity", "loadWebContent url = " + url);
        this.url = url;
        if (TextUtils.isEmpty(this.url)) {
            Logger.e("WebViewActivity", "load url is null");
            return;
        }

        if (!NetworkUtil.isNetworkConnectivity(this)) {
            if (!isRetry) {
                // On a first attempt while offline, the retry screen is posted 100 ms later on the
                // decor view. Its button ignores fast double taps, hides progress and calls back
                // in with isRetry true, so a retry that is still offline shows a message rather
                // than another retry screen.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRetry(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                hideProgress();
                                loadWebContent(v, url, true);
                            }
                        });
                    }
                }, 100);
            } else {
                // A retry passes the tapped view as root, so the error goes to showMessage;
                // without a root, a tip is shown.
                if (root != null) {
                    showMessage(root, getString(R.string.notification_connection_error));
                } else {
                    showTip(R.string.common_no_network_msg);
                }
            }

            return;
        }


        // Cookies are copied before loadUrl so the first request already carries them.
        syncCookies(this.url);

        // Each load sends the app version name and a fixed OS value as extra request headers.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("TZ-VERSION", AppUtil.getVersionName(getApplicationContext()));
        headers.put("TZ-OS", "ANDROID");

        mWebView.loadUrl(url, headers);
    }

    /**
     * Decides for shouldOverrideUrlLoading whether the app takes a navigation. Only URLs ending in
     * ".apk" go to an external ACTION_VIEW intent and return true, so the WebView skips them. If
     * starting that intent throws, the result stays false and the WebView loads the link itself. A
     * URL that UrlUtils rejects only gets its cookies synced and still returns false.
     */
    protected boolean handleUrlOverride(WebView view, String url) {
        final String TAG = "WebViewActivity";
        Logger.e(TAG, url);
        boolean result = false;
        if (url.endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);

                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!UrlUtils.isValidUrl(url)) {
            Logger.w(TAG, "url is invalid " + url);
            syncCookies(url);
        }

        return result;
    }

    /**
     * Replaces the WebView's session cookies with the app's own cookie string for url.
     * createInstance has to run before CookieSyncManager.getInstance, which throws otherwise.
     * Session cookies are removed first, then the string is set for url and synced.
     */
    void syncCookies(String url) {
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookieString = com.pelrolio.tanzi.http.cookie.CookieManager.getInstance().getCookie();
        cookieManager.setCookie(url, cookieString);
        CookieSyncManager.getInstance().sync();

        Logger.d("WebViewActivity", "cookie string = " + com.pelrolio.tanzi.http.cookie.CookieManager.getInstance().getCookie());
    }

    /**
     * Called from onPageStarted with the page URL; it does nothing in this class.
     */
    protected void onPageLoadStarted(String url) {

    }

    @Override
    protected View getContentView() {
        return mViewRoot;
    }

    /**
     * Called from onPageFinished with the page URL; it does nothing in this class.
     */
    protected void onPageLoadFinished(String url) {
    }

    @Override
    protected int getContainerResId() {
        return R.id.ll_home_share_container;
    }

    @Override
    protected void onLayoutReady() {

    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoHideEnabled() {
        return false;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 17 is the one every file chooser below starts with. Below Lollipop the
        // single-Uri callback is answered, and from Lollipop on the array callback is answered. A
        // cancelled pick or missing data still answers null, so the page's pending request
        // completes.
        if (requestCode == 17) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (legacyFileCallback != null) {
                    Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    legacyFileCallback.onReceiveValue(result);
                    legacyFileCallback = null;
                }
            } else {
                if (fileCallback != null) {
                    Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    if (result == null) {
                        fileCallback.onReceiveValue(null);
                    } else {
                        // A single chosen file is wrapped in a one-element array, so content Uri u
                        // becomes [u].
                        fileCallback.onReceiveValue(new Uri[]{result});
                    }
                    fileCallback = null;
                }
            }
        }
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent netStatusEvent) {

    }

    @Override
    public void onBackPressed() {
        // After any load error, back leaves at once. Otherwise back steps through the WebView
        // history and leaves only when there is none.
        if (hasLoadError) {
            super.onBackPressed();
            return;
        }
        hasLoadError = false;

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getTitleResId() {
        // Reads an int under "Title" when the intent has extras. createIntent puts no such key,
        // and Bundle.getInt then yields 0. Only an intent with no extras uses the base title; the
        // "ActivityTitle" string is applied with setTitle in setupWebView.
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getInt("Title");
        }

        return super.getTitleResId();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and its child views are removed before destroy
        // is called on it.
        mNonVideoLayout.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        // When the boolean extra checked here is true and ProcessUtils reports the app not
        // running, HomeActivity is opened on the way out.
        if (!ProcessUtils.isAppRunning(this, this.getPackageName()) && this.getIntent().getBooleanExtra("FromJpush", false)) {
            openActivity(HomeActivity.class);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Every download the page starts is handed to an external ACTION_VIEW intent for its URL;
        // the user agent, disposition, MIME type and length are not used.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar home button behaves like the back key, so it also walks the WebView
            // history first.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused after the activity's own onPause, and resumed after onResume
        // below.
        setWebViewPaused(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setWebViewPaused(false);
    }

    @SuppressLint("SetJavaScriptEnabled, NewApi")
    protected void setupWebView() {
        // getExtras() is used without a null check, so the activity must be started with extras,
        // as createIntent does.
        url = getIntent().getExtras().getString("Uri");
        if (TextUtils.isEmpty(url)) {
            Logger.e("WebViewActivity", "the url is null");
        } else {
            // Percent-decodes the URL, then re-encodes only spaces: "a%20b c" decodes to "a b c"
            // and becomes "a%20b%20c". Other decoded characters stay raw.
            url = Uri.decode(url).replaceAll(" ", "%20");
        }
        activityTitle = getIntent().getExtras().getString("ActivityTitle");

        mWebView.setWebViewClient(new TanziWebViewClient());
        mWebView.setDownloadListener(this);

        // The video container and a freshly inflated loading view are handed to the chrome client
        // together with mNonVideoLayout and the WebView.
        ViewGroup videoLayout = ButterKnife.findById(this, R.id.lay_video);
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_video_loading, null);

        VideoEnabledWebChromeClient webChromeClient =
                new TanziWebChromeClient(mNonVideoLayout, videoLayout, loadingView, mWebView);
        // Entering full screen sets the fullscreen and keep-screen-on window flags, dims the
        // system UI from Ice Cream Sandwich on, and locks landscape. Leaving clears those flags,
        // makes the system UI visible and locks portrait. onFullscreenToggled runs in both cases.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                            && getWindow().getDecorView() != null) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                    WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                            && getWindow().getDecorView() != null) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                onFullscreenToggled(fullscreen);
            }
        });

        // An empty or missing title keeps whatever title was already set.
        if (!TextUtils.isEmpty(activityTitle)) {
            setTitle(activityTitle);
        }

        mWebView.setWebChromeClient(webChromeClient);


        WebSettings ws = mWebView.getSettings();
        // JavaScript, file access and DOM storage are switched on, and wide viewport with overview
        // mode fits wide pages to the screen width.
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        // Pinch zoom stays available, but the on-screen zoom buttons are hidden only on versions
        // above Honeycomb.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ws.setDisplayZoomControls(false);
        }

        // Chosen once at setup: offline, cached pages are used even when stale; online, the normal
        // cache rules apply.
        if (NetworkUtil.isNetworkConnectivity(this)) {
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The first load passes no root and isRetry false, so if offline it shows the delayed
        // retry screen.
        loadWebContent(null, url, false);

    }

    /**
     * Called after each full-screen change with the new state; it does nothing in this class.
     */
    protected void onFullscreenToggled(boolean fullscreen) {

    }


    /**
     * Routes page events back to the activity. A page start shows the progress bar and a page
     * finish calls the finish hook. Errors choose a retry screen or a tip, and link clicks go
     * through handleUrlOverride.
     */
    class TanziWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("WebViewActivity", "onPageFinished url = " + url);
            onPageLoadFinished(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mPb.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
            Logger.d("WebViewActivity", "onPageStarted url = " + url);
            onPageLoadStarted(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.d("WebViewActivity", "call onReceivedError, errorCode: " + errorCode);

            // Set for every error code, which changes what back does. Timeouts and host lookup
            // failures offer a retry that reloads the activity's url field, not failingUrl. Any
            // other code shows the no-content tip.
            hasLoadError = true;
            switch (errorCode) {
                case WebViewClient.ERROR_TIMEOUT:
                case WebViewClient.ERROR_HOST_LOOKUP:
                    showRetry(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideProgress();
                            loadWebContent(null, url, false);
                        }
                    });
                    break;
                default:
                    showTip(R.string.no_content_page_find, R.drawable.ic_no_webpage);
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           return handleUrlOverride(view, url);
        }
    }

    /**
     * Adds progress bar updates and file picker handling on top of the video-capable chrome
     * client.
     */
    class TanziWebChromeClient extends VideoEnabledWebChromeClient {
        public TanziWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                    View loadingVideoView, VideoEnabledWebView webView) {
            super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPb.setProgress(newProgress);

            // The bar hides once progress passes 80, for example at 81 rather than at 100.
            // onPageStarted shows it again for the next page.
            if (newProgress > 80) {
                mPb.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.d("WebViewActivity", "title: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.e("WebViewActivity", "onShowFileChooser");
            // Stores the callback for onActivityResult and returns true, so the WebView waits for
            // the app's answer. Only images are offered, and fileChooserParams is not read.
            fileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 17);

            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            legacyFileCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File 选择文件"), 17);
        }

        /**
         * This form offers any MIME type; acceptType is not read.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            legacyFileCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "选择文件"),
                    17);
        }

        /**
         * acceptType and capture are not read, and only images are offered.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            legacyFileCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "选择文件"),
                    17);
        }
    }
}
