package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView: each requested url is loaded into the same view, and
 * returning true stops the platform from handling it elsewhere.
 */
final class SpreadWebViewClient extends WebViewClient {
	final SpreadActivity activity;
	
	SpreadWebViewClient(SpreadActivity a) {
		activity = a;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
