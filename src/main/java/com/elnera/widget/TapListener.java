/*
 * Receives the taps that BannerPager reports from performClick.
 */
package com.elnera.widget;

public interface TapListener {
	void onTap();
}
