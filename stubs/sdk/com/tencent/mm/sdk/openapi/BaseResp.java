// Stand-in for the WeChat SDK (not available): a reply from WeChat.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;
	public String errStr;
}
