/*
 * Runs off the main thread to submit an exchange: it reads the account, amount and password from
 * ZfbActivity's inputs, signs them together with the user id, device id and a timestamp, and posts
 * them as a form. The raw response string, empty on any failure, goes to the activity's handler as
 * the message object.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

final class ZfbExchangeTask implements java.lang.Runnable {
	final ZfbActivity activity;
	ZfbExchangeTask(ZfbActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		Message msg;
		String uid = UserSession.getInstance(activity).getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		String payType = "2";
		String payAccount = activity.phoneInput.getText().toString();
		String amount = activity.amountInput.getText().toString();
		String password = activity.secondaryInput.getText().toString();
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The sign covers these values in exactly this order followed by the key, matching the
		// form fields below; reordering them gives a different sign.
		String sign = RequestSigner.sign(uid + deviceId + payType + payAccount + amount + password + tstamp + RequestSigner.SIGN_KEY);
		String result = HttpClientUtil.request("http://api.app.example/exchange.action", new BasicNameValuePair[]{
			new BasicNameValuePair("uid", uid),
			new BasicNameValuePair("deviceId", deviceId),
			new BasicNameValuePair("payType", payType),
			new BasicNameValuePair("payAccount", payAccount),
			new BasicNameValuePair("amount", amount),
			new BasicNameValuePair("password", password),
			new BasicNameValuePair("tstamp", tstamp),
			new BasicNameValuePair("sign", sign)
		});
		Log.i("debug", "ZfbActivity.result=" + result);
		msg = new Message();
		// An empty result comes from any request failure or non-200 status, and parsing it later
		// throws JSONException.
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
