package com.elnera.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.b.a.a;
import com.a.a.b.a.c;
import com.imageloader.core.DisplayOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
	public static final DisplayOptions defaultOptions = new DisplayOptions();
	public static final DisplayOptions AD_OPTIONS = new DisplayOptions();
	public static final DisplayOptions BANNER_OPTIONS = new DisplayOptions();
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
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

	public static void display(final String url, final ImageView view, Context context, DisplayOptions options,
			final c listener) {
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
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		AppImageLoader.getInstance().execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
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
				final Bitmap result = bitmap;
				final a failReason = reason;
				if (result != null) {
					synchronized (cache) {
						cache.put(url, result);
					}
				}
				mainHandler.post(new Runnable() {
					public void run() {
						if (result != null) {
							view.setImageBitmap(result);
							if (listener != null)
								listener.b();
						} else if (listener != null) {
							listener.a(failReason);
						}
					}
				});
			}
		});
	}

	public static void clearCache(Context context) {
		synchronized (cache) {
			cache.clear();
		}
	}
}
