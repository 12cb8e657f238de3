/*
 * Loads a signed promotion page into a WebView and offers a share popup whose buttons send a
 * default text through one of several share APIs. The share button and every popup button come
 * through the single onClick, which closes the popup after any choice other than opening it. Share
 * outcomes arrive as a "shareresult" broadcast to SpreadStatusReceiver, registered in onCreate and
 * unregistered in onDestroy. showResult shows a centered popup and sends the handler message code
 * 5 two seconds later.
 */
package com.elnera.ui;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;
import com.sina.weibo.sdk.api.a.WeiboShareApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.weibo.sdk.android.component.sso.a_2;

public class SpreadActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so one result popup reference is shared by every instance of this activity, and each
	 * showResult call overwrites it.
	 */
	static PopupWindow resultWindow;
	private PopupWindow shareWindow;
	private WebView webView;
	private String url;
	private IWXAPI wxApi;
	private SpreadStatusReceiver statusReceiver;
	Handler handler = new SpreadHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sharebtn:
			// The popup is inflated anew on each press of the share button, and its buttons reuse
			// this listener, so their clicks come back through the cases below.
			View view = getLayoutInflater().inflate(R.layout.popwindow_share, null);
			view.findViewById(R.id.share_weixin).setOnClickListener(this);
			view.findViewById(R.id.share_weixin_moment).setOnClickListener(this);
			view.findViewById(R.id.share_sina).setOnClickListener(this);
			view.findViewById(R.id.share_tencent).setOnClickListener(this);
			view.findViewById(R.id.share_quit).setOnClickListener(this);
			// Full width, wrapped height and focusable (last argument true), anchored to the
			// bottom of the WebView.
			shareWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			shareWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
			// Returns rather than breaks, so the dismiss step at the end does not close the popup
			// that was just opened.
			return;
		case R.id.share_weixin:
			// Chat and timeline sharing differ only in the scene value passed to sendToWeixin.
			sendToWeixin(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.share_weixin_moment:
			sendToWeixin(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.share_sina:
			WeiboShareApi.share(this, getString(R.string.default_sharecontent), new WeiboAuthCallback(this));
			break;
		case R.id.share_tencent:
			a_2.a(this, 0L, "YOUR_TENCENT_APP_SECRET", new TencentAuthListener(this, getApplicationContext()));
			a_2.a(this, "");
			break;
		}
		// Reached for every id except the share button; shareWindow is still null if the share
		// button has never been pressed.
		if (shareWindow != null && shareWindow.isShowing()) {
			shareWindow.dismiss();
		}
	}

	private void sendToWeixin(int scene) {
		WXMediaMessage message = new WXMediaMessage();
		message.description = getString(R.string.default_sharecontent);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the request's transaction value.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		wxApi.sendReq(req);
	}

	void showResult(boolean success) {
		View view = getLayoutInflater().inflate(R.layout.shareresult, null);
		((TextView) view.findViewById(R.id.share_result_status)).setText(success ? R.string.send_suc : R.string.send_fail);
		((TextView) view.findViewById(R.id.share_result_detail)).setText(success ? R.string.share_notice : R.string.share_fault);
		resultWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		resultWindow.showAtLocation(webView, Gravity.CENTER, 0, 0);
		// Message code 5 reaches SpreadHandler after 2000 ms; what it does with it is decided
		// there.
		handler.sendEmptyMessageDelayed(5, 2000);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread);
		webView = (WebView) findViewById(R.id.spread_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		String userId = UserSession.getInstance(this).getUserId();
		String deviceId = DeviceIdentifier.getDeviceId(this);
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The sign is computed over uid, device id and timestamp concatenated in that order with
		// the sign key, the same values sent as query parameters, so changing their order or any
		// value gives a different sign.
		url = "http://engine.app.example/spread.action?uid=" + userId + "&deviceId=" + deviceId + "&tstamp=" + tstamp + "&sign="
				+ RequestSigner.sign(userId + deviceId + tstamp + RequestSigner.signKey);
		webView.loadUrl(url);
		webView.setWebViewClient(new SpreadWebViewClient(this));
		findViewById(R.id.sharebtn).setOnClickListener(this);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		statusReceiver = new SpreadStatusReceiver(this);
		// Registered here and unregistered in onDestroy; the two must stay paired, since
		// unregisterReceiver throws for a receiver that was never registered.
		registerReceiver(statusReceiver, new IntentFilter("shareresult"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

}
