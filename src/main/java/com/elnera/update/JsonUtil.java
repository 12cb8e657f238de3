/*
 * Reads a named field as a long; all three public methods do the same and throw JSONException when
 * the key is missing or its value can't be read as a number.
 */
package com.elnera.update;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
	public static long get(JSONObject json, String name) throws JSONException {
		return json.getLong(name);
	}

	public static long getValue(JSONObject json, String name) throws JSONException {
		return get(json, name);
	}

	public static long getNumericValue(JSONObject json, String name) throws JSONException {
		return get(json, name);
	}
}
