/*
 * Handles the server reply to a donation. It closes the loading dialog and parses the JSON. An
 * empty errMsg deducts the donation from the locally stored score, refreshes the balance view and
 * toasts the server's message. Any other errMsg is appended to the failure text.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class DonateHandler extends Handler {
	final DonateActivity activity;
	DonateHandler(DonateActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		String result = (String)msg.obj;
		Log.e("debug", result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String errMessage  = jsonObject.getString("errMsg");
			if(errMessage.equals("")){
				// 扣除本次捐赠的额度
				Long totalScore = Long.parseLong(UserSession.getInstance(activity).getScore())-activity.donatedAmount*10000L;
				UserSession.getInstance(activity).setScore(String.valueOf(totalScore));
				// 刷新界面的积分额度
				activity.balanceView.setText(DeviceIdentifier.formatScore(UserSession.getInstance(activity).getScore()));
				// 提示捐赠成功
				String message = jsonObject.getString("message");
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(activity, String.valueOf(activity.getResources().getString(R.string.donate_failure))+"!\n"+errMessage, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.donate_failure, Toast.LENGTH_LONG).show();
		}
	}
}
