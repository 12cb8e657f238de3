// Stand-in for the WeChat SDK (not available): the message a share sends.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String description;
}
