package com.obnovex.appoffer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was added: if it is one of the wall's offers, the ad server is told and the offer is
 * marked installed.
 */
public final class ZkmmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppOfferActivity.offers == null || intent.getData() == null) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		for (int i = 0; i < AppOfferActivity.offers.size(); i++) {
			OfferItem item = AppOfferActivity.offers.get(i);
			if (packageName.equals(item.packageName)) {
				String url = OfferConfig.server + "offercharge.action?offerId=" + item.offerId + "&adId="
						+ item.adId + "&uid=" + OfferConfig.userId;
				new InstallTask(this, url, packageName, context, i).execute();
				new Thread(new LaunchAppRunnable(this, context, url, packageName, i)).start();
				return;
			}
		}
	}
}
