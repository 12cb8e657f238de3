/*
 * Recomputes every offer's state from disk and stored flags, then pushes it to the page through
 * StateHandler. For each OfferItem, downloaded becomes whether the file named by the last path
 * segment of its url exists in OfferUtils.downloadDir. Downloaded items get code 2, 3, 7 or 5
 * depending on launchable, installed and the saved state. Items that are not downloaded but are
 * installed get 7, and all others send nothing.
 */
package com.obnovex.appoffer;

import android.os.Message;

final class StateRefreshRunnable implements Runnable {
    
    final AppOfferActivity activity;

    StateRefreshRunnable(AppOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // AppOfferActivity.handler must be non-null once any offer turns out downloaded or
        // installed.
        if (AppOfferActivity.offers != null && AppOfferActivity.offers.size() > 0) {
            int size = AppOfferActivity.offers.size();

            for (int index = 0; index < size; ++index) {
                OfferItem item = (OfferItem) AppOfferActivity.offers.get(index);
                String itemUrl = item.url;
                String fileName = itemUrl.substring(itemUrl.lastIndexOf("/") + 1);
                String downloadDir = OfferUtils.downloadDir;
                boolean exists = OfferUtils.fileExists(fileName, downloadDir);
                // This overwrites any downloaded flag that StateHandler code 2 set earlier.
                item.downloaded = exists;
                if (item.downloaded) {
                    Message stateMessage = AppOfferActivity.handler.obtainMessage();
                    int position = index;
                    stateMessage.arg1 = position;
                    // Not launchable gives 2, and launchable but not installed gives 3. Launchable
                    // and installed gives 7 when the stored state for the package is "installed"
                    // (as InstallTask saves it), else 5.
                    if (!item.launchable) {
                        stateMessage.what = 2;
                    } else if (!item.installed) {
                        stateMessage.what = 3;
                    } else {
                        AppOfferActivity ctx = this.activity;
                        String packageName = item.packageName;
                        String state = OfferUtils.getState(ctx, packageName);
                        if (state != null && "installed".equals(state)) {
                            stateMessage.what = 7;
                        } else {
                            stateMessage.what = 5;
                        }
                    }

                    StateHandler stateHandler = AppOfferActivity.handler;
                    // Direct calls apply the states in list order, all before run returns.
                    stateHandler.handleMessage(stateMessage);
                } else if (item.installed) {
                    Message installedMessage = AppOfferActivity.handler.obtainMessage();
                    int position = index;
                    installedMessage.arg1 = position;
                    installedMessage.what = 7;
                    StateHandler installedHandler = AppOfferActivity.handler;
                    installedHandler.handleMessage(installedMessage);
                }
            }

        }
    }
}
