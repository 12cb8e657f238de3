/*
 * Callback from the Tencent Weibo SDK that reports each outcome with a toast and calls
 * a_2.a(activity) in every branch. a() and b() also start the SDK's Authorize activity. a(c)
 * passes fields of the returned object to j.a under fixed keys. It adds an empty REFRESH_TOKEN, a
 * CLIENT_ID and the current time as AUTHORIZETIME.
 */
package com.elnera.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.a.b.j;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.a_2;
import com.tencent.weibo.sdk.android.component.sso.b;
import com.tencent.weibo.sdk.android.component.sso.c;

final class TencentAuthListener implements b {
	final SpreadActivity activity;
	private final Context context;
	
	TencentAuthListener(SpreadActivity a, Context c) {
		activity = a;
		context = c;
	}
	
	@Override
	public final void a() {
		Toast.makeText(activity, "onWeiBoNotInstalled", Toast.LENGTH_SHORT).show();
		a_2.a(activity);
		Intent i = new Intent(activity, Authorize.class);
		activity.startActivity(i);
	}
	
	@Override
	public final void a(int result) {
		Toast.makeText(activity, "result : " + result, Toast.LENGTH_SHORT).show();
		a_2.a(activity);
	}
	
	@Override
	public final void a(c tencentAuthInfo) {
		Toast.makeText(activity, "passed", Toast.LENGTH_SHORT).show();
		j.a(context, "ACCESS_TOKEN", tencentAuthInfo.a);
		j.a(context, "EXPIRES_IN", String.valueOf(tencentAuthInfo.b));
		j.a(context, "OPEN_ID", tencentAuthInfo.d);
		j.a(context, "OPEN_KEY", tencentAuthInfo.f);
		j.a(context, "REFRESH_TOKEN", "");
		j.a(context, "CLIENT_ID", "YOUR_CLIENT_ID");
		// Stored in seconds, not milliseconds, because currentTimeMillis is divided by 1000.
		j.a(context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));
		a_2.a(activity);
	}
	
	@Override
	public final void b() {
		Toast.makeText(activity, "onWeiboVersionMisMatch", Toast.LENGTH_SHORT).show();
		a_2.a(activity);
		Intent i = new Intent(activity, Authorize.class);
		activity.startActivity(i);
	}
	
}
