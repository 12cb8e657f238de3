/*
 * Callback passed with each banner image display in BannerPagerAdapter, tied to one page's
 * progress bar and image view. The progress bar is shown when a() runs and hidden by both the
 * failure method and the completion method. On failure the reason is logged and the nopic drawable
 * is shown; on completion the image fades in.
 */
package com.elnera.ui2;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elnera.R;

final class BannerImageListener implements com.a.a.b.a.c {
	final BannerPagerAdapter adapter;

	private final ProgressBar progressBar;
	private final ImageView imageView;

	BannerImageListener(
			BannerPagerAdapter bannerPagerAdapter,
			ProgressBar progressBar, ImageView imageView) {
		this.adapter = bannerPagerAdapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	// Loading started
	@Override
	public final void a() {
		this.progressBar.setVisibility(View.VISIBLE);
	}

	// Loading failed
	@Override
	public final void a(com.a.a.b.a.a failReason) {
		String message = null;

		// Picks the log text for IO_ERROR, OUT_OF_MEMORY and UNKNOWN.
		switch (failReason) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		}
		Log.e("dbg", message);

		this.progressBar.setVisibility(View.GONE);
		this.imageView.setImageResource(R.drawable.nopic);
	}

	// Loading complete
	@Override
	public final void b() {
		this.progressBar.setVisibility(View.GONE);
		// The animation is loaded from the owning adapter's activity.
		Animation localAnimation = AnimationUtils.loadAnimation(this.adapter.activity,
				R.anim.fade_in);
		this.imageView.setAnimation(localAnimation);
		localAnimation.start();
	}
}
