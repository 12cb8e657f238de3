/*
 * Reads and writes the user's fields in the private "user" preferences. Each getInstance call
 * builds a new wrapper over the same file, so every instance sees every write. Several names share
 * one key: the userId methods use "uid", and balance, score and exchange all use "exchange".
 */
package com.elnera.update;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserSession {
	private final SharedPreferences prefs;

	private UserSession(Context context) {
		// Using the application context keeps an activity passed in from being held by the
		// preferences.
		prefs = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserSession getInstance(Context context) {
		return new UserSession(context);
	}

	public static UserSession of(Context context) {
		return getInstance(context);
	}

	private String get(String key, String def) {
		return prefs.getString(key, def);
	}

	private void put(String key, String value) {
		// commit writes synchronously, so a value is on disk when the setter returns, at the cost
		// of blocking the calling thread.
		prefs.edit().putString(key, value).commit();
	}

	public String getUid() {
		// Without a stored uid this is an empty string, which then goes into request parameters
		// and signatures.
		return get("uid", "");
	}

	public void setUid(String uid) {
		put("uid", uid);
	}

	public String getUserId() {
		return getUid();
	}

	public void setUserId(String uid) {
		setUid(uid);
	}

	public String getExchange() {
		// Unlike the other string fields, this one defaults to "0", so a balance read before any
		// write shows as zero.
		return get("exchange", "0");
	}

	public void setExchange(String exchange) {
		put("exchange", exchange);
	}

	public String getBalance() {
		return getExchange();
	}

	public String getScore() {
		return getExchange();
	}

	public void setScore(String score) {
		setExchange(score);
	}

	public void setTotal(String total) {
		put("total", total);
	}

	public String getRedbag() {
		return get("redbag", "");
	}

	public void setRedbag(String redbag) {
		put("redbag", redbag);
	}

	public void setAccount(String account) {
		put("account", account);
	}

	public String getQq() {
		return get("qq", "");
	}

	public void setQq(String qq) {
		put("qq", qq);
	}

	public String getAlipay() {
		return get("alipay", "");
	}

	public void setAlipay(String alipay) {
		put("alipay", alipay);
	}

	public int getLaunchCount() {
		// The count defaults to 0 until the first setLaunchCount.
		return prefs.getInt("launchCount", 0);
	}

	public void setLaunchCount(int count) {
		prefs.edit().putInt("launchCount", count).commit();
	}
}
