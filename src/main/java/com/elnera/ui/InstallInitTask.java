/*
 * Copies the session user id into activity.appId, so the install screen uses the user id as its
 * app id.
 */
package com.elnera.ui;

import com.elnera.update.UserSession;

final class InstallInitTask implements Runnable {
	final InstallActivity activity;

	InstallInitTask(InstallActivity installactivity) {
		activity = installactivity;
	}

	// 积分墙按用户ID结算
	public final void run() {
		activity.appId = UserSession.getInstance(activity).getUid();
	}
}
