// Stand-in for the Tencent weibo SDK (not available): keeps a sign-in value in the preferences.
package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;

public final class j {
	public static void a(Context context, String key, String value) {
		context.getSharedPreferences("tencent_weibo", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
