/*
 * Keeps link clicks inside the given WebView by loading each requested url into it and returning
 * false; the stored activity is not read here.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WeekRankWebViewClient extends WebViewClient {
    final WeekRankActivity activity;

    WeekRankWebViewClient(WeekRankActivity weekrankactivity) {
        activity = weekrankactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
