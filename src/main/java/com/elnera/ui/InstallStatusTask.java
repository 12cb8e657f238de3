/*
 * Background job that asks the server for the status of the install screen's offer and hands the
 * raw reply to that screen's handler. It gathers the user id, device id and offer id, signs them
 * with a timestamp, makes a blocking HTTP request and posts the result as message code 1. Because
 * the request blocks, it must run off the UI thread.
 */
package com.elnera.ui;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

final class InstallStatusTask implements Runnable {
    final InstallActivity activity;

    InstallStatusTask(InstallActivity installactivity) {
        activity = installactivity;
    }

    public final void run() {
        String userId = UserSession.getInstance(activity).getUserId();
        String deviceId = DeviceIdentifier.getDeviceId(activity);
        String tid = String.valueOf(activity.offer.getId());
        // The platform type is fixed at 1 for every request.
        String platType = String.valueOf(1);
        String tstamp = String.valueOf(System.currentTimeMillis());
        // The signature input is uid, device id, offer id, platform type and timestamp joined in
        // that order, then the key. For example, uid 42, device abc and offer 7 give 42abc71, then
        // the timestamp and the key. A null user id enters as the text null.
        String sign = RequestSigner.sign(new StringBuilder(String.valueOf(userId)).append(deviceId).append(tid).append(platType).append(tstamp).append(RequestSigner.signKey).toString());
        String result = HttpClientUtil.request("http://server.example/checkstatus.action",
                new BasicNameValuePair("uid", userId),
                new BasicNameValuePair("deviceId", deviceId),
                new BasicNameValuePair("tid", tid),
                new BasicNameValuePair("platType", platType),
                new BasicNameValuePair("tstamp", tstamp),
                new BasicNameValuePair("sign", sign)
                );
        Message message = new Message();
        message.obj = result;
        // Code 1 lets the activity's handler tell this reply apart from its other messages.
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
