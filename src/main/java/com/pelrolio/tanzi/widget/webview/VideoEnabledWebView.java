/*
 * Makes every load entry point (loadData, loadDataWithBaseURL and both loadUrl forms) register
 * VideoInterface under the name _VideoEnabledWebView before the content loads. Registration
 * happens on the first load only. Setting any chrome client turns JavaScript on, and a
 * VideoEnabledWebChromeClient is also kept in videoClient.
 */
package com.pelrolio.tanzi.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

/**
 * A WebView that registers a JavaScript interface before loading content and keeps
 * a reference to a VideoEnabledWebChromeClient when one is set.
 */
public class VideoEnabledWebView extends WebView
{
	private VideoEnabledWebChromeClient videoClient;
	
	
	
	/**
	 * Turns true on the first load and is never reset, so at most one registration happens per
	 * view.
	 */
	private boolean interfaceAdded = false;
	
	
	// Adds the "_VideoEnabledWebView" JavaScript interface only once.
	private void ensureJavascriptInterface()
	{
		if (!interfaceAdded)
		{
			interfaceAdded = true;
			addJavascriptInterface(new VideoInterface(), "_VideoEnabledWebView");
		}
	}
	
	@Override
	public void loadData(String data, String mimeType, String encoding)
	{
		// Registration comes before the load so that the page's scripts can see the object.
		ensureJavascriptInterface();

		super.loadData(data, mimeType, encoding);
	}
	
	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
	{
		ensureJavascriptInterface();
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}
	
	@Override
	public void loadUrl(String url)
	{
		ensureJavascriptInterface();
		super.loadUrl(url);
	}
	
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders)
	{
		ensureJavascriptInterface();
		super.loadUrl(url, additionalHttpHeaders);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void setWebChromeClient(WebChromeClient client)
	{
		// JavaScript is enabled on every call, whatever client is passed, including null.
		getSettings().setJavaScriptEnabled(true);
		
		// Other client types and null are still handed to the WebView but leave videoClient as it
		// was.
		if (client instanceof VideoEnabledWebChromeClient)
		{
			this.videoClient = (VideoEnabledWebChromeClient) client;
		}
		
		super.setWebChromeClient(client);
	}
	
	
	
	
	public VideoEnabledWebView(Context context)
	{
		super(context);
	}
	
	public VideoEnabledWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	
	
	// Object exposed to page scripts as "_VideoEnabledWebView".
	public class VideoInterface {


	}
	
}
