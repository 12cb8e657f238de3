// Stand-in for the Tencent weibo SDK (not available): the single sign-on helper. No Tencent weibo
// client is installed here, so a sign-in reports that to the registered listener.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public final class a_2 {
	private static b listener;

	public static void a(Context context, long appId, String appSecret, b authListener) {
		listener = authListener;
	}

	public static void a(Context context, String account) {
		if (listener != null) {
			listener.a();
		}
	}

	public static void a(Context context) {
		listener = null;
	}
}
