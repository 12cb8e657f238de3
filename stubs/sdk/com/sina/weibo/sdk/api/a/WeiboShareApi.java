// Stand-in for the Sina weibo SDK's share call (not available). No weibo client is installed here and
// none is downloaded, so the share ends as declined: the listener hears it.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public final class WeiboShareApi {
	public static boolean share(Context context, String text, f downloadListener) {
		downloadListener.a();
		return false;
	}
}
