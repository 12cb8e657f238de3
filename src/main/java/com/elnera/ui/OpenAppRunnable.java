/*
 * Reports an app open from the task screen. It gathers uid, device id, member, channel id and a
 * timestamp, signs them with SIGN_KEY, posts them as parameters, and sends the raw response to the
 * activity's dataHandler with what = 1.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class OpenAppRunnable implements Runnable {

	final TaskActivity taskActivity;

	OpenAppRunnable(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void run() {
		String s = UserSession.getInstance(taskActivity).getUid();
		String s1 = DeviceIdentifier.getDeviceId(taskActivity);
		String s2 = String.valueOf(System.currentTimeMillis());
		// member and channelId come from DeviceIdentifier; each is both part of the signed string
		// and sent as its own parameter.
		String s3 = DeviceIdentifier.getMember(taskActivity);
		String s4 = DeviceIdentifier.getChannelId(taskActivity);
		// Signature over the request parameters and the shared key
		StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
		// The signed order is uid, deviceId, member, channelId, tstamp, SIGN_KEY, which is not the
		// order the parameters are listed below. Changing this concatenation changes the
		// signature.
		String s6 = stringbuilder.append(s1).append(s3).append(s4).append(s2).append(RequestSigner.SIGN_KEY).toString();
		String s5 = RequestSigner.sign(s6);
		BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid",
				s);
		BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair(
				"deviceId", DeviceIdentifier.getDeviceId(taskActivity));
		BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair(
				"tstamp", s2);
		BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair(
				"member", s3);
		BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair(
				"channelId", s4);
		BasicNameValuePair basicnamevaluepair5 = new BasicNameValuePair("sign",
				s5);
		// s5 is overwritten with the response only after the "sign" pair has already been built
		// from it, so that parameter still carries the signature.
		s5 = HttpClientUtil.request("http://engine.service.example/openapp.action",
				new NameValuePair[] {
				basicnamevaluepair, basicnamevaluepair1, basicnamevaluepair2,
				basicnamevaluepair3, basicnamevaluepair4, basicnamevaluepair5 });
		Message message = new Message();
		message.what = 1;
		message.obj = s5;
		taskActivity.dataHandler.sendMessage(message);
	}
}
