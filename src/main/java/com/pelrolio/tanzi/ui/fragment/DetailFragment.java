/*
 * Shows one news article in a WebView and wires it to a presenter that supplies article details
 * and handles reporting and collecting. The URL travels from newInstance through the arguments to
 * onCreate, and onViewCreated then configures the WebView and loads it. Page events from
 * TanziWebViewClient drive processPageStarted, which resets per-page state and asks the presenter
 * for details, and processPageFinished. The presenter answers through showNewsDetail. The
 * read-count script is injected from whichever of page-finish or details-arrival happens second,
 * with mRegisterMap recording the case where the page finished first. The page's script talks back
 * through JSObject to supply image lists and reading events.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.DetailContract;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.ui.activity.CommentActivity;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.ImageActivity;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.JsonUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.util.UrlUtil;
import com.pelrolio.tanzi.widget.LoadView;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebChromeClient;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebView;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the view side of DetailContract and also serves as the LoadView retry listener; it
 * owns the WebView while the presenter is only called for detail, report and collect requests.
 */
public class DetailFragment extends BaseFragment implements DetailContract.View, LoadView.OnClickReLoadListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    protected static final String URL = "url";
    @BindView(R.id.vewv_detail)
    VideoEnabledWebView mVewv;

    @BindView(R.id.tv_white_title_bar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_white_title_bar_more)
    ImageView mIvMore;
    @BindView(R.id.tv_white_title_bar_close)
    TextView mTvClose;

    @BindView(R.id.ll_detail_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_detail_comment_count)
    TextView mTvCommentCount;

    @BindView(R.id.ll_white_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.ll_detail_bottom_container)
    LinearLayout mLlBottomContainer;
    @BindView(R.id.ll_detail_no_page)
    LinearLayout mLlNoPage;

    @BindView(R.id.ll_detail_share)
    LinearLayout mLlShare;
    @BindView(R.id.iv_white_title_bar_back)
    ImageView mIvBack;

    @BindView(R.id.pb_detail)
    ProgressBar mPb;
    @BindView(R.id.ll_detail_non_video)
    LinearLayout mLlNonVideo;
    @BindView(R.id.rl_detail_video)
    RelativeLayout mRlVideo;

    @BindView(R.id.lv_detail)
    LoadView mLv;

    /**
     * Set by every WebView error callback and never cleared here, so after any error the back key
     * finishes the activity instead of stepping back through WebView history.
     */
    private boolean isLoadError;
    /**
     * The string "-1" is treated as the sentinel for a URL without a news ID, both here and in
     * processOverrideUrlLoading.
     */
    private String mCurrentNewsId;// 当前网址中的新闻ID

    /**
     * Null from each page start until the presenter calls showNewsDetail; share, collect and
     * read-count injection all check it first.
     */
    private News mNews;
    /**
     * Maps news ID to whether a late read-count injection is done. An entry with false is written
     * only when the page finished before details arrived. showNewsDetail then injects the script
     * and stores true. IDs with no entry need no late injection.
     */
    private HashMap<String, Boolean> mRegisterMap = new HashMap<>();


    /**
     * Volatile because JSObject.imageList replaces it from the JavaScript bridge thread, while URL
     * interception reads it on the UI thread; it is cleared at each page start.
     */
    private volatile ArrayList<String> imageUrlList = new ArrayList<>();// 一页页面中所有图片的网址
    /**
     * Kept so the asynchronous imageList callback knows which image to open first.
     */
    private String clickImageUrl;// 点击的图片的网址

    private String mUrl;
    /**
     * A new dialog is created for each report; dismissReportingDialog closes only the latest one.
     */
    private WaitDialog mWaitDialog;

    private DetailContract.Presenter mPresenter;

    public static DetailFragment newInstance(String url) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString(DetailFragment.URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If no arguments were set, mUrl stays null and the later load call receives null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // Fills every @BindView field; init and all view code depend on this having happened in
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so every bound view exists before the WebView is configured and the
        // first load starts.
        init();
    }

    private void init() {
        mLv.setOnClickReLoadListener(this);
        initWebView();
    }

    private void initWebView() {
        // Sends page start, finish, error and URL interception events to the process* methods
        // below.
        mVewv.setWebViewClient(new TanziWebViewClient());// 内置网页浏览器
        // Drops these three bridge names so page script cannot call into them; JSObject added
        // below becomes the only named bridge this fragment sets up.
        mVewv.removeJavascriptInterface("searchBoxJavaBridge_");
        mVewv.removeJavascriptInterface("accessibilityTraversal");
        mVewv.removeJavascriptInterface("accessibility");

        // 带加载进度条的自定义WebChromeClient
        View loadingView = LayoutInflater.from(mActivity).inflate(R.layout.layout_video_loading, null);
        // The parent client is given the normal and video containers plus a loading view; this
        // fragment only reacts through the fullscreen callback registered next.
        final TanziWebChromeClient webChromeClient = new TanziWebChromeClient(mLlNonVideo, mRlVideo, loadingView, mVewv);
        // 自定义处理视听视频
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen adds the fullscreen and keep-screen-on flags, dims system
                // bars and forces landscape; leaving undoes each step and returns to portrait. The
                // |= and &= ~ operations change only these two flags and leave any other window
                // flags untouched.
                if (fullscreen) {
                    // 全屏显示
                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);

                    // setSystemUiVisibility requires API 14, and the decor view is checked in case
                    // the window has none yet.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mActivity.getWindow().getDecorView() != null) {
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    // 非全屏显示
                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mActivity.getWindow().getDecorView() != null) {
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Hides the title and bottom bars while video fills the screen, and shows them
                // again on exit.
                showOrHideViewWhenFullscreen(fullscreen);
            }
        });
        mVewv.setWebChromeClient(webChromeClient);

        // JS交互
        mVewv.addJavascriptInterface(new JSObject(), "JSObject");

        WebSettings settings = mVewv.getSettings();
        //开启js
        settings.setJavaScriptEnabled(true);
        //是否阻碍网络图片
        settings.setBlockNetworkImage(false);
        // 设置WebView本地文件访问权限
        settings.setAllowFileAccess(true);
        // 使用WebView内置的控件
        settings.setBuiltInZoomControls(true);
        // 开启DOM存储
        settings.setDomStorageEnabled(true);
        // 设置内容自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 不显示网页缩放按钮
        settings.setDisplayZoomControls(false);

        // 打开第三方插件
        settings.setPluginState(WebSettings.PluginState.ON);

        // Uses any cached copy, even an expired one, and goes to the network only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存

        // The mixed-content setting exists only from API 21; NEVER_ALLOW refuses http resources
        // inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVewv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 文章显示模式
        TanziConfig instance = TanziConfig.getInstance();
        // Applied before the first load so the page renders straight away at the stored zoom.
        int textSize = instance.textSize;
        setTextSize(textSize);

        load(mUrl);
    }

    /**
     * 设置文章显示模式
     *
     * @param textSize:1:小;2:中;3:大
     */
    private void setTextSize(int textSize) {
        // Only the three known constants change the zoom; any other value keeps the current text
        // zoom. For example, LARGE sets a text zoom of 110, so text renders at 110% of its default
        // size.
        WebSettings settings = mVewv.getSettings();
        settings.setSupportZoom(true);
        switch (textSize) {
            case C.TextSize.LITTLE://小:90
                settings.setTextZoom(90);
                break;
            case C.TextSize.NORMAL://中:100
                settings.setTextZoom(100);
                break;
            case C.TextSize.LARGE://大:110
                settings.setTextZoom(110);
                break;
        }
    }

    /**
     * Cookies are set before loadUrl so the very first request carries the login session. The
     * extra headers apply to this request only. In-app article links also pass through here, so
     * each one counts as an open-detail event. Failures in the second analytics call are swallowed
     * so they cannot stop the load.
     */
    private void load(String url) {
        setLocalSession(url);// 同步登陆凭证
        mVewv.loadUrl(url, headers());

        LogUtil.i("加载详情页：" + url);

        MobclickAgent.onEvent(mActivity, "EventID_OpenDetail");
        try {
            MiStatInterface.recordCountEvent("Event_Read", "EventID_OpenDetail");
        } catch (Exception e) {
        }
    }

    /**
     * Identifies the app version name and platform to the server on every explicit load.
     */
    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("TZ-VERSION", AppUtil.getVersionName(TanziApp.getInstance()));
        headers.put("TZ-OS", "ANDROID");
        return headers;
    }

    /**
     * 同步登陆凭证
     */
    private void setLocalSession(String url) {
        // createInstance must come before CookieSyncManager.getInstance below. Session cookies are
        // then cleared and the app's own cookie is written for this URL. When the app has no
        // cookie, the page loads with session cookies cleared and no login.
        CookieSyncManager.createInstance(TanziApp.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookie = com.pelrolio.tanzi.http.cookie.CookieManager.getInstance().getCookie();
        if (cookie != null && url != null) {
            try {
                CookieSyncManager.getInstance().sync();
                cookieManager.setCookie(url, cookie);
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示或隐藏除视频全屏外的其它控件
     *
     * @param fullscreen:是否视频全屏
     */
    private void showOrHideViewWhenFullscreen(boolean fullscreen) {
        // GONE rather than INVISIBLE, so the WebView area can take up the freed space.
        mLlTitleBar.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        mLlBottomContainer.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }

    private boolean processOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("拦截Url：" + url);
        Uri uri = Uri.parse(url);
        String lastPathSegment = uri.getLastPathSegment();
        String scheme = uri.getScheme();
        if (lastPathSegment != null && (lastPathSegment.endsWith("jpg")
                || lastPathSegment.endsWith("jpeg")
                || lastPathSegment.endsWith("gif")
                || lastPathSegment.endsWith("png")
                || lastPathSegment.endsWith("bmp")
                || lastPathSegment.endsWith("gif"))) {
            clickImageUrl = url;

            if (imageUrlList.isEmpty()) {
                mVewv.loadUrl("javascript:getImageList()");
            } else {
                ImageActivity.startedBy(mActivity, clickImageUrl, imageUrlList);
            }
            return true;
        } else if (scheme.equalsIgnoreCase("cdsbshare")) {//分享
            return true;
        } else if (scheme.equalsIgnoreCase("opencomment")) { //跳转到评论
            CommentActivity.startedBy(mActivity, mCurrentNewsId);
            return true;
        } else if (!UrlUtil.getNewsIdByUrl(url).equals("-1") && url.startsWith(Api.baseUrl)) {
            load(url);
            return true;
        } else if (url.contains("open_with=external")) {// 拦截"广告外部打开"
            LogUtil.i("广告外部打开：" + url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
            return true;
        } else if (!url.startsWith("http")) {//拦截其它不能加载的网址
            return true;
        }
        return false;
    }


    /**
     * Resets everything tied to the previous article before its details arrive. The bottom bar and
     * more button stay hidden until showNewsDetail decides, and the image list is cleared so the
     * viewer never shows the old page's images.
     */
    private void processPageStarted(String url) {
        mCurrentNewsId = UrlUtil.getNewsIdByUrl(url);

        mLlBottomContainer.setVisibility(View.GONE);
        mTvTitle.setText("");
        mIvMore.setVisibility(View.GONE);
        mNews = null;
        imageUrlList.clear();
        if (!mCurrentNewsId.equals("-1") && mPresenter != null) {
            mPresenter.getNewsDetail(mCurrentNewsId);
        }
    }

    /**
     * If details arrived first, the read-count script is injected now. Otherwise the current ID is
     * marked false, so showNewsDetail injects it once details arrive.
     */
    private void processPageFinished(String url) {
        if (mNews != null) {
            if (!TextUtils.isEmpty(mNews.getJsLink())) { //统计阅读量
                loadJs(mNews.getJsLink());
                LogUtil.i("网页加载完成，并调用JS统计阅读量");
            } else {
                LogUtil.i("the news's jsLink is null，不能调用Js统计阅读量");
            }
        } else {
            LogUtil.i("网页加载完成时，还没有获取到News详情，没有通过JS来统计阅读量");
            mRegisterMap.put(mCurrentNewsId, false);
        }
    }

    /**
     * 加载JS
     */
    private void loadJs(String jsUrl) {
        // Appends a script element to the page body. The random sid makes each injected src
        // unique; for example, "x.js" becomes "x.js?sid=" followed by a fresh UUID.
        StringBuilder builder = new StringBuilder();
        builder.append("var newscript = document.createElement(\"script\");");
        builder.append("newscript.src=\"" + jsUrl + "?sid=" + UUID.randomUUID() + "\";");
        builder.append("document.body.appendChild(newscript);");
        mVewv.loadUrl("javascript:" + builder.toString());
        LogUtil.i("加载JS：\n" + builder.toString());
    }

    /**
     * Blanks the failed page, hides the failure view and reloads the original mUrl rather than the
     * page that failed; isLoadError stays set.
     */
    @Override
    public void onClickReload() {
        // 重新加载网页
        if (mVewv != null) {
            mVewv.loadUrl("about:blank");
            mLv.showloadSuccess();
            load(mUrl);
        }
    }

    /**
     * The comment count is hidden when it is empty or "0". INVISIBLE keeps its layout space.
     */
    @Override
    public void showNewsDetail(News news) {
        mNews = news;

        mIvMore.setVisibility(View.VISIBLE);

        // 设置标题
        mTvTitle.setText(mNews.getFromTitle());

        //设置评论数
        if (!TextUtils.isEmpty(mNews.getCommentCount())
                && !mNews.getCommentCount().equals("0")) {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText(mNews.getCommentCount());
        } else {
            mTvCommentCount.setVisibility(View.INVISIBLE);
        }

        mLlBottomContainer.setVisibility(mNews.isShowToolBar() ? View.VISIBLE : View.GONE);

        // 统计阅读量
        if (!TextUtils.isEmpty(mNews.getJsLink())
                && mRegisterMap.get(mCurrentNewsId) != null
                && !mRegisterMap.get(mCurrentNewsId)) {
            loadJs(mNews.getJsLink());
            mRegisterMap.put(mCurrentNewsId, true);
            LogUtil.i("详情请求完成，并调用JS统计阅读量");
        }
    }

    /**
     * When a back click goes back in the WebView, the no-page overlay is hidden 500 ms later. With
     * no history, the activity finishes.
     */
    @OnClick({R.id.iv_white_title_bar_back, R.id.ll_detail_comment, R.id.ll_detail_share, R.id.tv_white_title_bar_close, R.id.tv_white_title_bar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_white_title_bar_back:
                if (mVewv != null && mVewv.canGoBack()) {
                    mVewv.goBack();

                    mVewv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟一定时间后用于隐藏掉原来的页面
                            mLlNoPage.setVisibility(View.GONE);
                        }
                    }, 500);
                } else {
                    mActivity.finish();
                }
                break;
            case R.id.ll_detail_comment:
                CommentActivity.startedBy(mActivity, mCurrentNewsId);
                break;
            case R.id.ll_detail_share:
                // Sharing needs loaded details and works only when the host is DetailActivity.
                if (mNews != null && mActivity instanceof DetailActivity) {
                    ((DetailActivity) mActivity).shareNews(mNews);
                }
                break;
            case R.id.tv_white_title_bar_close:
                // 关闭详情
                mActivity.finish();
                break;
            case R.id.tv_white_title_bar_more:
                // 显示更多菜单
                showBottomReportDialog();
                break;
        }
    }

    /**
     * 显示举报的底部弹框
     */
    private void showBottomReportDialog() {
        // Builds a bottom sheet whose width is the screen width minus 16dp, with an 8dp bottom
        // margin. For example, on a 1080 px screen at density 3, it is 1080 − 48 = 1032 px wide.
        // setContentView must come first, since the inflated view has no layout params to cast
        // before it is attached.
        final Dialog bottomDialog = new Dialog(mActivity, R.style.ShareReportDialog);
        View dialogContentView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_dialog_report, null);
        dialogContentView.findViewById(R.id.tv_dialog_more_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                reportNews();
            }
        });
        dialogContentView.findViewById(R.id.tv_dialog_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(dialogContentView);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogContentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(mActivity, 16);
        layoutParams.bottomMargin = DensityUtil.dp2px(mActivity, 8);
        dialogContentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.ShareReportDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public void showReportingDialog() {
        // Not cancelable, so the back key cannot dismiss the dialog while the report request is
        // running.
        mWaitDialog = new WaitDialog(mActivity);
        mWaitDialog.show();
        mWaitDialog.setCancelable(false);
        mWaitDialog.setWaitText("正在举报...");
    }

    @Override
    public void dismissReportingDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    private void reportNews() {
        // The more button that leads here is made visible only in showNewsDetail and hidden again
        // together with the reset of mNews at page start.
        mPresenter.reportNews(mNews.getNewsId());
    }


    @Override
    public void onResume() {
        super.onResume();
        toggleWebViewState(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        toggleWebViewState(true);
    }

    /**
     * Looks up WebView.onPause or onResume by name and invokes it on mVewv, following the
     * fragment's own pause and resume; any failure is only printed.
     */
    private void toggleWebViewState(boolean pause) {
        try {
            Class.forName("android.webkit.WebView").getMethod(pause ? "onPause" : "onResume").invoke(mVewv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏新闻详情
     */
    public void collectNews(boolean isLogin) {
        // 收藏
        if (mNews != null) {
            mPresenter.collectNews(isLogin, mNews.getNewsId());
        }
    }

    @Override
    public void showCollectResult(boolean success, String tip) {
        // The local collect flag changes only on success, but the tip is shown in every case.
        if (success && mNews != null) {
            mNews.setCollect(true);
        }
        ToastUtil.show(tip);
    }

    /**
     * Called by the host activity. After a load error it finishes at once. Otherwise it steps back
     * in history and, if the no-page overlay is showing, hides it 500 ms later.
     */
    public void onBackPressed() {
        if (isLoadError) {
            mActivity.finish();
        } else {
            if (mVewv != null && mVewv.canGoBack()) {
                if (mLlNoPage.getVisibility() != View.GONE) {
                    mVewv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlNoPage.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                mVewv.goBack();
            } else {
                mActivity.finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        // The WebView's children are removed and the WebView destroyed before the superclass
        // teardown runs.
        mVewv.removeAllViews();
        mVewv.destroy();
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusCome(Event event) {
        // A text-size change applies the new zoom without reloading. Login or logout reloads the
        // current page.
        if (event.getEventCode() == C.EventCode.READ_TEXT_SIZE_CHANGE) {
            int textSize = TanziConfig.getInstance().textSize;
            setTextSize(textSize);
        } else if (event.getEventCode() == C.EventCode.LOGIN
                || event.getEventCode() == C.EventCode.LOGOUT) {
            mVewv.reload();
        }
    }

    /**
     * 内置网页浏览器
     */
    class TanziWebViewClient extends WebViewClient {
        /**
         * The progress bar is shown again at each page start; TanziWebChromeClient hides it once
         * progress passes 80.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mPb.setVisibility(View.VISIBLE);
            processPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            processPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Host lookup and timeout errors show the full failure view with retry. Unsupported
            // schemes are ignored. Every other code shows the no-page overlay, which the back
            // handling later hides.
            isLoadError = true;

            switch (errorCode) {
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_TIMEOUT:
                    mLv.showLoadFailure();
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    break;
                default:
                    mLlNoPage.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return processOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Re-evaluated on each resource load, so the close button appears as soon as there is
            // history to go back through.
            if (mTvClose != null) {
                if (mVewv != null && mVewv.canGoBack()) {
                    mTvClose.setVisibility(View.VISIBLE);
                } else {
                    mTvClose.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 带加载进度条的自定义WebChromeClient
     */
    class TanziWebChromeClient extends VideoEnabledWebChromeClient {

        public TanziWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
            super(activityNonVideoView, activityVideoView, loadingView, webView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (mPb != null) {
                mPb.setProgress(newProgress);
                // Hides the bar once progress passes 80. For example, 85 hides it while 80 keeps
                // it visible.
                if (newProgress > 80) {
                    mPb.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * JS交互接口
     */
    private class JSObject {
        /**
         * Called from page script, on a thread other than the UI thread.
         */
        @JavascriptInterface
        public boolean isAutoLoad() {
            // Tells the page whether the device is currently on Wi‑Fi.
            boolean networkState = NetworkUtil.isWifiConnectivity(TanziApp.getInstance());
            LogUtil.i("Js调用Native获取网络状态：" + networkState);
            return networkState;
        }

        @JavascriptInterface
        public void readOver() {
            // Records a read-over analytics event when the page reports the article as read
            // through.
            MobclickAgent.onEvent(mActivity, "EventID_ReadOver");

            MiStatInterface.recordCountEvent("Event_Read", "EventID_ReadOver");

            LogUtil.i("文章阅读完成...");
        }


        @JavascriptInterface
        public void imageList(String imageUrls) {
            LogUtil.i("图片地址列表：" + JsonUtil.formatJson(imageUrls));
            try {
                JSONArray jsonArray = new JSONArray(imageUrls);
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String url = jsonArray.getString(i);
                    urls.add(url);
                }
                imageUrlList = urls;
                ImageActivity.startedBy(mActivity, clickImageUrl, urls);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("图片地址列表json解析错误", e);
            }
        }
    }

    @Override
    public boolean isActive() {
        // True while the fragment is attached to an activity.
        return isAdded();
    }
}
