package com.elnera.ui;

import android.widget.Toast;

import com.sina.weibo.sdk.api.a.f;

/**
 * Its a() shows the short share_fault toast and does nothing else.
 */
final class WeiboAuthCallback implements f {
	final SpreadActivity activity;
	WeiboAuthCallback(SpreadActivity a) {
		activity = a;
	}
	
	@Override
	public final void a() {
		Toast.makeText(activity, R.string.share_fault, Toast.LENGTH_SHORT).show();
	}
}
