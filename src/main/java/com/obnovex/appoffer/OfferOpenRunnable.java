/*
 * Starts downloading an offer picked on the wall page. OfferWebViewClient builds it for an
 * adwoOpenURL command in mode 0 and runs it on a new thread. It forwards the offer's fields and
 * list index to OfferUtils.downloadApp with autoInstall false and source 3, using the URL from the
 * command rather than the offer's own url.
 */
package com.obnovex.appoffer;

final class OfferOpenRunnable implements Runnable {
    
    final OfferWebViewClient owner;
    
    private final String name;
    private final String url;
    private final String packageName;
    private final String category;
    private final int type;
    private final String fileName;
    private final int offerId;
    private final int index;
    private final String adId;

    OfferOpenRunnable(OfferWebViewClient owner, String name, String url, String packageName, String category, int type, String fileName, int offerId, int index, String adId) {
        this.owner = owner;
        this.name = name;
        this.url = url;
        this.packageName = packageName;
        this.category = category;
        this.type = type;
        this.fileName = fileName;
        this.offerId = offerId;
        this.index = index;
        this.adId = adId;
    }

    @Override
    public final void run() {
        AppOfferActivity activity = this.owner.activity;
        String offerName = this.name;
        String offerUrl = this.url;
        String offerPackage = this.packageName;
        String offerCategory = this.category;
        int offerType = this.type;
        String offerFile = this.fileName;
        boolean autoInstall = false;
        // AppDownloadRunnable passes 0 and -1 in these two slots; this runnable passes 3 and the
        // offer's real list index.
        int source = 3;
        int id = this.offerId;
        int position = this.index;
        String offerAdId = this.adId;
        OfferUtils.downloadApp(activity, offerName, offerUrl, offerPackage, offerCategory, offerType, offerFile, autoInstall, source, id, position, offerAdId);
    }
}
