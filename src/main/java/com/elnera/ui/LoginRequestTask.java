/*
 * Background login job. It reads the account and password from the login screen and signs them
 * with the device id and a timestamp. It then posts them to the login endpoint and hands the raw
 * reply to the screen's handler as message code 0. The HTTP call blocks, so this must not run on
 * the UI thread.
 */
package com.elnera.ui;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;

final class LoginRequestTask implements Runnable {
    final LoginActivity activity;

    LoginRequestTask(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void run() {
        String deviceId = DeviceIdentifier.getDeviceId(activity);
        String accountText = activity.accountInput.getText().toString();
        String pwdText = activity.passwordInput.getText().toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature input order is device id, account, password, timestamp, then the key.
        // These are the same values sent as fields below.
        String sign = RequestSigner.sign(new StringBuilder(String.valueOf(deviceId)).append(accountText).append(pwdText).append(timestamp).append(RequestSigner.signKey).toString());
        String result = HttpClientUtil.request("http://server.example/login.action",
                new BasicNameValuePair("deviceId", deviceId),
                new BasicNameValuePair("account", accountText),
                new BasicNameValuePair("password", pwdText),
                new BasicNameValuePair("tstamp", timestamp),
                new BasicNameValuePair("sign", sign)
                );
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
