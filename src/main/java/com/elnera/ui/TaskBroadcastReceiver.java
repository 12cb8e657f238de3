/*
 * Lets broadcasts trigger work on the task screen. "com.elnera.applist" executes the activity's
 * taskListTask and "com.elnera.score" executes its scoreRefreshTask, both on BackgroundExecutor.
 * "com.elnera.toast" shows the "loginmsg" extra as a long toast.
 */
package com.elnera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elnera.update.BackgroundExecutor;

final class TaskBroadcastReceiver extends BroadcastReceiver {

	final TaskActivity taskActivity;

	TaskBroadcastReceiver(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		Log.e("applog", (new StringBuilder("MyReceiver.action=")).append(s)
				.toString());
		// Any action other than these three is only logged.
		if (s.equals("com.elnera.applist")) {
			BackgroundExecutor.getInstance().execute(taskActivity.taskListTask);
		} else if (s.equals("com.elnera.score")) {
			BackgroundExecutor.getInstance().execute(taskActivity.scoreRefreshTask);
		} else if (s.equals("com.elnera.toast")) {
			String s1 = intent.getStringExtra("loginmsg");
			Toast.makeText(taskActivity, s1, Toast.LENGTH_LONG).show();
		}
	}
}
