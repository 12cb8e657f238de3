/*
 * Dialog button listener whose onClick does nothing, so pressing the button has only the dialog's
 * own default effect.
 */
package com.elnera.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final QuestionActivity activity;
	DismissClickListener(QuestionActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		
	}
}
