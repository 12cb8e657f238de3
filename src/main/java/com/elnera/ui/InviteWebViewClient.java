/*
 * Keeps navigation inside the invite screen's WebView by loading each clicked URL into it and
 * reporting the load as handled.
 */
package com.elnera.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InviteWebViewClient extends WebViewClient {
    final InviteActivity activity;

    InviteWebViewClient(InviteActivity invitejsinterface) {
        activity = invitejsinterface;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
