/*
 * Registers an account. It reads account and password from the form, signs them with uid, deviceId
 * and a timestamp, and posts them to the register endpoint. It then classifies the reply into
 * message code 0 or 1 before sending it to the activity's handler.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

final class RegisterTask implements java.lang.Runnable {
	final RegisterActivity activity;
	RegisterTask(RegisterActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		Message msg;
		UserSession userSession = UserSession.getInstance(activity);
		String uid = userSession.getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		String account = activity.accountInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signed input is uid, deviceId, account, password and tstamp in that order, then
		// SIGN_KEY. A null uid becomes the text "null".
		String signString = (new StringBuilder(String.valueOf(uid))).append(deviceId).append(account).append(password).append(tstamp).append(RequestSigner.SIGN_KEY).toString();
		String sign = RequestSigner.sign(signString);
		// 发送请求
		String url = "http://api.app.example/register.action";
		String result = HttpClientUtil.request(url, new BasicNameValuePair[]{
			new BasicNameValuePair("uid",uid),
			new BasicNameValuePair("deviceId",deviceId),
			new BasicNameValuePair("account",account),
			new BasicNameValuePair("password",password),
			new BasicNameValuePair("tstamp",tstamp),
			new BasicNameValuePair("sign",sign)
                    });
		// The debug line prints the request values and the sign, but writes *** in place of the
		// password.
		Log.e("debug", "http://api.app.example/register.action?uid="+uid+"&deviceid=" +deviceId+ "&account="+account+ "&password=***"+ "&tstamp="+tstamp+"&sign="	+sign);
		msg = new Message();
		// An empty reply, or one with errMsg anywhere in its text, is marked 0. RegisterHandler
		// checks for empty first, so an empty reply gets the generic failure toast rather than an
		// errMsg lookup.
		if (result.contains("errMsg") || result.equals("")) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
