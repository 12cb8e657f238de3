/*
 * Scroller whose every startScroll ignores the caller's duration and uses its own. That is 1500 ms
 * by default, or 500 ms once setQuickDuration() has been called, so each page transition runs at
 * that fixed time.
 */
package com.elnera.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class BannerScroller extends Scroller {
	final TaskActivity activity;
	private int duration = 1500;

	public BannerScroller(TaskActivity taskactivity,Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.activity =taskactivity;
	}

	public final void setQuickDuration() {
		duration = 500;
	}

	public final void startScroll(int i, int j, int k, int l) {
		super.startScroll(i, j, k, l, duration);
	}

	// Ignores the requested duration and always uses the configured one
	public final void startScroll(int i, int j, int k, int l, int i1) {
		super.startScroll(i, j, k, l, duration);
	}
}
