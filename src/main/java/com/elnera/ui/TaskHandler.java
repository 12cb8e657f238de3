package com.elnera.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Uses msg.what directly as the page index to show in the activity's bannerPager.
 */
final class TaskHandler extends Handler {
	final TaskActivity activity;
	TaskHandler(TaskActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.bannerPager.showPage(msg.what);
	}
}
