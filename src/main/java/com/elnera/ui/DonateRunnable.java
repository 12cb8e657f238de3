/*
 * Reads the target account, amount and password from DonateActivity's inputs and signs them
 * together with uid, device id, platform "1" and a timestamp. It then posts everything to the
 * donation endpoint and hands the raw result to the activity's handler.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class DonateRunnable implements Runnable {

	final DonateActivity activity;

	DonateRunnable(DonateActivity donateactivity) {
		super();
		activity = donateactivity;
	}

	public final void run() {
		String s = UserSession.getInstance(activity).getUid();
		Log.i("applog", (new StringBuilder("uid=")).append(s).toString());
		String s1 = DeviceIdentifier.getDeviceId(activity);
		String s2 = activity.accountInput.getText().toString();
		String s3 = activity.amountInput.getText().toString();
		// Long.parseLong throws NumberFormatException on empty or non-numeric text, which ends
		// run() before any request is sent. When parsing succeeds, the amount is kept on the
		// activity as donatedAmount.
		activity.donatedAmount = Long.parseLong(s3);
		String s4 = activity.passwordInput.getText().toString();
		String s5 = String.valueOf(System.currentTimeMillis());
		// The concatenation order is uid, deviceId, "1", toUid, money, password, tstamp, then
		// SIGN_KEY. Reordering it produces a different sign value.
		String s6 = (new StringBuilder(String.valueOf(s)))
				.append(s1).append("1").append(s2).append(s3).append(s4)
				.append(s5).append(RequestSigner.SIGN_KEY).toString();
		String s7 = RequestSigner.sign(s6);
		String s8 = HttpClientUtil.request("http://engine.service.example/donation.action?",
				new NameValuePair[] {
				new BasicNameValuePair("uid", s),
				new BasicNameValuePair("deviceId", s1),
				new BasicNameValuePair("platType", "1"),
				new BasicNameValuePair("toUid", s2),
				new BasicNameValuePair("money", s3),
				new BasicNameValuePair("password", s4),
				new BasicNameValuePair("tstamp", s5),
				new BasicNameValuePair("sign", s7) });
		Log.i("applog",
				(new StringBuilder("DonateActivity.result=")).append(s8)
						.toString());
		// what is left at 0, so the handler gets only the response string in obj.
		Message message = new Message();
		message.obj = s8;
		activity.handler.sendMessage(message);
	}
}
