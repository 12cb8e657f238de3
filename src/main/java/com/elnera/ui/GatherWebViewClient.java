/*
 * Loads every link opened inside the gather page into the same WebView and returns false, so the
 * WebView handles the navigation itself.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GatherWebViewClient extends WebViewClient {
    final GatherActivity activity;

    GatherWebViewClient(GatherActivity gatheractivity) {
        activity = gatheractivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
