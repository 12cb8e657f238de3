/*
 * Shows the user's exchange history page in a WebView, requested with a URL signed over the user
 * id, the device id and a timestamp.
 */
package com.elnera.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

public class ExchangeRecordActivity extends BaseActivity {

	WebView webView;
	String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903045);
		
		webView = (WebView)findViewById(2131427338);
		
		String userId = UserSession.of(this).getUserId();
		String deviceId = DeviceIdentifier.getDeviceId(this);
		String ts = String.valueOf(System.currentTimeMillis());
		String sign = RequestSigner.sign(userId+deviceId+ts+RequestSigner.secretKey);
		// The URL is built once in onCreate and loaded by onResume, so each return to the activity
		// reloads the page with the original timestamp and signature.
		url = "http://engine.app.example/exchangelist.action?uid="+userId+"&deviceId="+deviceId+"&tstamp="+ts+"&sign="+sign;
		
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// The client is attached before the first load happens in onResume.
		webView.setWebViewClient(new ExchangeRecordWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.loadUrl(url);
	}

}
