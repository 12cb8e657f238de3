/*
 * Loads each URL the WebView would navigate to into that same view and returns true, so the
 * WebView itself does not also load it.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebActivityViewClient extends WebViewClient {

	final WebActivity activity;

	WebActivityViewClient(WebActivity webactivity) {
		super();
		activity = webactivity;
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return true;
	}
}
