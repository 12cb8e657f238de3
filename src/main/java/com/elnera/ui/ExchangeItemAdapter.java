/*
 * ArrayAdapter that draws exchange menu rows. Each item must be an ExchangeItem; its icon resource
 * becomes the row image background and its text resource becomes the row label.
 */
package com.elnera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnera.R;

public final class ExchangeItemAdapter extends ArrayAdapter {
	final ExchangeActivity activity;

	public ExchangeItemAdapter(ExchangeActivity exchangeactivity, Context context) {
		// The resource id is 0 because getView always inflates its own row layout.
		super(context, 0);
		activity = exchangeactivity;
	}

	@SuppressLint("InflateParams")
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// A recycled row view is reused when one is passed in; a new listitem row is inflated only
		// when there is none. In both cases the icon and text are set again for position i.
		View customView = view;
		if (customView == null)
			customView = LayoutInflater.from(getContext()).inflate(R.layout.listitem, null);
		((ImageView) customView.findViewById(R.id.item_icon)).setBackgroundResource(((ExchangeItem) getItem(i)).iconResId);
		((TextView) customView.findViewById(R.id.item_txt)).setText(((ExchangeItem) getItem(i)).textResId);
		return customView;
	}
}
