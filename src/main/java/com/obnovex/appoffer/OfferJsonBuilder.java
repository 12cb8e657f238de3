/*
 * Builds the two JSON strings the SDK sends: a device and app registration payload and a points
 * payload. buildPayload lazily fills shared OfferConfig fields (user id, publisher id, device ids)
 * and the shared key, running buildDeviceJson when device fields are missing. It then encodes the
 * user id and point total with that key. buildDeviceJson writes package, network, telephony and
 * Wi-Fi state into OfferConfig as a side effect before assembling its JSON. Both return null for a
 * null context.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfferJsonBuilder {

	/**
	 * Shared encoder created on first use by buildPayload; buildDeviceJson uses it without
	 * creating it, so it must already be set.
	 */
	protected static AdwoKey key = null;

	/**
	 * 构建积分数据包
	 */
	protected static String buildPayload(Context context) {
		// Returns the points JSON, or null for a null context or a JSON failure.
		int points = 0;
		String encodedUserId = null;
		if (context == null) {
			return null;
		}
		if (OfferConfig.userId == null) {
			// 如果还没有userid，从本地配置文件中读取
			OfferConfig.userId = OfferConfig.readSetting(context, "userID");
		}
		// buildDeviceJson encodes with the key, so the key is made first.
		if (OfferJsonBuilder.key == null) {
			OfferJsonBuilder.key = AdwoKey.getInstance(context);
		}
		// If any of the three device fields is still null, buildDeviceJson runs only for its side
		// effects on OfferConfig; its returned JSON is discarded.
		if (OfferConfig.publisherId == null || OfferConfig.macAddress == null || OfferConfig.deviceId == null) {
			// 重新生成本地缓存设备信息
			buildDeviceJson(context, null);
		}
		JSONObject json = new JSONObject();

		// The stored user id is a hex string, e.g. "ff" parses to 255; a null or non-hex id throws
		// here, outside the try, so the exception reaches the caller.
		long userIdValue = Long.parseLong(OfferConfig.userId, 16);
		encodedUserId = OfferJsonBuilder.key.encode(userIdValue);
		// 获取当前积分
		PointStore.getInstance(context);
		points = PointStore.getTotalPoints();
		try {
			json.put("public_id", OfferConfig.publisherId);
			// The imei field carries the Wi-Fi MAC address and idfa carries the telephony device
			// id, as filled in by buildDeviceJson.
			json.put("imei", OfferConfig.macAddress);
			json.put("idfa", OfferConfig.deviceId);
			json.put("openid", OfferConfig.androidId);
			json.put("sdk_version", 32);
			json.put("userID0", OfferConfig.userId);
			json.put("userID1", encodedUserId);
			json.put("current_point", OfferJsonBuilder.key.encode(points));
			json.put("consumption_detail", new JSONArray());
			return json.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 构建设备信息数据包
	 */
	protected static String buildDeviceJson(Context context, String pid) {
		// Returns the device JSON, or null for a null context, a missing Wi-Fi MAC or any
		// exception; a null pid falls back to the stored publisher id setting.
		PackageInfo packInfo = null;
		if (context == null) {
			Log.e("Zkmm Offer SDK 2.1", "Context is null.");
			return null;
		}

		if (pid == null) {
			// 如果没有pid，先从配置文件获取
			pid = OfferConfig.readSetting(context, "adwoPID");
		}

		JSONObject json = new JSONObject();
		JSONObject device = new JSONObject();
		try {

			packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			int version = packInfo.versionCode;
			String bundleId = packInfo.packageName;

			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();

			// netType keeps its previous value when there is no active network; otherwise it is 1
			// for Wi-Fi and 0 for any other type.
			if (info != null) {
				if ("wifi".equalsIgnoreCase(info.getTypeName().toLowerCase())) {
					OfferConfig.netType = 1;
				} else {
					OfferConfig.netType = 0;
				}
			}

			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			OfferConfig.deviceId = phoneMgr.getDeviceId();
			OfferConfig.androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			// 0 is PackageManager.PERMISSION_GRANTED; without the Wi-Fi state permission macHex
			// keeps its earlier value, and if that is null the method returns null below.
			if (context
					.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (null != wifiInfo) {
					OfferConfig.macHex = wifiInfo.getMacAddress();
					if (null != OfferConfig.macHex) {
						OfferConfig.macAddress = OfferConfig.macHex;
						// macAddress keeps the colon-separated form, while macHex drops the colons
						// so six two-digit groups become a 12-digit hex string for parsing.
						OfferConfig.macHex = OfferConfig.macHex.replace(":", "");
					}
				}
			}
			OfferConfig.networkOperator = phoneMgr.getNetworkOperator();
			String m_language = context.getResources().getConfiguration().locale
					.getLanguage();

			// A missing device id is replaced by sixteen zeros, so idfa is never sent as null.
			if (null == OfferConfig.deviceId) {
				OfferConfig.deviceId = "0000000000000000";
			}

			// 获得系统当前时间
			long now = System.currentTimeMillis();

			if (null == OfferConfig.macHex) {
				Log.e("Zkmm Offer SDK 2.1", "Mac is null.");
				return null;
			}
			// mac 数值加当前时间，编码后作为设备标识
			long macPlusTime = Long.parseLong(OfferConfig.macHex, 16) + now;
			// key is not created here; if buildPayload has not set it yet, this throws and the
			// catch returns null.
			String encodedDeviceId = key.encode(macPlusTime);

			OfferConfig.publisherId = pid;
			json.put("public_id", pid);
			json.put("sdk_version", 33);
			json.put("app_version", version + "");
			json.put("bundle_id", bundleId);
			json.put("nettype", OfferConfig.netType);

			int len_kw = OfferConfig.keywords.length;
			JSONArray array_kw = new JSONArray();

			// Each keyword is copied into the JSON array in order; with no keywords an empty array
			// is still sent.
			if (OfferConfig.keywords != null && len_kw > 0) {
				for (int ip = 0; ip < len_kw; ip++) {
					array_kw.put(OfferConfig.keywords[ip]);
				}
			}

			json.put("keywords", array_kw);

			json.put("clienttimestamp", now);

			device.put("imei", OfferConfig.macAddress);
			device.put("openid", OfferConfig.androidId);
			device.put("netoperator_code", OfferConfig.networkOperator);
			device.put("language", m_language);
			device.put("model", Build.MODEL);
			device.put("platform_type", 2);
			device.put("os_version", Build.VERSION.RELEASE);

			device.put("deviceid", encodedDeviceId);
			boolean isRoot;
			// Root is judged only by whether /system/bin/su exists.
			if (new File("/system/bin/su").exists()) {
				Log.i("Zkmm Appoffer", "The device is rooted.");
				isRoot = true;
			} else {
				isRoot = false;
			}
			device.put("jailbreak", isRoot);
			device.put("idfa", OfferConfig.deviceId);
			device.put("idfa_open", true);
			device.put("manufacture", Build.MANUFACTURER);
			json.put("device", device);

			// The last decision update time comes from stored settings; a fixed default string is
			// sent when none is stored.
			String decisionLastUpdateDate = OfferConfig.readSetting(context,
					"decisionUpdateDate");
			if (decisionLastUpdateDate != null)
				json.put("decisionLastUpdatedDate", decisionLastUpdateDate);
			else
				json.put("decisionLastUpdatedDate", "2011-02-10 11:11:11");

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return json.toString();
	}

}
