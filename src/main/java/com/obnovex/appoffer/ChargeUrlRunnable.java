/*
 * Downloads a URL that the web view client intercepted (an .apk link) through
 * OfferUtils.downloadApp, on whatever thread runs it, with fixed name, package and category texts
 * and zero numeric values.
 */
package com.obnovex.appoffer;

import android.content.Context;

final class ChargeUrlRunnable implements Runnable {
    
    final OfferWebViewClient owner;
    
    private final String url;

    ChargeUrlRunnable(OfferWebViewClient activity, String url) {
        this.owner = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        Context context = this.owner.activity;
        String downloadUrl = this.url;
        OfferUtils.
                downloadApp(context, "name", downloadUrl, "pck", "charge_url", 0, "0", false, 0, 0, -1, (String)null);
    }
}
