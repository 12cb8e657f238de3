package com.obnovex.appoffer;

import android.content.Context;

/**
 * The protocol's number encoding: the value XORed with a key taken from the app's package name,
 * written in base 36. The ad server reverses it with the same key.
 */
final class AdwoKey {

	private static AdwoKey instance;
	private final long key;

	private AdwoKey(Context context) {
		key = context.getPackageName().hashCode() & 0x7fffffffL;
	}

	static AdwoKey getInstance(Context context) {
		if (instance == null) {
			instance = new AdwoKey(context);
		}
		return instance;
	}

	String encode(long value) {
		return Long.toString(value ^ key, 36);
	}

	String encode(int value) {
		return encode((long) value);
	}
}
