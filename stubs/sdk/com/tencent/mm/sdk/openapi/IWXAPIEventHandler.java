// Stand-in for the WeChat SDK (not available): the handler of WeChat's replies.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
