/*
 * Sends a signed version-check request and posts the raw response to the task activity's
 * dataHandler with what = 5. The signed string is uid + deviceId + platType "1" + timestamp +
 * SIGN_KEY, and each part except the key is also sent as a separate parameter.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CheckVersionRunnable implements Runnable {

	final TaskActivity taskActivity;

	CheckVersionRunnable(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void run() {
		String s = UserSession.getInstance(taskActivity).getUid();
		String s1 = DeviceIdentifier.getDeviceId(taskActivity);
		String s2 = "1";
		// Captured once, so the signed value and the "tstamp" parameter match.
		String s3 = String.valueOf(System.currentTimeMillis());
		String s4 = (new StringBuilder(String.valueOf(s)))
				.append(s1).append(s2).append(s3).append(RequestSigner.SIGN_KEY)
				.toString();
		String s5 = RequestSigner.sign(s4);
		BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid",
				s);
		BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair(
				"deviceId", s1);
		BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair(
				"platType", s2);
		BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair(
				"tstamp", s3);
		BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair("sign",
				s5);
		// s4 is reused to hold the response, because the signature input is no longer needed once
		// s5 has been computed.
		s4 = HttpClientUtil.request("http://engine.service.example/checkversion.action",
				new NameValuePair[] {
				basicnamevaluepair, basicnamevaluepair1, basicnamevaluepair2,
				basicnamevaluepair3, basicnamevaluepair4 });
		Message message = new Message();
		message.what = 5;
		message.obj = s4;
		taskActivity.dataHandler.sendMessage(message);
	}
}
