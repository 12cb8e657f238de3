/*
 * Dismisses the owning updater's notice dialog when the user presses the button this listener is
 * attached to.
 */
package com.elnera.update;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	
	CancelClickListener(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.noticeDialog.dismiss();
	}
}
