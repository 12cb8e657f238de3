/*
 * Builds a signed ad list request and hands the raw response to the task activity's dataHandler.
 * RequestSigner.sign runs over uid + deviceId + timestamp + SIGN_KEY, and each of those values
 * except the key is also sent as its own parameter.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class AdListRunnable implements Runnable {

	final TaskActivity taskActivity;

	AdListRunnable(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void run() {
		String s = UserSession.getInstance(taskActivity).getUid();
		String s1 = DeviceIdentifier.getDeviceId(taskActivity);
		// The timestamp is read once so that the signed string and the "tstamp" parameter carry
		// the same value.
		String s2 = String.valueOf(System.currentTimeMillis());
		String s3 = (new StringBuilder(String.valueOf(s)))
				.append(s1).append(s2).append(RequestSigner.SIGN_KEY)
				.toString();
		String s4 = RequestSigner.sign(s3);
		BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid",
				s);
		BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair(
				"deviceId", DeviceIdentifier.getDeviceId(taskActivity));
		BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair(
				"tstamp", s2);
		BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair("sign",
				s4);
		String s6 = HttpClientUtil.request("http://engine.service.example/adlist.action",
				new NameValuePair[] {
				basicnamevaluepair, basicnamevaluepair1, basicnamevaluepair2,
				basicnamevaluepair3 });
		// what = 2 marks this message as the ad list result, and obj holds the response string
		// exactly as HttpClientUtil.request returned it.
		Message message = new Message();
		message.what = 2;
		message.obj = s6;
		taskActivity.dataHandler.sendMessage(message);
	}
}
