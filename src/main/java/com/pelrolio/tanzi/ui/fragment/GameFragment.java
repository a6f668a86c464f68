/*
 * Shows a web game in a WebView added to a frame at runtime, with a title, a back button and a
 * load progress bar. The title and base URL come from the arguments written by newInstance. The
 * user's nickname, id and avatar are appended as encoded query parameters before loading. Page
 * script can call JSObject.callNativeShare with a JSON string, which is parsed into a News item
 * and offered in a share dialog on the main thread. The WebView is removed and destroyed along
 * with the fragment's view.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.util.JsonUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ShareUtil;
import com.pelrolio.tanzi.widget.dialog.GameShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏Fragment
 */

public class GameFragment extends BaseFragment {

    /**
     * Argument keys, written by newInstance and read back in init.
     */
    private static final String GAME_URL = "game_url";
    private static final String GAME_TITLE = "game_title";

    @BindView(R.id.fl_game)
    FrameLayout mFlGame;
    @BindView(R.id.tv_game_title)
    TextView mTvTitle;
    @BindView(R.id.pb_game)
    ProgressBar mPb;

    /**
     * Created in init instead of coming from the layout, and destroyed in onDestroyView, so each
     * view creation gets a fresh WebView.
     */
    private WebView mWebView;

    public GameFragment() {
    }

    public static GameFragment newInstance(String title, String url) {
        GameFragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GAME_TITLE, title);
        bundle.putString(GAME_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化View
        init();
    }

    private void init() {
        // 动态添加WebView
        mWebView = new WebView(mActivity);
        mFlGame.addView(mWebView);

        // 设置接口
        mWebView.addJavascriptInterface(new JSObject(), "JSObject");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        // Removes any bridge objects registered under these names so page script cannot call them;
        // JSObject stays as the native object script can call.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        WebSettings webSettings = mWebView.getSettings();
        // setMixedContentMode exists from API 21; below that the call is skipped, and mixed
        // content is left at the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 允许访问Content Provider
        webSettings.setAllowContentAccess(true);
        // 排除大屏幕错乱
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode lays the page out at its own width and
        // scales it down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);

        // Arguments must have been set through newInstance; with no arguments or no URL, these
        // reads or the concat below throw.
        String url = getArguments().getString(GAME_URL);
        String title = getArguments().getString(GAME_TITLE);
        mTvTitle.setText(title);

        // Each value passes through String.valueOf, so a null becomes the text "null", and
        // Uri.encode then escapes it: a nickname "a b" is sent as user=a%20b.
        url = url.concat("?user=" + Uri.encode(String.valueOf(TanziConfig.getInstance().nickname)))
                .concat("&id=" + Uri.encode(String.valueOf(TanziConfig.getInstance().userId)))
                .concat("&header=" + Uri.encode(String.valueOf(TanziConfig.getInstance().avatar)));
        LogUtil.i("游戏url：" + url);
        // 加载游戏页面
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from the frame before destroy frees its resources.
        mFlGame.removeView(mWebView);
        mWebView.destroy();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_game_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_game_back) {
            mActivity.finish();
        }
    }

    /**
     * Shows the progress bar each time a page starts loading, so reloads show it again.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // 显示ProgressBar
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
                    // 隐藏ProgressBar
                    mPb.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    private class JSObject {
        /**
         * Expects the JSON keys url, imageUrl, title and subTitle; getString throws when any of
         * them is missing, and then nothing is shared and the error is only logged.
         */
        @JavascriptInterface
        public void callNativeShare(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.getString("url");
                String imageUrl = jsonObject.getString("imageUrl");
                String title = jsonObject.getString("title");
                String subTitle = jsonObject.getString("subTitle");
                share(url, imageUrl, title, subTitle);
                LogUtil.i("JS调用Native分享游戏：\n" + JsonUtil.formatJson(json));
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("游戏分享数据Json解析错误", e);
            }
        }
    }

    /**
     * Builds a News item carrying only these four values; it is final so that the posted runnable
     * can use it.
     */
    private void share(String url, String imageUrl, String title, String subTitle) {
        final News news = new News();
        news.setNewsTitle(title);
        news.setNewsSubTitle(subTitle);
        news.setContentUrl(url);
        news.setImageUrl(imageUrl);

        // 页面在WebView的JavaBridge线程调用，对话框要在主线程创建
        mFlGame.post(new Runnable() {
            @Override
            public void run() {
                showShareDialog(news);
            }
        });
    }

    /**
     * 显示分享对话框
     *
     * @param news 分享的新闻
     */
    private void showShareDialog(final News news) {
        // The posted runnable may run after the fragment has lost its activity; in that case no
        // dialog is shown.
        if (mActivity == null) {
            return;
        }
        final GameShareDialog dialog = new GameShareDialog(mActivity);
        dialog.setOnGameShareClickListener(new GameShareDialog.OnGameShareClickListener() {
            @Override
            public void onGameShare(int position) {
                ShareUtil.postShre(mActivity, position, news, C.ShareType.ARTICLE, null, null);
            }
        });
        dialog.show();
    }
}
