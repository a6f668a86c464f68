/*
 * Shows one news topic page in a WebView that is built in code and loaded from the News passed in
 * the launching Intent, with a title bar whose back button closes the screen and whose more button
 * opens a bottom dialog to share or report. Links tapped inside the page never load in this
 * WebView; each one starts DetailActivity instead. A progress bar appears when a page starts and
 * is hidden once loading passes 80. Reporting shows a blocking wait dialog, sends the news id on
 * an IO thread, and handles the reply on the main thread. onDestroy detaches and destroys the
 * WebView.
 */
package com.pelrolio.tanzi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialTopicActivity extends ShareActivity {
    /**
     * Key that startedBy writes the News under and init reads it back from; both sides must use
     * this same key.
     */
    private static final String NEWS_TOPIC = "newsTopic";

    /**
     * Holds the WebView that init creates; onDestroy removes the WebView from here.
     */
    @BindView(R.id.fl_special_topic_container) FrameLayout mFlContainer;
    @BindView(R.id.pb_special_topic) ProgressBar mPb;
    @BindView(R.id.tv_white_title_bar_title) TextView mTvName;
    @BindView(R.id.tv_white_title_bar_more) ImageView mIvMore;

    private WebView mWebView;
    private News mNews;
    private WaitDialog mWaitDialog;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown again at every page start, and the chrome client hides it once
            // progress passes 80.
            mPb.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating, so the topic page stays loaded and
            // each link opens in DetailActivity.
            DetailActivity.startedBy(SpecialTopicActivity.this, url);
            return true;
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The binding's unbind sets mPb to null, so this check skips progress callbacks that
            // arrive after the fields are cleared.
            if (mPb != null) {
                mPb.setProgress(newProgress);
                // Strictly greater: at 80 the bar stays visible, at 81 it is hidden, and it is not
                // shown again until the next page start.
                if (newProgress > 80) {
                    mPb.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The News travels as a Serializable extra, so every field init and shareTopic read must
     * survive serialization.
     */
    public static void startedBy(Context context, News news) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWS_TOPIC, news);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Assumes the Intent came from startedBy: with no extras getExtras returns null, and a
        // missing News makes the next line throw.
        mNews = (News) getIntent().getExtras().getSerializable(NEWS_TOPIC);
        // Decodes first, then re-encodes spaces only; for example "a%20b c" decodes to "a b c" and
        // becomes "a%20b%20c".
        String url = Uri.decode(mNews.getContentUrl()).replaceAll(" ", "%20");
        String name = mNews.getNewsTitle();
        // Built with the activity as context and added by hand, which is why onDestroy removes and
        // destroys it explicitly.
        mWebView = new WebView(this);
        mFlContainer.addView(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        // Remove the interfaces the system exposes to page scripts
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A secure page loads nothing over plain HTTP. This setting exists only from Lollipop,
            // hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);

        mTvName.setText(name);
        // The more button is hidden by default in the shared title bar layout only as far as this
        // call shows; a click reaches onClick and opens the bottom dialog.
        mIvMore.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        LogUtil.i("加载专题：" + url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is made in code, so it is taken out of its container and destroyed here,
        // which stops its scripts, timers and media.
        mFlContainer.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Both ids are wired by the binding class through debouncing listeners that call this method.
     */
    @OnClick({ R.id.iv_white_title_bar_back, R.id.tv_white_title_bar_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_white_title_bar_back:
                finish();
                break;
            case R.id.tv_white_title_bar_more:
                showBottomDialog();
                break;
        }
    }

    /**
     * Writes the advert image into the image URL and the text lead into the subtitle on mNews
     * itself before the share fragment gets it, so these changes remain on the object afterwards.
     */
    private void shareTopic() {
        if (mNews != null) {
            mNews.setImageUrl(mNews.getNewsAdvImage());
            mNews.setNewsSubTitle(mNews.getNewsTextLead());

            addShareFragment(R.id.fl_special_topic_share_container, mNews, C.ShareType.ARTICLE, null);
        }
    }

    /**
     * The wait dialog must be shown before the request starts; onNext and onError both dismiss it,
     * an error shows no message, and onCompleted does nothing.
     */
    private void reportTopic() {
        showReportingDialog();
        RetrofitManager.getInstance().getApiService()
                .reportNews(mNews.getNewsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissReportingDialog();
                    }

                    @Override
                    public void onNext(BaseData<Object> data) {
                        dismissReportingDialog();
                        // A result code of 0 counts as success and shows the server's message; any
                        // other code, or no data, shows a fixed failure text.
                        if (data != null && data.getResultCode() == 0) {
                            ToastUtil.show(data.getResultMsg());
                        } else {
                            ToastUtil.show("举报文章失败！");
                        }
                    }
                });
    }

    /**
     * Each call makes a new WaitDialog and overwrites the reference, so dismissReportingDialog
     * reaches only the latest one; it cannot be cancelled while the report runs.
     */
    public void showReportingDialog() {
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
        mWaitDialog.setCancelable(false);
        mWaitDialog.setWaitText("正在举报...");
    }

    public void dismissReportingDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Every option dismisses the dialog before it acts, so the share fragment or the wait dialog
     * never opens over it.
     */
    private void showBottomDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.ShareReportDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_report, null);
        contentView.findViewById(R.id.tv_dialog_more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                shareTopic();
            }
        });
        contentView.findViewById(R.id.tv_dialog_more_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                reportTopic();
            }
        });
        contentView.findViewById(R.id.tv_dialog_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);

        // Read after setContentView, which gives the content view its layout params; the cast
        // assumes they are margin params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Leaves a 16dp gap across the screen; if dp2px gives 48 pixels for 16dp, a
        // 1080-pixel-wide screen yields a 1032-pixel dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(layoutParams);

        // Bottom gravity, together with the 8dp bottom margin, makes the dialog sit just above the
        // screen's lower edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.ShareReportDialog_Animation);
        bottomDialog.show();
    }

}
