/*
 * Displays images from urls, serving them from a static in-memory map when present and otherwise
 * loading them on the shared background pool. Every entry point ends in the static display method,
 * which calls the listener's a() first and then b() on a cache hit. On a miss, ImageLoadRunnable
 * does the load and finishes on the main looper.
 */
package com.elnera.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.b.a.c;
import com.imageloader.core.DisplayOptions;

import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
	public static final DisplayOptions defaultOptions = new DisplayOptions();
	public static final DisplayOptions AD_OPTIONS = new DisplayOptions();
	public static final DisplayOptions BANNER_OPTIONS = new DisplayOptions();
	/**
	 * Shared by all loaders and threads and emptied only by clearCache, so every access
	 * synchronizes on the map.
	 */
	static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Context context;

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static ImageLoader of(Context context) {
		return new ImageLoader(context);
	}

	public void displayImage(String url, ImageView view, DisplayOptions options) {
		display(url, view, context, options, null);
	}

	public static void display(String url, ImageView view, Context context) {
		display(url, view, context, defaultOptions, null);
	}

	public static void display(String url, ImageView view, Context context, DisplayOptions options, c listener) {
		if (listener != null)
			listener.a();
		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		if (cached != null) {
			view.setImageBitmap(cached);
			if (listener != null)
				listener.b();
			return;
		}
		BackgroundExecutor.getInstance()
				.execute(new ImageLoadRunnable(url, view, listener, new Handler(Looper.getMainLooper())));
	}

	public static void clearCache(Context context) {
		synchronized (cache) {
			cache.clear();
		}
	}
}
