/*
 * Routes link clicks on the rank screen back into the same WebView, and keeps a reference to the
 * owning activity.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AllRankWebViewClient extends WebViewClient {
    final AllRankActivity activity;

    AllRankWebViewClient(AllRankActivity allrankactivity) {
        activity = allrankactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
