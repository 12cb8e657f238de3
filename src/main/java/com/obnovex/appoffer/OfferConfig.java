/*
 * Holds the offer wall's settings: the server root, the user and device fields filled at start,
 * and readSetting, which reads values from the manifest.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

final class OfferConfig {

	static final String server = "http://engine.service.example/";

	static String userId;
	static String publisherId;
	static String macAddress;
	static String macHex;
	static String deviceId;
	static String androidId;
	static int netType;
	static String networkOperator;
	static String[] keywords = new String[0];
	static int stateParam;
	static String downloadDirectory;

	/**
	 * The SDK's settings are the app's manifest meta-data; null when a key is not set.
	 */
	static String readSetting(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// metaData is null when the app declares no meta-data at all.
			Object value = data == null ? null : data.get(key);
			// Values of any type become strings, so an integer entry 123 reads as "123".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
