/*
 * Main-thread handler for a summary reply. On message code 0 it parses the JSON text and either
 * toasts the server's error or copies uid, total and exchange into the user session. Other codes
 * are ignored.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnera.update.JsonUtil;
import com.elnera.update.UserSession;

final class MainInfoHandler extends Handler {
    final MainActivity activity;

    MainInfoHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void handleMessage(Message message) {
    	String string;
        super.handleMessage(message);
        switch (message.what) {
        case 0:
        	string = (String)message.obj;
            try {
                JSONObject jsonobject = new JSONObject(string);
                if (string.contains("errMsg")) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, jsonobject.getString("errMsg"), 1).show();
                } else {
                    // Each value is stored as text through String.valueOf.
                    UserSession.getInstance(activity).setUserId(String.valueOf(JsonUtil.get(jsonobject, "uid")));
                    UserSession.getInstance(activity).setTotal(String.valueOf(JsonUtil.get(jsonobject, "total")));
                    UserSession.getInstance(activity).setExchange(String.valueOf(JsonUtil.get(jsonobject, "exchange")));
                }
            } catch (JSONException jsonexception) {
                // Parse failures are only printed, and nothing is shown to the user.
                jsonexception.printStackTrace();
            }
            break;
        }
    }
}
