/*
 * Handles navigation by loading the requested URL into the same WebView and returning false.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TaskDetailWebViewClient extends WebViewClient {

	final TaskDetailActivity activity;

	TaskDetailWebViewClient(TaskDetailActivity taskdetailactivity) {
		super();
		activity = taskdetailactivity;
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return false;
	}
}
