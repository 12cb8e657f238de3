// Stand-in for the Baidu location SDK's distance listener.
package com.baidu.location;

public abstract class e {
	public abstract void a(BDLocation location, float distance);
}
