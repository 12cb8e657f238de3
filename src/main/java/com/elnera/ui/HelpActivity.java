/*
 * Shows the help page in a WebView under a header whose back button closes the activity.
 */
package com.elnera.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnera.lezhuan.R;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private String url;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back_button:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903049);
		
		webView = (WebView)findViewById(2131427342);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundResource(2131034115);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		
		// onClick reacts only to the back button, the one view registered here.
		findViewById(R.id.header_back_button).setOnClickListener(this);
		((TextView)findViewById(R.id.header_title)).setText(2131230824);
		
		// The creation time in milliseconds is appended as the query string, so each new instance
		// requests a distinct URL.
		url = "http://engine.app.example/help.action?" + System.currentTimeMillis();
		webView.loadUrl(url);
		webView.setWebViewClient(new HelpWebViewClient(this));
	}

}
