/*
 * Handles the quit button of the download dialog. It closes the owner's progress dialog, deletes
 * the partly downloaded file and then cancels the download through AppUpdater's static
 * cancelDownload, in that order.
 */
package com.elnera.update;

import android.content.DialogInterface;

final class QuitDownloadClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	
	QuitDownloadClickListener(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.progressDialog.dismiss();
		owner.deletePartialDownload();
		AppUpdater.cancelDownload(owner);
	}
}
