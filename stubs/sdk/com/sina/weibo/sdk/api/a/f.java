// Stand-in for the Sina weibo SDK (not available): told when the user declines to get the weibo client.
package com.sina.weibo.sdk.api.a;

public interface f {
	void a();
}
