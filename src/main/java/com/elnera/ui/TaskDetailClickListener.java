/*
 * Opens TaskDetailActivity for the install screen's current offer, passing the offer's details url
 * as the "url" extra that TaskDetailActivity loads.
 */
package com.elnera.ui;

import android.content.Intent;
import android.view.View;

// 任务详情
final class TaskDetailClickListener implements View.OnClickListener {
	final InstallActivity activity;

	TaskDetailClickListener(InstallActivity installactivity) {
		activity = installactivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("url", activity.offer.getDetailsUrl());
		activity.startActivity(intent);
	}
}
