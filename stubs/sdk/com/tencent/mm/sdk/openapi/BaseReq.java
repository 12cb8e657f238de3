// Stand-in for the WeChat SDK (not available): a request to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
