/*
 * Dialog button handler that runs the first screen's network check again.
 */
package com.elnera.ui;

import android.content.DialogInterface;

final class FirstRetryListener implements DialogInterface.OnClickListener {
	final FirstActivity activity;

	FirstRetryListener(FirstActivity firstactivity) {
		activity = firstactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.checkNetwork();
	}
}
