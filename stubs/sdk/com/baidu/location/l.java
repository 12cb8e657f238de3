// Stand-in for the Baidu location SDK's client: reports the address set in the system property
// "baidu.location.address" (none when unset) to its listener on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class l {
	private final Handler main = new Handler(Looper.getMainLooper());
	private d listener;
	private boolean started;

	public l(Context context) {
	}

	public void a(p option) {
	}

	public void b(d d) {
		listener = d;
	}

	/** Starts the client. */
	public void c() {
		started = true;
	}

	/** Requests a location. */
	public void b() {
		if (!started || listener == null) {
			return;
		}
		final d target = listener;
		final BDLocation location = new BDLocation(System.getProperty("baidu.location.address"));
		main.post(new Runnable() {
			public void run() {
				target.a(location);
			}
		});
	}
}
