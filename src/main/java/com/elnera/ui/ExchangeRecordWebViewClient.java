/*
 * Loads every link opened inside the exchange record page into the same WebView and returns false,
 * so the WebView handles the navigation itself.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ExchangeRecordWebViewClient extends WebViewClient {
    final ExchangeRecordActivity activity;

    ExchangeRecordWebViewClient(ExchangeRecordActivity exchangerecordactivity) {
        activity = exchangerecordactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
