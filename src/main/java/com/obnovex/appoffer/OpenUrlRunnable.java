package com.obnovex.appoffer;

final class OpenUrlRunnable implements Runnable {
    
    final OfferWebViewClient owner;
    
    private final String url;

    OpenUrlRunnable(OfferWebViewClient activity, String url) {
        this.owner = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        String imageUrl = this.url;
        AppOfferActivity activity = this.owner.activity;
        OfferUtils.openImage(imageUrl, activity);
    }
}
