/*
 * Dialog button handler that closes the whole app through MyApplication.exitApp.
 */
package com.elnera.ui;

import android.content.DialogInterface;

import com.elnera.app.MyApplication;

final class FirstExitListener implements DialogInterface.OnClickListener {
	final FirstActivity activity;

	FirstExitListener(FirstActivity firstactivity) {
		activity = firstactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyApplication.getInstance().exitApp();
	}
}
