/*
 * Handles the install status response on the main thread. It first closes the loading dialog, then
 * parses the JSON string in message.obj. A non-empty errMsg is shown as a toast. Otherwise the
 * server message is shown and the action and bottom areas are revealed.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.lezhuan.R;

import org.json.JSONException;
import org.json.JSONObject;

final class InstallStatusHandler extends Handler {
	final InstallActivity activity;

	InstallStatusHandler(InstallActivity installactivity) {
		activity = installactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// The dialog is closed before parsing, so it goes away on success, on a server error and
		// on a parse failure alike.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		String s = (String) message.obj;
		try {
			JSONObject jsonobject = new JSONObject(s);
			String errMsg = jsonobject.getString("errMsg");
			// Only an empty errMsg counts as success; any other text is shown and nothing below
			// runs, so pointsUpdated stays unchanged.
			if (!errMsg.equals("")) {
				Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show();
				return;
			}
			// The text is kept in activity.statusText as well as shown, so other code in the
			// activity can read it later.
			activity.statusText = jsonobject.getString("message");
			TextView hint = (TextView) activity.findViewById(R.id.install_status_hint);
			hint.setText(activity.statusText);
			hint.setVisibility(View.VISIBLE);
			// Set only after a successful response has been shown.
			activity.pointsUpdated = true;
			View content = activity.findViewById(R.id.install_action_content);
			content.setVisibility(View.VISIBLE);
			// 任务详情: only a task with a details page opens one
			if (!TextUtils.isEmpty(activity.offer.getDetailsUrl()))
				content.setOnClickListener(new TaskDetailClickListener(activity));
			// The bottom container is revealed whether or not the offer has a details URL.
			activity.findViewById(R.id.install_bottom_container).setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
		}
	}
}
