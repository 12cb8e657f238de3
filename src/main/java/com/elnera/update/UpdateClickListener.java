package com.elnera.update;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	
	UpdateClickListener(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.progressDialog.dismiss();
		owner.prepareDownload();
		AppUpdater.finishUpdate(owner);
	}
}
