/*
 * Loads every link opened inside the exchange notice page into the same WebView and returns false,
 * so the WebView handles the navigation itself.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ExchangeNoticeWebViewClient extends WebViewClient {
    final ExchangeNoticeActivity activity;

    ExchangeNoticeWebViewClient(ExchangeNoticeActivity exchangenoticeactivity) {
        activity = exchangenoticeactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
