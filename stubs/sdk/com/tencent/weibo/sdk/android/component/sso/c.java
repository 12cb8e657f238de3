// Stand-in for the Tencent weibo SDK (not available): a sign-in's result
// (a access token, b expires in, d open id, f open key).
package com.tencent.weibo.sdk.android.component.sso;

public class c {
	public String a;
	public long b;
	public String d;
	public String f;
}
