/*
 * Starts one app download by handing the stored offer fields to OfferUtils.downloadApp, with 0 and
 * -1 in two fixed argument slots. The ad id comes from the tenth element of args only when
 * argCount reports at least ten entries. Otherwise null is passed, so a shorter args array is
 * never indexed.
 */
package com.obnovex.appoffer;

import android.content.Context;

final class AppDownloadRunnable implements Runnable {
    
    private final Context context;
    private final String url;
    private final String title;
    private final String category;
    private final String packageName;
    private final int price;
    private final boolean needInstall;
    private final String fileName;
    private final int offerId;
    private final String[] args;
    private final int argCount;

    /**
     * Values are stored as given. Later, argCount rather than args.length decides whether args[9]
     * is read, so the caller has to keep the two consistent.
     */
    AppDownloadRunnable(int argCount, String[] args, Context context, String title, String packageName, String url, String category, int price, String fileName, boolean needInstall, int offerId) {
        this.argCount = argCount;
        this.args = args;
        this.context = context;
        this.title = title;
        this.packageName = packageName;
        this.url = url;
        this.category = category;
        this.price = price;
        this.fileName = fileName;
        this.needInstall = needInstall;
        this.offerId = offerId;
    }

    @Override
    public final void run() {
        int count = this.argCount;
        int minCount = 10;
        // With argCount 10, index 9 is the last slot read. With 9 or fewer, the else branch runs
        // and passes null as the ad id, while every other argument stays the same.
        if (count >= minCount) {
            String adId = this.args[9];
            Context ctx = this.context;
            String appTitle = this.title;
            String appPackage = this.packageName;
            String appUrl = this.url;
            String appCategory = this.category;
            int appPrice = this.price;
            String appFile = this.fileName;
            boolean install = this.needInstall;
            int id = this.offerId;
            OfferUtils.downloadApp(ctx, appTitle, appPackage, appUrl, appCategory, appPrice, appFile, install, 0, id, -1, adId);
        } else {
            Context ctx = this.context;
            String appTitle = this.title;
            String appPackage = this.packageName;
            String appUrl = this.url;
            String appCategory = this.category;
            int appPrice = this.price;
            String appFile = this.fileName;
            boolean install = this.needInstall;
            int id = this.offerId;
            String adId = null;
            OfferUtils.downloadApp(ctx, appTitle, appPackage, appUrl, appCategory, appPrice, appFile, install, 0, id, -1, (String)adId);
        }
    }
}
