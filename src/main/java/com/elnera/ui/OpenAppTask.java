/*
 * Background job that reports an app opening. It signs the user id, device id, version code,
 * channel id and a timestamp, and sends them to the openapp endpoint with a blocking HTTP call. It
 * then posts the raw reply to the main screen's handler as message code 0, so it must run off the
 * UI thread.
 */
package com.elnera.ui;

import android.os.Message;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

final class OpenAppTask implements Runnable {
    final MainActivity activity;

    OpenAppTask(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void run() {
        long time = System.currentTimeMillis();
        String userId = UserSession.getInstance(activity).getUserId();
        String deviceId = DeviceIdentifier.getDeviceId(activity);
        // One millisecond value feeds both the signature and the tstamp field, so the two always
        // match.
        String timestamp = String.valueOf(time);
        String versionCode = DeviceIdentifier.getVersionCode(activity);
        String channelId = DeviceIdentifier.getChannelId(activity);
        // Logs the signature input without the key.
        Log.e("AppLog", userId+deviceId+versionCode+channelId+timestamp);
        // The signature order is uid, device id, version code, channel id, timestamp, then the
        // key. This differs from the field order below, and the version code is sent under the
        // name member.
        String sign = RequestSigner.sign(userId+deviceId+versionCode+channelId+timestamp+RequestSigner.signKey);

        String result = HttpClientUtil.request("http://server.example/openapp.action",
                new BasicNameValuePair("uid", userId),
                new BasicNameValuePair("deviceId", DeviceIdentifier.getDeviceId(activity)),
                new BasicNameValuePair("tstamp", timestamp),
                new BasicNameValuePair("member", versionCode),
                new BasicNameValuePair("channelId", channelId),
                new BasicNameValuePair("sign", sign)
                );
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
