/*
 * Drives banner auto-scrolling. start() schedules a BannerScrollTask on a Timer every 4000 ms
 * after an initial 4000 ms delay. The task reads and flips the shared forward flag so the banner
 * bounces between its ends.
 */
package com.elnera.ui;

import java.util.Timer;
import java.util.TimerTask;

public final class BannerAutoScroller {
	final TaskActivity activity;

	private Timer timer;
	private TimerTask timerTask;
	private long interval;
	boolean forward;

	public BannerAutoScroller(TaskActivity taskActivity) {
		this.activity = taskActivity;
        this.interval = 4000;
		this.forward = true;
	}

	public final void start() {
		if (timer == null)
			timer = new Timer();
		if (timerTask != null)
			timerTask.cancel();
		timerTask = new BannerScrollTask(this);
		timer.schedule(timerTask, interval, interval);
	}

	public final void stop() {
		if (timer != null)
			timer.cancel();
	}
}
