/*
 * Reads the int extra status and calls showResult(false) for 0 or showResult(true) for 1. A
 * missing extra defaults to -1 and, like any other value, does nothing.
 */
package com.elnera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SpreadStatusReceiver extends BroadcastReceiver {
	final SpreadActivity activity;
	
	SpreadStatusReceiver(SpreadActivity a) {
		activity = a;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		int status = intent.getIntExtra("status", -1);
		switch (status) {
			case 0:
				activity.showResult(false);
				break;
				
			case 1:
				activity.showResult(true);
				break;
		}
	}
}
