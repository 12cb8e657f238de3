/*
 * Waits for the first screen's animation to end, then starts activity.nextIntent and finishes the
 * activity. Start and repeat events are ignored.
 */
package com.elnera.ui;

import android.view.animation.Animation;

final class FirstAnimationListener implements Animation.AnimationListener {
	final FirstActivity activity;

	FirstAnimationListener(FirstActivity firstactivity) {
		activity = firstactivity;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * nextIntent must already be set by the time the animation ends. Calling finish right after
	 * startActivity removes the first screen, so back does not return to it.
	 */
	public final void onAnimationEnd(Animation animation) {
		activity.startActivity(activity.nextIntent);
		activity.finish();
	}
}
