/*
 * Dismisses the owner's progress dialog and then hands the owner to AppUpdater.retryDownload to
 * try again.
 */
package com.elnera.update;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	
	RetryClickListener(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.progressDialog.dismiss();
		AppUpdater.retryDownload(owner);
	}
}
