package com.elnera.ui2;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Holds an ad row's image and its full-screen and delete buttons.
 */
final class AdViewHolder {
	final AdListAdapter owner;
	public ImageView image;
	public ImageButton fullScreenButton;
	public ImageButton deleteButton;

	AdViewHolder(AdListAdapter adapter) {
		owner = adapter;
	}
}
