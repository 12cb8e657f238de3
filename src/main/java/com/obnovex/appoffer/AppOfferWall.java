/*
 * Starts the offer wall for the host app. The constructor fills the static settings in
 * OfferJsonBuilder, OfferConfig and OfferUtils that the wall's downloads and requests read later,
 * so it has to run before showOffers. close() drops the static views and handlers.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * The offer wall's entry: made by the host activity for its user, opens the wall, released with
 * close().
 */
public class AppOfferWall {

	public AppOfferWall(Activity activity, String userId) {
		// The encoding key is set before the device JSON is built.
		OfferJsonBuilder.key = AdwoKey.getInstance(activity);
		OfferConfig.userId = userId;
		OfferJsonBuilder.buildDeviceJson(activity, null);
		OfferUtils.baseDir = activity.getFilesDir().getAbsolutePath() + "/";
		// getExternalFilesDir returns null when shared storage is not available, and the
		// constructor then throws a NullPointerException.
		OfferUtils.downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
		OfferConfig.downloadDirectory = OfferUtils.downloadDir;
		OfferUtils.pid = OfferConfig.readSetting(activity, "adwoPID");
		OfferUtils.mac = OfferConfig.macHex;
		OfferUtils.deviceId = OfferConfig.deviceId;
		OfferUtils.appId = activity.getPackageName();
		OfferUtils.simOperator = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}

	public void showOffers(Activity activity) {
		Intent intent = new Intent(activity, AppOfferActivity.class);
		// Mode 1 is what AppOfferActivity reads from this extra.
		intent.putExtra("mode", 1);
		activity.startActivity(intent);
	}

	/** Lets go of the wall's screens and handlers. */
	public void close() {
		// With these references cleared, the activity and its web views can be collected, and
		// downloads that finish later skip their wall messages because OfferUtils checks the
		// handlers for null.
		AppOfferActivity.handler = null;
		AppOfferActivity.webView = null;
		MessageHub.handler = null;
		MessageHub.webView = null;
		MessageHub.instance = null;
	}
}
