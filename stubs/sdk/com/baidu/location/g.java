// Stand-in for the Baidu location SDK's distance service (unused by the app beyond creation).
package com.baidu.location;

import android.content.Context;

public final class g {
	public g(Context context) {
	}
}
