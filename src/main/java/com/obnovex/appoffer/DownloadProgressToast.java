/*
 * Runnable that shows a long toast naming a file and the directory it is downloading to; being a
 * Runnable, it can be handed to a UI-thread poster such as Activity.runOnUiThread.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.widget.Toast;

final class DownloadProgressToast implements Runnable {

	private final Activity activity;
	private final String fileName;
	private final String directory;
	
	DownloadProgressToast(Activity activity, String fileName, String directory) {
		this.activity=activity;
		this.fileName=fileName;
		this.directory=directory;
	}
	
	@Override
	public final void run() {
			Toast.makeText(activity, "下载\n"+fileName+"\n至目录:"+directory, Toast.LENGTH_LONG).show();

	}

}
