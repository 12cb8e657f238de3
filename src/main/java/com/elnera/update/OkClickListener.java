/*
 * Dismisses the owner's notice dialog and then asks AppUpdater to start the download for that
 * owner.
 */
package com.elnera.update;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	
	OkClickListener(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.noticeDialog.dismiss();
		AppUpdater.startDownload(owner);
	}
}
