/*
 * Callback passed with each ad image display in AdListAdapter. When its b method runs, it fades
 * the row's image in with the fade_in animation loaded from the adapter's context; its other two
 * methods do nothing.
 */
package com.elnera.ui2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elnera.R;

final class AdImageListener implements com.a.a.b.a.c {
	final AdListAdapter owner;
	private final AdViewHolder holder;

	AdImageListener(AdListAdapter adapter, AdViewHolder holder) {
		this.owner = adapter;
		this.holder = holder;
	}

	// Loading started
	@Override
	public final void a() {}

	// Loading failed
	@Override
	public final void a(com.a.a.b.a.a failReason) {
	}

	// Loading complete
	@Override
	public final void b() {
		Animation localAnimation = AnimationUtils.loadAnimation(
				owner.context, R.anim.fade_in);
		this.holder.image.setAnimation(localAnimation);
		localAnimation.start();
	}
}
