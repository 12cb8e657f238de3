/*
 * A ViewPager for banners that also reports clicks to an optional TapListener, and whose showPage
 * simply moves to the given page.
 */
package com.elnera.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BannerPager extends ViewPager {
	private TapListener tapListener;

	public BannerPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTapListener(TapListener listener) {
		tapListener = listener;
	}

	public void showPage(int page) {
		setCurrentItem(page);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (tapListener != null)
			tapListener.onTap();
		// ViewPager's own click handling runs first and the tap listener second; the click always
		// counts as handled.
		return true;
	}
}
