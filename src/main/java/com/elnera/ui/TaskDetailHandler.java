/*
 * Turns responses for the task detail screen into toasts. An empty body shows the loginfailed
 * text. what = 0 shows that text followed by the response's errMsg. what = 1 shows loginsucceed,
 * loginsigntimes, the signTimes value and timesNum on separate parts of one message.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnera.R;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskDetailHandler extends Handler {

	final TaskDetailActivity activity;

	TaskDetailHandler(TaskDetailActivity taskdetailactivity) {
		super();
		activity = taskdetailactivity;
	}

	public final void handleMessage(Message message) {
		String s = (String) message.obj;
		// The empty check comes before JSON parsing, so an empty body never reaches the JSONObject
		// constructor.
		if (s.equals("")) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.loginfailed), 1)
					.show();
		} else {
			try {
				JSONObject jsonobject = new JSONObject(s);
				String s2;
				// Any other what value parses the body and shows nothing. A parse failure or a
				// missing key is only printed.
				switch (message.what) {
				case 0:
					String s1 = jsonobject.getString("errMsg");
					Toast.makeText(
							activity,
							(new StringBuilder(String.valueOf(activity
									.getResources().getString(
											R.string.loginfailed))))
									.append("!\n").append(s1).toString(), 1)
							.show();
					break;

				case 1:
					s2 = jsonobject.getString("signTimes");
					Toast.makeText(
							activity,
							(new StringBuilder(String.valueOf(activity.resources
									.getString(R.string.loginsucceed))))
									.append("\n")
									.append(activity.resources
											.getString(R.string.loginsigntimes))
									.append(s2)
									.append(activity.resources
											.getString(R.string.timesNum))
									.toString(), 1).show();
					break;
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}
