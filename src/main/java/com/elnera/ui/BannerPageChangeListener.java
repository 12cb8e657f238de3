/*
 * Copies the index passed to a(int) into the activity's currentPage and then calls
 * updateIndicator; the other two overrides are empty.
 */
package com.elnera.ui;

import android.support.v4.view.bo;

final class BannerPageChangeListener implements bo {
	final TaskActivity activity;

	BannerPageChangeListener(TaskActivity taskactivity) {
		super();
		this.activity = taskactivity;
	}

	public final void a(int i) {
		activity.currentPage = i;
		activity.updateIndicator();
	}

	public final void a(int i, float f) {
	}

	public final void b(int i) {
	}
}
