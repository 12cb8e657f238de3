/*
 * Runs on the shared pool for ImageLoader.display when the cache misses. It fetches and decodes
 * the url, stores a non-null bitmap in the shared cache under that url, and always posts an
 * ImageShowRunnable to the main-looper handler, carrying a null bitmap and a reason when the load
 * fails.
 */
package com.elnera.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.a.a.b.a.a;
import com.a.a.b.a.c;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Loads an image off the main thread, caches it, then shows it on the main thread
final class ImageLoadRunnable implements Runnable {
	final String url;
	final ImageView view;
	final c listener;
	final Handler mainHandler;

	ImageLoadRunnable(String url, ImageView view, c listener, Handler mainHandler) {
		this.url = url;
		this.view = view;
		this.listener = listener;
		this.mainHandler = mainHandler;
	}

	@Override
	public final void run() {
		Bitmap bitmap = null;
		// Stays UNKNOWN for exceptions other than IO and memory errors, and also when decoding
		// returns null without throwing.
		a reason = a.UNKNOWN;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			reason = a.IO_ERROR;
		} catch (OutOfMemoryError e) {
			reason = a.OUT_OF_MEMORY;
		} catch (Exception e) {
		}
		if (bitmap != null) {
			// The cache is a plain HashMap, so this write locks on it just as the reads in
			// ImageLoader do.
			synchronized (ImageLoader.cache) {
				ImageLoader.cache.put(url, bitmap);
			}
		}
		mainHandler.post(new ImageShowRunnable(view, bitmap, listener, reason));
	}
}
