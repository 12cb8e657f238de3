/*
 * Dispatches QuestionActivity's background replies and dialog actions on msg.what: 0 question
 * fetched, 1 answer submitted, 2 correct option chosen, 3 favorite result, 4 close, 5 reload.
 * Cases 0, 1 and 3 parse the JSON string in obj. Case 2 starts the answer submission, guarded by
 * activity.loading so only one request is queued at a time, and case 1 clears that flag. Nothing
 * runs once the activity is finishing.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elnera.update.BackgroundExecutor;
import com.elnera.update.ProgressDialogs;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionHandler extends Handler{
	final QuestionActivity activity;
	QuestionHandler(QuestionActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String result = (String)msg.obj;
		Log.e("debug", "question_result ="+result);
		// 如果当前Activity已经关闭，直接返回
		if (activity.isFinishing()) {
			Log.e("debug", "isFinishing");
			return;
		}
		
		try {
			String errMessage;
			JSONObject jsonObject;
			switch (msg.what) {
				case 0:// 获得问题
					jsonObject = new JSONObject(result);
					// 返回错误信息时，显示无题提示
					if (result.contains("errMsg")) {
						errMessage = jsonObject.getString("errMsg");
						activity.showNoQuestion();
					}
					else {
						// 展示问题
						activity.question = QuestionActivity.parseQuestion(jsonObject);
						activity.loadQuestionImage();
					}
				break;
					
				case 1:// 提交答案
					// The dialog is dismissed and the flag reset before parsing, so even an
					// unparseable reply lets case 2 submit again later.
					if (activity.dialog != null && activity.dialog.isShowing()) {
						activity.dialog.dismiss();
					}
					activity.loading = false;
					jsonObject = new JSONObject(result);
					// An empty errMsg means success, and the money field is then shown in the
					// confirm dialog.
					if(jsonObject.getString("errMsg").equals("")){
						if (!activity.isFinishing()) {
							activity.showConfirmDialog(jsonObject.getString("money"), this);
						}
					}
					else{
						Toast.makeText(activity, jsonObject.getString("errMsg"), Toast.LENGTH_LONG).show();
					}
					return;
					
				case 2:// 回答正确，提交答案
					if (activity.optionPopup != null && activity.optionPopup.isShowing()) {
						activity.optionPopup.dismiss();
					}
					// A progress dialog is shown before the submission is queued, and case 1
					// dismisses it when the reply arrives.
					if (!activity.isFinishing()) {
						activity.dialog = ProgressDialogs.show(activity);
					}
					// loading is set right after queuing. A second message 2 before the reply
					// therefore still shows a progress dialog but does not queue answerTask again.
					if (!activity.loading) {
						BackgroundExecutor.getInstance().execute(activity.answerTask);
						activity.loading = true;
					}
					break;
					
				case 3:// 收藏
					activity.hideLoading();
					jsonObject = new JSONObject(result);
					errMessage = jsonObject.getString("errMsg");
					// An empty errMsg means the request went through, and status then picks the
					// toast. A status other than success or failure shows nothing.
					if(errMessage.equals("")){
						String status = jsonObject.getString("status");
						if(status.equals("success")){
							Toast.makeText(activity, activity.getResources().getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
						}else if(status.equals("failure")){
							Toast.makeText(activity, activity.getResources().getString(R.string.fav_failure), Toast.LENGTH_SHORT).show();
						}
					}
					else{
						Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
					}
					break;
					
				case 4:// 关闭界面
					if (activity.merchantPopup != null && activity.merchantPopup.isShowing()) {
						activity.merchantPopup.dismiss();
					}
					activity.finish();
					break;
				case 5:// 重新拉取问题
					if (activity.merchantPopup != null && activity.merchantPopup.isShowing()) {
						activity.merchantPopup.dismiss();
					}
					QuestionActivity.clearQuestion(activity);
					activity.loadQuestion();
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 没有拿到问题时，显示无题提示
			if (msg.what == 0) {
				activity.showNoQuestion();
			}
		}
	}
	
}
