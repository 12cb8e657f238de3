/*
 * Turns a sign-in reply into a toast. An empty reply shows the failure text. An empty errMsg shows
 * the success text, with the signTimes value placed between the continue hint and the days string.
 * Any other errMsg is shown as the server sent it.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class SigninHandler extends Handler {
	final SigninActivity activity;
	SigninHandler(SigninActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String result = (String)msg.obj;
		if (result.equals("")) {
			Toast.makeText(activity,activity.getResources().getString(R.string.signin_fault),Toast.LENGTH_LONG).show();
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String errMessage = jsonObject.getString("errMsg");
				if (errMessage.equals("")) {
					Toast.makeText(activity, String.valueOf(activity.resources.getString(R.string.signin_success))+"\n"+activity.resources.getString(R.string.signin_continue_hint) + jsonObject.getString("signTimes") + activity.resources.getString(R.string.signin_days), Toast.LENGTH_LONG).show();
				} else {
					// 显示服务器返回的错误信息
					Toast.makeText(activity, errMessage, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
