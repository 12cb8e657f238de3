/*
 * Refreshes the activity's points display after a page finishes loading. It skips any URL
 * containing AndroidFeedback.html, a test that also matches the generated newAndroidFeedback.html
 * copy.
 */
package com.obnovex.appoffer;

final class PageFinishedRunnable implements Runnable {

    final OfferWebViewClient owner;
    
    private final String url;
    
    PageFinishedRunnable(OfferWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        if(!this.url.contains("AndroidFeedback.html")) {
           AppOfferActivity.refreshPoints(this.owner.activity);
        }

    }
}
