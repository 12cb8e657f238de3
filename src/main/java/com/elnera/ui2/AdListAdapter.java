/*
 * Feeds a list of AdItem rows to a list view. Each row shows the ad's image through ImageLoader
 * and has a full-screen button and a delete button. Clicks go to listener objects that keep the
 * row position and read this adapter's package-visible ads and handler fields. The full-screen
 * listener posts the ad to the handler with what = 1.
 */
package com.elnera.ui2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elnera.R;
import com.elnera.model.AdItem;
import com.elnera.update.ImageLoader;

import java.util.ArrayList;

public final class AdListAdapter extends BaseAdapter {

	Context context;
	ArrayList ads = new ArrayList();
	Handler handler;
	private LayoutInflater inflater;

	public AdListAdapter(Context context, ArrayList ads, Handler handler) {
		this.context = context;
		this.ads = ads;
		this.handler = handler;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.ads.size();
	}

	@Override
	public final Object getItem(int position) {
		return (AdItem) this.ads.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call and never stored on the view, so the three view
		// lookups below run each time.
		AdViewHolder holder = new AdViewHolder(this);
		
		// A recycled convertView is reused; its views get this position's listeners and image.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.view_ad_item, null);
		}
		holder.image = (ImageView)convertView.findViewById(R.id.adImage);
		holder.fullScreenButton = (ImageButton) convertView.findViewById(R.id.itemUpBtn);
		holder.deleteButton = (ImageButton) convertView.findViewById(R.id.itemDownBtn);
		// Both listeners capture the position the row is shown for.
		holder.fullScreenButton.setOnClickListener(new AdFullScreenClickListener(this, position));
		holder.deleteButton.setOnClickListener(new AdDeleteClickListener(this, position));
		
		// The AdImageListener gets this call's holder, so its fade-in applies to the image view
		// found in this row.
		ImageLoader.display(((AdItem) this.ads.get(position))
				.getImageUrl(), holder.image, context,
				ImageLoader.AD_OPTIONS, new AdImageListener(this, holder));
		return convertView;
	}
}
