/*
 * Loads every link opened inside the done-task page into the same WebView and returns false, so
 * the WebView handles the navigation itself.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DoneTaskWebViewClient extends WebViewClient {
    final DoneTaskActivity activity;

    DoneTaskWebViewClient(DoneTaskActivity donetaskactivity) {
        activity = donetaskactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
