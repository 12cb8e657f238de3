/*
 * Opens an image URL in an image viewer, using the activity of the web view client that created it
 * as the context.
 */
package com.obnovex.appoffer;

final class OpenImageRunnable implements Runnable {
    
    final OfferWebViewClient owner;
    
    private final String url;

    OpenImageRunnable(OfferWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        String imageUrl = this.url;
        AppOfferActivity activity = this.owner.activity;
        OfferUtils.openImage(imageUrl, activity);
    }
}
