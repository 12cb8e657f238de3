// Stand-in for the Baidu location SDK's location listener.
package com.baidu.location;

public interface d {
	void a(BDLocation location);

	void b(BDLocation location);
}
