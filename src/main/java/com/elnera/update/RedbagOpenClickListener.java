/*
 * Handles the red bag's "open" button by starting the server request away from the main thread.
 */
package com.elnera.update;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

// The red bag's "open" button asks the server
final class RedbagOpenClickListener implements View.OnClickListener {
	final Activity activity;
	final Handler handler;

	RedbagOpenClickListener(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		// The request runs on the shared background executor, and its reply reaches the UI only
		// through the handler passed down from the activity.
		BackgroundExecutor.getInstance().execute(new RedbagRequestRunnable(activity, handler));
	}
}
