/*
 * Reads the qqInput, amountInput and passwordInput text from QbiActivity. It signs that text
 * together with uid, deviceId, payType and a timestamp, posts everything to the exchange endpoint
 * and forwards the raw response string to the activity's handler.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

final class ExchangeTask implements java.lang.Runnable {
	final QbiActivity activity;
	ExchangeTask(QbiActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		Message msg;
		UserSession userSession = UserSession.getInstance(activity);
		String uid = userSession.getUid();
		Log.i("debug", "uid="+uid);
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		// payType is fixed at "1" and is both sent and signed.
		String payType = "1";
		String payAccount = activity.qqInput.getText().toString();
		String amount = activity.amountInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signed input is uid, deviceId, payType, payAccount, amount, password and tstamp in
		// that order, followed by SIGN_KEY. Any change to the order or the members changes the
		// sign value. A null uid is appended as the text "null".
		String signString = (new StringBuilder(String.valueOf(uid)).append(deviceId).append(payType).append(payAccount).append(amount).append(password).append(tstamp).append(RequestSigner.SIGN_KEY)).toString();
		String sign = RequestSigner.sign(signString);
		// 发送请求
		String url = "http://api.app.example/exchange.action";
		String result = HttpClientUtil.request(url, new BasicNameValuePair[]{
			new BasicNameValuePair("uid",uid),
			new BasicNameValuePair("deviceId",deviceId),
			new BasicNameValuePair("payType",payType),
			new BasicNameValuePair("payAccount",payAccount),
			new BasicNameValuePair("amount",amount),
			new BasicNameValuePair("password",password),
			new BasicNameValuePair("tstamp",tstamp),
			new BasicNameValuePair("sign",sign)
                    });
		Log.i("debug", "QbiActivity.result="+result);
		// msg.what is never set here, so it stays at its default of 0. The receiver gets only the
		// reply string in obj.
		msg  = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
