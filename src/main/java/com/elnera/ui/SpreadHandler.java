/*
 * Handles only message code 5, by closing the static SpreadActivity.resultWindow if it is showing.
 * Every other code is ignored.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;

final class SpreadHandler extends Handler {
	final SpreadActivity activity;
	
	SpreadHandler(SpreadActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 5:
				if (SpreadActivity.resultWindow != null && SpreadActivity.resultWindow.isShowing()) {
					SpreadActivity.resultWindow.dismiss();
				}
				break;
		}
	}
	
}
