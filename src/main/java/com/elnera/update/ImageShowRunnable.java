package com.elnera.update;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.a.a;
import com.a.a.b.a.c;

// Shows a loaded image on the main thread, or tells the listener why it failed
final class ImageShowRunnable implements Runnable {
	final ImageView view;
	final Bitmap result;
	final c listener;
	final a failReason;

	ImageShowRunnable(ImageView view, Bitmap result, c listener, a failReason) {
		this.view = view;
		this.result = result;
		this.listener = listener;
		this.failReason = failReason;
	}

	@Override
	public final void run() {
		if (result != null) {
			view.setImageBitmap(result);
			if (listener != null)
				listener.b();
		} else if (listener != null) {
			listener.a(failReason);
		}
	}
}
