/*
 * Steps the activity's currentPage by one on each timer tick, reversing direction at either end.
 * The new index is sent as the message code to the activity's uiHandler.
 */
package com.elnera.ui;

import java.util.TimerTask;

final class BannerScrollTask extends TimerTask {
	final BannerAutoScroller owner;

	BannerScrollTask(BannerAutoScroller bannerautoscroller) {
		super();
		this.owner = bannerautoscroller;
	}

	// Moves the banner back and forth between the first and the last page
	public final void run() {
		// With zero or one page nothing changes and nothing is posted. With 3 pages, starting at 0
		// and moving forward, the index runs 0→1→2→1→0→1, turning at index 2 (pageCount - 1) and
		// at 0.
		if (owner.activity.pageCount > 1) {
			if (owner.forward) {
				if (owner.activity.currentPage != -1 + owner.activity.pageCount) {
					owner.activity.currentPage = 1 + owner.activity.currentPage;
					owner.forward = true;
				} else {
					owner.activity.currentPage = -1 + owner.activity.currentPage;
					owner.forward = false;
				}
			} else if (owner.activity.currentPage == 0) {
				owner.activity.currentPage = 1 + owner.activity.currentPage;
				owner.forward = true;
			} else {
				owner.activity.currentPage = -1 + owner.activity.currentPage;
				owner.forward = false;
			}
			owner.activity.uiHandler
					.sendEmptyMessage(owner.activity.currentPage);
		}
	}
}
