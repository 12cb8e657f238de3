/*
 * Generic in-app browser. It shows the title extra in the header and loads the url extra in a
 * WebView with JavaScript and automatic image loading enabled. It then attaches
 * WebActivityViewClient. The back button finishes the screen.
 */
package com.elnera.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnera.R;

public class WebActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	private String title;
	private String url;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_backBtn:
			finish();
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webView =(WebView)findViewById(R.id.webView2);
		// Color 0 is fully transparent, and the shadow color resource is then applied as the
		// background.
		webView.setBackgroundColor(0);
		webView.setBackgroundResource(R.color.window_shadow);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// 设置默认文本编码名称
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		
		View backBtn = findViewById(R.id.button_backBtn);
		backBtn.setOnClickListener(this);
		
		title = getIntent().getStringExtra("title");
		// Both extras come from the caller's intent, and no default is supplied.
		url = getIntent().getStringExtra("url");
		TextView titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(title);
		
		 webView.loadUrl(url);
		
		 webView.setWebViewClient(new WebActivityViewClient(this));
	}

}
