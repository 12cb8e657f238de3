package com.elnera.ui2;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Holds an ad row's image and its up and down buttons.
 */
final class AdViewHolder {
	final AdListAdapter owner;
	public ImageView image;
	public ImageButton upButton;
	public ImageButton downButton;

	AdViewHolder(AdListAdapter adapter) {
		owner = adapter;
	}
}
