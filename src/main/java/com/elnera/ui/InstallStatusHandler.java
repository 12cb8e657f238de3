package com.elnera.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.lezhuan.R;

import org.json.JSONException;
import org.json.JSONObject;

final class InstallStatusHandler extends Handler implements View.OnClickListener {
	final InstallActivity activity;

	InstallStatusHandler(InstallActivity installactivity) {
		activity = installactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		String s = (String) message.obj;
		try {
			JSONObject jsonobject = new JSONObject(s);
			String errMsg = jsonobject.getString("errMsg");
			if (!errMsg.equals("")) {
				Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show();
				return;
			}
			activity.statusText = jsonobject.getString("message");
			TextView hint = (TextView) activity.findViewById(R.id.install_status_hint);
			hint.setText(activity.statusText);
			hint.setVisibility(View.VISIBLE);
			activity.pointsUpdated = true;
			View content = activity.findViewById(R.id.install_action_content);
			content.setVisibility(View.VISIBLE);
			content.setOnClickListener(this);
			activity.findViewById(R.id.install_bottom_container).setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
		}
	}

	// 任务详情
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("url", activity.offer.getDetailsUrl());
		activity.startActivity(intent);
	}
}
