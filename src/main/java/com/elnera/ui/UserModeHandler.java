/*
 * Handles only what = 0, whose obj is a raw server response string. It closes the progress dialog,
 * then either toasts errMsg or stores uid, total, exchange and redbag in UserSession. In the
 * success case it finishes this activity and starts MainActivity with "isnew" set to true. Any
 * other what value is ignored.
 */
package com.elnera.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elnera.update.JsonUtil;
import com.elnera.update.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class UserModeHandler extends Handler {
	final UserModeActivity activity;

	UserModeHandler(UserModeActivity usermodeactivity) {
		super();
		this.activity = usermodeactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 0:
			JSONObject jsonobject;
			String s;
			s = (String) message.obj;
			Log.i("applog", (new StringBuilder("UserModeActivity.result=")).append(
					s).toString());
			// Dismissed before parsing, so the dialog also closes on error or malformed bodies.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			try {
				jsonobject = new JSONObject(s);
				// Failure is recognised by "errMsg" appearing anywhere in the raw body.
				if (s.contains("errMsg")) {
					String s4;
					s4 = jsonobject.getString("errMsg");
					Toast.makeText(activity, s4, 1).show();
				} else {
					String s1 = String.valueOf(JsonUtil.getValue(jsonobject,
							"uid"));
					UserSession.getInstance(activity).setUid(s1);
					String s2 = String.valueOf(JsonUtil.getValue(jsonobject,
							"total"));
					UserSession.getInstance(activity).setTotal(s2);
					String s3 = String.valueOf(JsonUtil.getValue(jsonobject,
							"exchange"));
					UserSession.getInstance(activity).setExchange(s3);
					String s5 = String.valueOf(JsonUtil.getValue(jsonobject,
							"redbag"));
					UserSession.getInstance(activity).setRedbag(s5);
					Intent intent = new Intent(activity, MainActivity.class);
					intent.putExtra("isnew", true);
					// startActivity still works after finish(), and because this activity is
					// finishing, it does not stay beneath MainActivity.
					activity.finish();
					activity.startActivity(intent);
				}
				break;
			} catch (JSONException jsonexception) {
				// A body that is not valid JSON ends here and shows the req_server_fault toast.
				jsonexception.printStackTrace();
				Toast.makeText(activity, R.string.req_server_fault, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
