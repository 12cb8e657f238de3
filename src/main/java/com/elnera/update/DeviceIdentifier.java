/*
 * Static helpers for device identity, app version, point formatting and opening web pages.
 * getDeviceId prefers the telephony device id and otherwise falls back to a random id kept in
 * shared preferences, so the fallback stays the same across calls once written.
 */
package com.elnera.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.elnera.ui.WebActivity;

import java.util.UUID;

public final class DeviceIdentifier {
	public static String getDeviceId(Context context) {
		String id = null;
		// Any failure reading the telephony id is swallowed and handled like an empty id.
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		if (id != null && !id.equals(""))
			return id;
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		id = prefs.getString("deviceId", null);
		// Generated only once: a 32-character hex UUID without dashes, saved with commit so the
		// next call reads it back.
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			return "0";
		}
	}

	public static String getMember(Context context) {
		return getVersionCode(context);
	}

	public static String getChannelId(Context context) {
		return "1";
	}

	/**
	 * Below 10000 points the value is shown as is; otherwise as units of 10000 with two truncated
	 * decimals, e.g. 123456 gives "12.34万" and 120500 gives "12.05万". A non-numeric string throws
	 * NumberFormatException.
	 */
	public static String formatBalance(String points) {
		long p = Long.parseLong(points);
		if (p < 10000)
			return String.valueOf(p);
		long cents = p % 10000 / 100;
		return p / 10000 + (cents < 10 ? ".0" : ".") + cents + "万";
	}

	public static String formatScore(String points) {
		return formatBalance(points);
	}

	public static String getExchangeAmount(String points) {
		return String.valueOf(Long.parseLong(points) / 10000);
	}

	public static void openWebPage(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	public static void openUrl(Activity activity, String title, String url) {
		openWebPage(activity, title, url);
	}
}
