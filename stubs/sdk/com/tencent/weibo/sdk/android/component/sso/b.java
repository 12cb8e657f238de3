// Stand-in for the Tencent weibo SDK (not available): the sign-in listener.
// a(): no weibo client; b(): client too old; a(int): failed; a(c): signed in.
package com.tencent.weibo.sdk.android.component.sso;

public interface b {
	void a();

	void a(int result);

	void a(c info);

	void b();
}
