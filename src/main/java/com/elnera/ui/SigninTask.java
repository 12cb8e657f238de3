/*
 * Sends a sign-in request for the current uid and device, signed over uid, deviceId and a
 * millisecond timestamp. The raw reply is posted to the activity's handler with what left at 0.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

final class SigninTask implements java.lang.Runnable {
	final SigninActivity activity;
	SigninTask(SigninActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		Message msg;
		UserSession userSession = UserSession.getInstance(activity);
		String uid = userSession.getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signed input is uid + deviceId + tstamp + SIGN_KEY. String.valueOf writes a null uid
		// as "null".
		String signString = (new StringBuilder(String.valueOf(uid))).append(deviceId).append(tstamp).append(RequestSigner.SIGN_KEY).toString();
		String sign = RequestSigner.sign(signString);
		// 发送请求
		String url = "http://api.app.example/membersign.action";
		String result = HttpClientUtil.request(url, new BasicNameValuePair[]{
			new BasicNameValuePair("uid",uid),
			new BasicNameValuePair("deviceId",deviceId),
			new BasicNameValuePair("tstamp",tstamp),
			new BasicNameValuePair("sign",sign)
                    });
		msg = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
		// This is logged after the message is sent, so the handler may already be showing the
		// result.
		Log.e("debug", "result=" + result);
	}
}
