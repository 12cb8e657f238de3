/*
 * Fetches the task list. It signs uid, device id, platform type "1" and a timestamp with SIGN_KEY,
 * posts them to the task list endpoint, and sends the raw response to the task activity's
 * dataHandler.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class TaskListRunnable implements Runnable {

	final TaskActivity taskActivity;

	TaskListRunnable(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void run() {
		String s2 = UserSession.getInstance(taskActivity).getUid();
		String s3 = DeviceIdentifier.getDeviceId(taskActivity);
		String s4 = "1";
		// Taken once, so the signed string and the "tstamp" parameter hold the same value.
		String s5 = String.valueOf(System.currentTimeMillis());
		// Signature over the request parameters and the shared key
		StringBuilder stringbuilder = new StringBuilder(String.valueOf(s2));
		// The concatenation order uid, deviceId, platType, tstamp, SIGN_KEY fixes the signature
		// value; reordering it yields a different sign.
		String s6 = stringbuilder.append(s3).append(s4).append(s5).append(RequestSigner.SIGN_KEY).toString();
		String s7 = RequestSigner.sign(s6);
		BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid",
				s2);
		BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair(
				"deviceId", s3);
		BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair(
				"platType", s4);
		BasicNameValuePair basicnamevaluepair5 = new BasicNameValuePair(
				"tstamp", s5);
		BasicNameValuePair basicnamevaluepair6 = new BasicNameValuePair("sign",
				s7);
		String s8 = HttpClientUtil.request("http://engine.service.example/tasklist.action",
				new NameValuePair[] {
				basicnamevaluepair, basicnamevaluepair1,
				basicnamevaluepair4, basicnamevaluepair5, basicnamevaluepair6 });
		Message message = new Message();
		// what = 0 marks this message as the task list result.
		message.what = 0;
		message.obj = s8;
		taskActivity.dataHandler.sendMessage(message);
	}
}
