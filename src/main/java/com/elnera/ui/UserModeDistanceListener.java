/*
 * Subclass of e whose a(BDLocation, float) override only logs the location's toString and the
 * float under the "applog" tag, changing no state.
 */
package com.elnera.ui;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.e;

public final class UserModeDistanceListener extends e {

	final UserModeActivity activity;

	public UserModeDistanceListener(UserModeActivity usermodeactivity) {
		super();
		this.activity = usermodeactivity;
	}

	public final void a(BDLocation location, float f) {
		Log.e("applog", (new StringBuilder("mlocation=")).append(location.toString()).append("\ndistance").append(f).toString());
	}
}
