/*
 * List adapter that draws each more-menu entry as an icon and a label taken from the MoreMenuItem
 * at that position.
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

public final class MoreMenuAdapter extends ArrayAdapter {
    final MoreActivity activity;

    public MoreMenuAdapter(MoreActivity moreactivity, Context context) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0);
        activity = moreactivity;
    }

    @SuppressLint("InflateParams") 
    public final View getView(int i, View view, ViewGroup viewgroup) {
    	// A recycled row is refilled rather than inflated again. Every item must be a
    	// MoreMenuItem, or the casts below fail.
    	View customView = view;
        if (customView == null)
        	customView = LayoutInflater.from(getContext()).inflate(R.layout.view_more_menu, null);
        ((ImageView) customView.findViewById(R.id.imageView2)).setBackgroundResource(((MoreMenuItem) getItem(i)).iconResId);
        ((TextView) customView.findViewById(R.id.textView1)).setText(((MoreMenuItem) getItem(i)).textResId);
        return customView;

    }
}
