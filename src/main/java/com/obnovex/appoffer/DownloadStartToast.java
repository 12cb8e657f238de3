/*
 * Runnable that shows a long toast announcing a download start; unlike the progress toast, the
 * directory is read from OfferConfig.downloadDirectory when run rather than passed in.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.widget.Toast;

final class DownloadStartToast implements Runnable {
	private final Activity activity;
	private final String fileName;
	
	DownloadStartToast(Activity activity, String fileName) {
		this.activity=activity;
		this.fileName=fileName;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity, "开始下载"+"\n"+fileName+"\n"+"至目录"+OfferConfig.downloadDirectory, Toast.LENGTH_LONG).show();
		
	}

}
