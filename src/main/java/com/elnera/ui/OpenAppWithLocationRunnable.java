/*
 * Sends the same signed app-open request as OpenAppRunnable, adding province and city from the
 * activity's pendingTitle and pendingText. UserModeLocationListener sets both fields before it
 * executes the activity's openAppTask. The signature covers only uid, deviceId, member, channelId
 * and tstamp, so province and city are not part of it. The response, or null, goes to
 * UserModeActivity's handler as what = 0.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import java.io.UnsupportedEncodingException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class OpenAppWithLocationRunnable implements Runnable {

	final UserModeActivity activity;

	OpenAppWithLocationRunnable(UserModeActivity usermodeactivity) {
		super();
		this.activity = usermodeactivity;
	}

	public final void run() {
		String s = UserSession.getInstance(activity).getUid();
		String s1 = DeviceIdentifier.getDeviceId(activity);
		String s2 = String.valueOf(System.currentTimeMillis());
		String s3 = DeviceIdentifier.getMember(activity);
		String s4 = DeviceIdentifier.getChannelId(activity);
		StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
		String s5 = stringbuilder.append(s1).append(s3).append(s4)
				.append(s2).append(RequestSigner.SIGN_KEY).toString();
		String s7 = RequestSigner.sign(s5);
		// Logs the two location fields before they are encoded into parameters.
		Log.e("applog", (new StringBuilder("province=")).append(activity.pendingTitle)
				.append(",city=").append(activity.pendingText).toString());
		// s8 starts as null so that when the try block throws UnsupportedEncodingException, the
		// handler still receives a message, with null as obj.
		String s8 = null;
		try{
		BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid",
				s);
		BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair(
				"deviceId", DeviceIdentifier.getDeviceId(activity));
		BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair(
				"tstamp", s2);
		BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair(
				"member", s3);
		BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair(
				"channelId", s4);
		// The String(byte[], String) constructor is what declares UnsupportedEncodingException,
		// which is why the request sits in a try block. getBytes() here uses the platform default
		// charset.
		BasicNameValuePair basicnamevaluepair5 = new BasicNameValuePair(
				"province", new String(activity.pendingTitle.getBytes(), "UTF-8"));
		BasicNameValuePair basicnamevaluepair6 = new BasicNameValuePair(
				"city", new String(activity.pendingText.getBytes(), "UTF-8"));
		BasicNameValuePair basicnamevaluepair7 = new BasicNameValuePair(
				"sign", s7);
		s8 = HttpClientUtil.request("http://engine.service.example/openapp.action",
				new NameValuePair[] { basicnamevaluepair,
						basicnamevaluepair1, basicnamevaluepair2,
						basicnamevaluepair3, basicnamevaluepair4,
						basicnamevaluepair5, basicnamevaluepair6,
						basicnamevaluepair7 });
		}catch(UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
		}
		Message message = new Message();
		message.what = 0;
		message.obj = s8;
		activity.handler.sendMessage(message);
	}
}
