/*
 * Shows one image full screen. The image is loaded from the "url" string extra of the starting
 * intent through ImageLoader with its default options.
 */
package com.elnera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.elnera.lezhuan.R;
import com.elnera.update.ImageLoader;

public class FullScreenActivity extends BaseActivity {

	public String imageUrl;
	private ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903072);
		
		imageView = (ImageView)findViewById(R.id.fullscreen_image);
		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("url");
		
		// A missing or empty url leaves the image view as the layout defines it.
		if (imageUrl != null && imageUrl.length() > 0) {
			ImageLoader.of(this).displayImage(imageUrl, imageView, ImageLoader.defaultOptions);
		}
	}

	
}
