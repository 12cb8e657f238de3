/*
 * Shows the invite page in a WebView. The page URL carries the user id, device id, a millisecond
 * timestamp and a sign made from those values and the RequestSigner key.
 */
package com.elnera.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.elnera.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

public class InviteActivity extends BaseActivity {

	WebView webView;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_invite);

		webView = (WebView)findViewById(R.id.invite_webview);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundResource(R.color.white);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// JavaScript is enabled so that scripts on the invite page run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		String userId = UserSession.of(this).getUserId();
		String deviceId = DeviceIdentifier.getDeviceId(this);
		String ts = String.valueOf(System.currentTimeMillis());
		// The signed text is userId, deviceId and ts joined in that order, followed by the key
		// constant; the same values go into the query string below.
		String sign = RequestSigner.sign(userId+deviceId+ts+RequestSigner.secretKey);
		// The URL is built once in onCreate, so every later resume loads the same timestamp and
		// sign.
		url = "http://engine.app.example/invite.action?uid="+userId+"&deviceId="+deviceId+"&tstamp="+ts+"&sign="+sign;

		webView.setWebViewClient(new InviteWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page loads in onResume rather than onCreate, so it is fetched again each time the
		// screen comes back to the front.
		webView.loadUrl(url);
	}

}
