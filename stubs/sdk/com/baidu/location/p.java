// Stand-in for the Baidu location SDK's client options (the stand-in client ignores them).
package com.baidu.location;

public final class p {
	public void a() {
	}

	public void a(String coorType) {
	}

	public void a(boolean openGps) {
	}

	public void a(r mode) {
	}

	public void c() {
	}
}
