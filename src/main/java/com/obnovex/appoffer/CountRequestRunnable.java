/*
 * Sends one count request to a prebuilt URL through NetworkHelper.requestCharge, so the caller can
 * run it on a new thread; the result is discarded.
 */
package com.obnovex.appoffer;

final class CountRequestRunnable implements Runnable {
    
    final OfferWebViewClient owner;
    
    private final String url;
    
    CountRequestRunnable(OfferWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        String countUrl = this.url;
        NetworkHelper.requestCharge(countUrl);
    }
}
