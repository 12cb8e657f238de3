package com.elnera.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnera.lezhuan.R;

// Message 1 shows the download's progress, 2 ends it and installs unless it was cancelled, 3 shows
// that it failed (the dialog's buttons retry or quit)
final class UpdateHandler extends Handler {
	final AppUpdater owner;

	UpdateHandler(AppUpdater appupdater) {
		super(Looper.getMainLooper());
		owner = appupdater;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			owner.progressBar.setProgress(owner.progress);
			owner.progressText.setText(owner.progress + "%");
			break;
		case 2:
			owner.progressDialog.dismiss();
			if (!owner.cancelled)
				owner.install();
			break;
		case 3:
			owner.progressText.setText(R.string.net_error);
			break;
		}
	}
}
