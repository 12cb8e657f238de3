/*
 * Shows the outcome of a registration request, using the what values set by RegisterTask: 0 for an
 * error reply, 1 otherwise. Case 0 toasts the server's errMsg. Case 1 stores the returned id and
 * account in UserSession, sends three broadcasts and closes the screen.
 */
package com.elnera.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnera.update.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterHandler extends Handler {
	final RegisterActivity activity;
	
	RegisterHandler(RegisterActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String)msg.obj;
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// An empty string would fail JSON parsing, so it is caught first and given the plain
		// failure toast.
		if(result.equals("")){
			Toast.makeText(activity,activity.getResources().getString(R.string.register_fault),Toast.LENGTH_LONG).show();
		}else{
			try {
				JSONObject jsonObject = new JSONObject(result);
				Intent intent;
				switch (msg.what) {
					case 0:// 错误提示
						Toast.makeText(activity,String.valueOf(activity.getResources().getString(R.string.register_fault))+"!\n"+jsonObject.getString("errMsg"),Toast.LENGTH_LONG).show();
						break;
					case 1:// 注册成功
						// 保存返回的id和账号信息
						UserSession userSession = UserSession.getInstance(activity);
						userSession.setUid(jsonObject.getString("id"));
						userSession.setAccount(jsonObject.getString("account"));
						
						// 通知积分更新
						intent = new Intent("com.elnera.applist");
						activity.sendBroadcast(intent);
						intent = new Intent("com.elnera.score");
						activity.sendBroadcast(intent);
						
						// Toast显示注册成功
						intent = new Intent("com.elnera.toast");
						intent.putExtra("loginmsg", activity.getResources().getString(R.string.register_success));
						activity.sendBroadcast(intent);
						
						// 关闭会员注册界面
						activity.finish();
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, R.string.req_server_fault, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
