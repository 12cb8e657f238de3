/*
 * Offers an app update and downloads the package to external storage. show presents a notice
 * dialog with download and later buttons; startDownload shows a non-cancelable dialog with retry
 * and quit buttons and starts a DownloadTask on a new thread. cancelDownload and retryDownload
 * stop a running download only by setting cancelled on the updater. install hands the saved file
 * to the system's package installer.
 */
package com.elnera.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnera.lezhuan.R;

import java.io.File;

public class AppUpdater {
	/**
	 * Static and set by each constructor, so every instance shares the paths written most
	 * recently.
	 */
	static String saveDir;
	static String savePath;
	final Activity activity;
	final String updates;
	final String downloadUrl;
	AlertDialog noticeDialog;
	AlertDialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;
	int progress;
	boolean cancelled;
	final Handler handler = new UpdateHandler(this);

	public AppUpdater(Activity activity, String updates, String dlurl) {
		this.activity = activity;
		this.updates = updates;
		this.downloadUrl = dlurl;
		saveDir = Environment.getExternalStorageDirectory().getPath() + "/lezhuan/";
		savePath = saveDir + "lezhuan.apk";
	}

	public void show() {
		noticeDialog = new AlertDialog.Builder(activity).setTitle(R.string.software_update).setMessage(updates)
				.setPositiveButton(R.string.download, new OkClickListener(this))
				.setNegativeButton(R.string.nextnotice, new CancelClickListener(this)).create();
		noticeDialog.show();
	}

	static void startDownload(AppUpdater owner) {
		View view = View.inflate(owner.activity, R.layout.update, null);
		owner.progressBar = (ProgressBar) view.findViewById(R.id.progress);
		owner.progressText = (TextView) view.findViewById(R.id.update_msg);
		owner.progressDialog = new AlertDialog.Builder(owner.activity).setTitle(R.string.software_update).setView(view)
				.setPositiveButton(R.string.try_again, new RetryClickListener(owner))
				.setNegativeButton(R.string.quit_download, new QuitDownloadClickListener(owner)).setCancelable(false).create();
		owner.progressDialog.show();
		new Thread(new DownloadTask(owner)).start();
	}

	// Stops this download and starts it over with a fresh updater
	static void retryDownload(AppUpdater owner) {
		// The old updater is only flagged; the fresh one gets its own dialogs, progress and flag,
		// sharing nothing with the old one except the static paths.
		owner.cancelled = true;
		startDownload(new AppUpdater(owner.activity, owner.updates, owner.downloadUrl));
	}

	// Drops the partly downloaded file
	void deletePartialDownload() {
		progress = 0;
		// The result of delete is ignored, so a missing file is not treated as an error.
		new File(savePath).delete();
	}

	static void cancelDownload(AppUpdater owner) {
		owner.cancelled = true;
	}

	void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type is what makes the system offer to install the file at
		// savePath.
		intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
