/*
 * Keeps the user's point total in a private SharedPreferences file. The file is opened once, by
 * getInstance, into a static field; until then getTotalPoints returns 0, setTotalPoints does
 * nothing and getAllEntries returns null.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

final class PointStore {
	private static PointStore instance = null;
	private static SharedPreferences prefs = null;

	/**
	 * The constructor assigns the static prefs, so the first Context passed to getInstance decides
	 * the preferences object every later call uses.
	 */
	private PointStore(Context context) {
		prefs = context.getSharedPreferences("loS_rHOcLJ2Vd8dL9hKd",
				Context.MODE_PRIVATE);
	}

	protected static int getTotalPoints() {
		if (prefs != null) {
			return prefs.getInt("totalpointvalue", 0);
		} else {
			return 0;
		}
	}

	protected static PointStore getInstance(Context context) {

		if (instance == null) {
			instance = new PointStore(context);
		}
		return instance;
	}

	protected static void setTotalPoints(int curpoints) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("totalpointvalue", curpoints);
			editor.commit();
		}
	}

	protected static boolean removeKey(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		return editor.commit();
	}

	protected static Map getAllEntries() {
		return (prefs != null) ? (prefs.getAll()) : (null);
	}
}
