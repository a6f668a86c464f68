/*
 * Shows a web page with a title bar. The "url" and "title" extras choose the page and the title,
 * falling back to a bundled asset page and a fixed title. The WebView is built in code and placed
 * in a FrameLayout, and its two clients drive a progress bar. Back first walks the page history
 * before it closes the screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.pelrolio.tanzi.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
	@BindView(R.id.fl_agreement)
	FrameLayout mFlAgreement;
	@BindView(R.id.pb_agreement)
	ProgressBar mProgressBar;
	@BindView(R.id.tv_white_title_bar_title)
	TextView mTvTitle;

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		// Either extra may be absent; each null value is replaced with a default below.
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		if (title == null) {
			title = "用户协议";
		}

		if (url == null) {
			url = "file:///android_asset/userProtocol.html";
		}

		mTvTitle.setText(title);

		// The WebView is created in code rather than taken from the layout, so onDestroy also
		// removes it from mFlAgreement.
		mWebView = new WebView(this);
		mFlAgreement.addView(mWebView);

		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setWebViewClient(mWebViewClient);

		// Removes these three named JavaScript interfaces so they are not exposed to page scripts.
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.removeJavascriptInterface("accessibilityTraversal");
		mWebView.removeJavascriptInterface("accessibility");

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// setMixedContentMode exists only from API 21, hence the version check. A secure page
		// loads nothing over plain HTTP.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings
					.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDisplayZoomControls(false);

		// Loads only after every setting is applied, so the first page already uses them.
		mWebView.loadUrl(url);
	}

	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shown at the start of each page, including pages reached by links; the chrome client
			// hides it again.
			mProgressBar.setVisibility(View.VISIBLE);
		}
	};

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (mProgressBar != null) {
				mProgressBar.setProgress(newProgress);
				// The bar hides once progress passes 80. For example, it hides at 81 of 100,
				// before the page has fully finished.
				if (newProgress > 80) {
					mProgressBar.setVisibility(View.GONE);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// The WebView is destroyed and detached from its container before the activity's own
		// teardown runs.
		mWebView.removeAllViews();
		mWebView.destroy();
		mFlAgreement.removeAllViews();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history. After following two links, two presses return to the first
		// page and a third closes the screen.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return;
		}
		super.onBackPressed();
	}

	@OnClick(R.id.iv_white_title_bar_back)
	public void onViewClicked() {
		// The title bar's back button closes the screen at once and skips the page history.
		finish();
	}
}
