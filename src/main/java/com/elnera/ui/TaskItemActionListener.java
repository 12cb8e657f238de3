/*
 * On a tap, opens the banner ad at the activity's currentPage through DeviceIdentifier.openUrl,
 * titled with the activity_name string. It uses the ad's page link, or its url when the page link
 * is empty, and does nothing when the entry at that index is null.
 */
package com.elnera.ui;

import com.elnera.R;
import com.elnera.model.Advertisement;
import com.elnera.update.DeviceIdentifier;
import com.elnera.widget.TapListener;

final class TaskItemActionListener implements TapListener {
	final TaskActivity taskActivity;

	TaskItemActionListener(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	@Override
	public final void onTap() {
		if (taskActivity.bannerAds
				.get(taskActivity.currentPage) != null) {
			String s = ((Advertisement) taskActivity.bannerAds
					.get(taskActivity.currentPage)).getPageLink();
			// Fall back to the plain url when the ad has no page link
			if (s.equals(""))
				s = ((Advertisement) taskActivity.bannerAds
						.get(taskActivity.currentPage)).getUrl();
			DeviceIdentifier.openUrl(taskActivity, taskActivity
					.getResources().getString(R.string.activity_name),
					s);
		}
	}
}
