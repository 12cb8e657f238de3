/*
 * Makes request signatures: the MD5 digest of the UTF-8 bytes of a string, written as lowercase
 * hex.
 */
package com.elnera.update;

import java.security.MessageDigest;

public final class RequestSigner {
	public static final String SIGN_KEY = "lezhuan_sign_key";
	public static final String signKey = SIGN_KEY;
	public static final String secretKey = SIGN_KEY;

	public static String sign(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// Any failure, such as a missing digest or charset, gives an empty signature rather
			// than an exception.
			return "";
		}
	}
}
