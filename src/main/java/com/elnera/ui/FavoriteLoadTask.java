/*
 * Background job that fetches the user's favorites list. It signs uid, device id and the current
 * time, sends them to the server, and posts the raw response string to activity.handler as message
 * 0, which FavoriteHandler parses and shows.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

// 加载收藏列表
final class FavoriteLoadTask implements java.lang.Runnable {
	final FavoriteActivity activity;
	FavoriteLoadTask(FavoriteActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		Message msg;
		UserSession userSession = UserSession.getInstance(activity);
		String uid = userSession.getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signed text joins uid, deviceId and tstamp in that order and then the RequestSigner
		// key constant; the same three values go out as parameters.
		String sign = (new StringBuilder(String.valueOf(uid))).append(deviceId).append(tstamp).append(RequestSigner.SIGN_KEY).toString();
		sign = RequestSigner.sign(sign);
		String url = "http://api.app.example/favoritelist.action?";
		String result = HttpClientUtil.request(url, new BasicNameValuePair[]{
			new BasicNameValuePair("uid",uid),
			new BasicNameValuePair("deviceId",deviceId),
			new BasicNameValuePair("tstamp",tstamp),
			new BasicNameValuePair("sign",sign)
                    });
		msg = new Message();
		// Code 0 is the one FavoriteHandler treats as the favorites list response.
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
