/*
 * Implements d. Its a(BDLocation) override splits the string from location.h() with the activity's
 * splitBySeparators and stores parts 0 and 1 as pendingTitle and pendingText, or empty strings
 * when h() returns null. It then executes the activity's openAppTask on BackgroundExecutor in both
 * cases. b(BDLocation) only logs.
 */
package com.elnera.ui;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.d;
import com.elnera.update.BackgroundExecutor;

public final class UserModeLocationListener implements d {
	final UserModeActivity activity;

	public UserModeLocationListener(UserModeActivity usermodeactivity) {
		this.activity = usermodeactivity;
	}

	public final void a(BDLocation location) {
		String s = location.h();
		if (s != null) {
			// Reading index [1] assumes the split yields at least two parts.
			String s1 = activity.splitBySeparators(s)[0];
			String s2 = activity.splitBySeparators(s)[1];
			Log.i("applog", (new StringBuilder("location.getAddrStr()=")).append(s).toString());
			Log.i("applog", (new StringBuilder("localMsg=")).append(s1).toString());
			Log.i("applog", (new StringBuilder("localMsg=")).append(s2).toString());
			activity.pendingTitle = s1;
			activity.pendingText = s2;
		} else {
			activity.pendingTitle = "";
			activity.pendingText = "";
			Log.e("applog", "location no found!!!");
		}
		BackgroundExecutor.getInstance().execute(activity.openAppTask);
	}

	public final void b(BDLocation location) {
		Log.e("applog", (new StringBuilder("mlocation=")).append(location.toString()).toString());
	}
}
