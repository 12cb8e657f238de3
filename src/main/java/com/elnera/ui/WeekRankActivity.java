/*
 * Shows the seven-day ranking page in a WebView. It builds a signed URL from the stored user id,
 * the device id and the current time, and loads it with JavaScript enabled.
 */
package com.elnera.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.elnera.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

public class WeekRankActivity extends BaseActivity {

	WebView rankWebView;
	String rankUrl;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week_rank);
		rankWebView = (WebView) findViewById(R.id.webView);
		rankWebView.setBackgroundColor(0);
		rankWebView.setBackgroundResource(R.color.transparent_background);
		rankWebView.getSettings().setLoadsImagesAutomatically(true);
		rankWebView.getSettings().setJavaScriptEnabled(true);
		rankWebView.getSettings().setDefaultTextEncodingName("utf-8");
		String userId = UserSession.getInstance(this).getUserId();
		String deviceId = DeviceIdentifier.getDeviceId(this);
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signature input is uid, device id, timestamp, then the key, in the same order as the
		// query fields. For example, uid 42, device abc and time 1000 sign 42abc1000 followed by
		// the key. Values are placed into the URL as given.
		rankUrl = "http://server.example/sevendayhero.action?uid="+userId+"&deviceId="+deviceId+"&tstamp="+tstamp+"&sign="+
		RequestSigner.sign(userId+deviceId+tstamp+RequestSigner.signKey);
		rankWebView.loadUrl(rankUrl);
		rankWebView.setWebViewClient(new WeekRankWebViewClient(this));
	}


}
