/*
 * Streams the file at the owner's download URL into AppUpdater.savePath in 1024-byte chunks,
 * keeping the owner's progress percentage current. While it runs, a ProgressTimerTask sends
 * handler message 1 every second. The end of the stream sends messages 1 and 2, and an IOException
 * sends message 3.
 */
package com.elnera.update;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

final class DownloadTask implements Runnable {
	final AppUpdater owner;
	
	DownloadTask(AppUpdater appupdater) {
		owner = appupdater;
	}
	
	@Override
	public final void run() {
		InputStream inputstream = null;
		FileOutputStream fileoutputstream = null;
		Timer timer = null;
		try {
			HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(owner.downloadUrl)).openConnection();
			httpurlconnection.connect();
			int contentLength = httpurlconnection.getContentLength();
			inputstream = httpurlconnection.getInputStream();
			File file = new File(AppUpdater.saveDir);
			if(!file.exists())
				file.mkdir();
			File file1 = new File(AppUpdater.savePath);
			fileoutputstream = new FileOutputStream(file1);
			byte buffer[] = new byte[1024];
			// Posts a progress refresh every second while downloading
			timer = new Timer();
			timer.schedule(new ProgressTimerTask(this), 0L, 1000L);
			int count;
			int total = 0;
			do {
				count = inputstream.read(buffer);
				total += Math.max(count, 0);
				// Without a content length (-1, as with chunked replies) the progress stays at 0
				if (contentLength > 0)
					owner.progress = (int)((float)total / (float)contentLength * 100F);
				// read returns -1 at the end of the stream, so one last message 1 goes out with
				// the final progress before message 2.
				if(count <= 0) {
					owner.handler.sendEmptyMessage(1);
					owner.handler.sendEmptyMessage(2);
					timer.cancel();
					break;
				}
				fileoutputstream.write(buffer, 0, count);
			} while(!owner.cancelled);
			timer.cancel();
			fileoutputstream.close();
			inputstream.close();
		} catch(MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
		} catch(IOException ioexception) {
			ioexception.printStackTrace();
			// The download failed: stop the progress refresh, let go of the file and the
			// connection, and tell the handler
			if (timer != null)
				timer.cancel();
			close(fileoutputstream);
			close(inputstream);
			owner.handler.sendEmptyMessage(3);
		}
	}

	/**
	 * A stream is still null when the failure came before it was opened, so null is skipped rather
	 * than closed.
	 */
	private static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
