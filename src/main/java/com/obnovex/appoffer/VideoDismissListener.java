/*
 * On dialog dismissal, runs the owner's onHideCustomView, then tells the web view through the
 * callback saved in onShowCustomView that the custom view is gone. onShowCustomView sets that
 * callback before attaching this listener.
 */
package com.obnovex.appoffer;

import android.content.DialogInterface;

final class VideoDismissListener implements DialogInterface.OnDismissListener {
    
    final VideoChromeClient owner;

    VideoDismissListener(VideoChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.onHideCustomView();
        android.webkit.WebChromeClient.CustomViewCallback customCallback = this.owner.callback;
        customCallback.onCustomViewHidden();
    }
}
