/*
 * Dialog button listener that posts message 5 to the given handler. QuestionHandler handles that
 * code by closing merchantPopup, clearing the question and loading a new one.
 */
package com.elnera.ui;

import android.content.DialogInterface;
import android.os.Handler;

final class QuestionRetryListener implements DialogInterface.OnClickListener {
	final QuestionActivity activity;
	private final Handler handler;
	
	QuestionRetryListener(QuestionActivity a, Handler h) {
		activity = a;
		handler = h;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		handler.sendEmptyMessage(5);
	}
}
