/*
 * Supplies ViewPager pages for a list of Advertisement banners. Each instantiateItem call inflates
 * a page and starts loading the ad's image URL into it through ImageLoader, with a
 * BannerImageListener for the page's progress bar. It then adds the page to the pager and returns
 * the page view itself as the page's key. isViewFromObject matches a view to its key by equality,
 * and a removes the view again.
 */
package com.elnera.ui2;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elnera.R;
import com.elnera.model.Advertisement;
import com.elnera.update.ImageLoader;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	Activity activity;

	public BannerPagerAdapter(Activity activity, ArrayList imgList) {
		items = imgList;
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		View view = this.inflater.inflate(R.layout.pager_small_banner_item,
				null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.progress);

		ImageLoader.display(
				((Advertisement) this.items.get(position)).getImgUrl(),
				imageView, activity, ImageLoader.BANNER_OPTIONS,
				new BannerImageListener(this, progressBar, imageView));

		((ViewPager) container).addView(view, 0);
		// Returning the view keeps key and view identical, which isViewFromObject depends on.
		return view;
	}

	// Removes the page view from the pager.
	@Override
	public final void a(View container, Object view) {
		((ViewPager) container).removeView((View) view);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
