/*
 * Shows a task detail page with a fixed header title, a WebView that loads the intent's url extra
 * with JavaScript on and UTF-8 as the default encoding, and a back button whose click finishes the
 * activity.
 */
package com.elnera.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnera.R;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {

	Resources resources;
	private WebView webView;

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskdetail);
		resources = getResources();

		findViewById(R.id.header_back_button).setOnClickListener(this);
		((TextView) findViewById(R.id.header_title)).setText(R.string.taskdetail);

		webView = (WebView) findViewById(R.id.taskdetail_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new TaskDetailWebViewClient(this));
		// TaskDetailClickListener supplies this extra from the offer's details url; the client is
		// set before loading, so it is in place for this page as well.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
