/*
 * Timer callback that sends empty message 1 to the owning updater's handler on each run.
 */
package com.elnera.update;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	final DownloadTask task;
	
	ProgressTimerTask(DownloadTask downloadtask) {
		task = downloadtask;
	}
	
	@Override
	public final void run() {
		task.owner.handler.sendEmptyMessage(1);
	}
}
