/*
 * Sends the user's id, the device id and a millisecond timestamp with a signature to the red bag
 * endpoint, then posts the raw reply to the handler.
 */
package com.elnera.update;

import android.app.Activity;
import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

// Asks the server for the red bag and hands its reply to the handler as message 4
final class RedbagRequestRunnable implements Runnable {
	final Activity activity;
	final Handler handler;

	RedbagRequestRunnable(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		String uid = UserSession.getInstance(activity).getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signature is the hash of uid, deviceId, tstamp and the key joined in exactly that
		// order, so the server can only check it by joining the same parts the same way.
		String sign = RequestSigner.sign(uid + deviceId + tstamp + RequestSigner.SIGN_KEY);
		String result = HttpClientUtil.request("http://engine.service.example/redbag.action",
				new BasicNameValuePair("uid", uid),
				new BasicNameValuePair("deviceId", deviceId),
				new BasicNameValuePair("tstamp", tstamp),
				new BasicNameValuePair("sign", sign));
		// Message 4 carries the reply string as obj; the handler decides what it means.
		handler.obtainMessage(4, result).sendToTarget();
	}
}
