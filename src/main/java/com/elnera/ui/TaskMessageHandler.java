/*
 * Receives the task screen's server responses and switches on message.what. Case 0 holds the task
 * list, 1 score and account data, 2 banner ads, 3 opens the red bag dialog, 4 the red bag result,
 * and 5 the version check. Cases 0, 1 and 2 persist their data to taskDao, UserSession or adDao
 * and each increments answeredRequests; once that reaches 3 the loading bar is hidden. Case 1 can
 * schedule case 3 one second later, and a successful case 4 starts a new score refresh.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elnera.ui2.TaskListAdapter;
import com.elnera.model.Advertisement;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.AppUpdater;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.JsonUtil;
import com.elnera.update.ProgressDialogs;
import com.elnera.update.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TaskMessageHandler extends Handler {
	final TaskActivity taskActivity;

	TaskMessageHandler(TaskActivity taskactivity) {
		super();
		this.taskActivity = taskactivity;
	}

	public final void handleMessage(Message message) {
		JSONObject jsonobject;
		String s;
		int i;
		// Each case that parses treats obj as a String. Case 3 is sent without obj, so s1 is null
		// there and is not used.
		String s1 = (String) message.obj;
		switch (message.what) {
		case 0:
			try {
				jsonobject = new JSONObject(s1);
				// An empty errMsg means success. If the key is missing, getString throws
				// JSONException and the list is left unchanged.
				s = jsonobject.getString("errMsg");
				if (s.equals(""))
				{
					JSONArray jsonarray = jsonobject.getJSONArray("tasks");
					taskActivity.taskItems = TaskActivity.parseTasks(jsonarray);
					// The stored tasks are cleared before saving, so the local copy holds only the
					// latest list.
					taskActivity.taskDao.clearTasks();
					taskActivity.taskDao.saveTasks(taskActivity.taskItems);
					TaskActivity.taskAdapter = new TaskListAdapter(
							taskActivity, taskActivity.taskItems);
					taskActivity.taskList
							.setAdapter(TaskActivity.taskAdapter);
				} else {
					Toast.makeText(taskActivity, s,
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException jsonexception) {
				Log.e("applog", jsonexception.getMessage());
				jsonexception.printStackTrace();
			}
			// Incremented after the try block, so a failed parse still counts toward hiding the
			// loading bar.
			taskActivity.answeredRequests++;
			break;
		case 1:
			Log.e("applog", (new StringBuilder("allscore=")).append(s1).toString());
			try {
				jsonobject = new JSONObject(s1);
				// Failure is detected by "errMsg" appearing anywhere in the raw body, not by the
				// key's value as in case 0.
				if (s1.contains("errMsg")) {
					String s2 = jsonobject.getString("errMsg");
					Toast.makeText(taskActivity, s2,
							Toast.LENGTH_LONG).show();
				} else {
					TaskActivity.clientIp = jsonobject.getString("ip");
					String s5 = String.valueOf(JsonUtil.getNumericValue(
							jsonobject, "total"));
					UserSession.getInstance(taskActivity).setTotal(s5);
					String s6 = String
							.valueOf(JsonUtil.getNumericValue(jsonobject,
									"exchange"));
					UserSession.getInstance(taskActivity).setExchange(s6);
					String s7 = jsonobject.getString("redbag");
					UserSession.getInstance(taskActivity).setRedbag(s7);
					String s8 = jsonobject.getString("account");
					if (s8 != null && !s8.equals(""))
						UserSession.getInstance(taskActivity).setAccount(s8);
				}
				// Runs after both branches, so the score view shows whatever exchange value is
				// stored, whether new or from before.
				String s4 = DeviceIdentifier.formatScore(UserSession
						.getInstance(taskActivity).getExchange());
				taskActivity.scoreView.setText(s4);
				String s9 = UserSession.getInstance(taskActivity)
						.getRedbag();
				// No red bag collected yet: show the red bag dialog shortly after
				if (s9.equals("0")) {
					Message message1 = new Message();
					message1.what = 3;
					taskActivity.dataHandler.sendMessageDelayed(message1,
							1000L);
				}
			} catch (JSONException jsonexception1) {
				jsonexception1.printStackTrace();
			}
			taskActivity.answeredRequests++;
			break;
		case 2:
			try {
				if (s1.contains("errMsg")) {
					jsonobject = new JSONObject(s1);
					String s10 = jsonobject.getString("errMsg");
					Toast.makeText(taskActivity, s10,
							Toast.LENGTH_LONG).show();
				} else {
					// On success the body is a bare JSON array of ads. An empty array only hides
					// the pager and leaves bannerAds and the stored ads untouched.
					JSONArray jsonarray1 = new JSONArray(s1);
					if (jsonarray1.length() == 0) {
						taskActivity.bannerPager.setVisibility(View.GONE);
					} else {
						taskActivity.bannerAds.clear();
						i = 0;
						// The loop exits only through the i >= length check, which saves the ads,
						// refreshes the indicators and shows the pager. A JSONException on any
						// element skips all of that, leaving bannerAds with only the ads parsed
						// before it.
						do {
							if (i >= jsonarray1.length()) {
								taskActivity.adDao.clearAds();
								taskActivity.adDao
										.saveAds(taskActivity.bannerAds);
								taskActivity.refreshIndicators();
								taskActivity.bannerPager
										.setVisibility(View.VISIBLE);
								break;
							}
							JSONObject jsonobject2 = (JSONObject) jsonarray1
									.get(i);
							Advertisement advertisementitem = new Advertisement(
									jsonobject2.getInt("id"),
									jsonobject2.getString("img"),
									jsonobject2.getString("pageLink"),
									jsonobject2.getString("url"));
							taskActivity.bannerAds.add(advertisementitem);
							i++;
						} while (true);
					}
				}
			} catch (JSONException jsonexception3) {
				jsonexception3.printStackTrace();
			}
			taskActivity.answeredRequests++;
			break;
		case 3:
			// The returned window is kept so that case 4 can dismiss it.
			taskActivity.redbagWindow = ProgressDialogs
					.showRedbagDialog(taskActivity, this);
			break;
		case 5:
			try {
				JSONObject jsonobject1 = new JSONObject(s1);
				String s11 = jsonobject1.getString("errMsg");
				if (s11.equals("")) {
					String s12 = jsonobject1.getString("version");
					String s13 = jsonobject1.getString("updates");
					String s14 = jsonobject1.getString("dlurl");
					try {
						String s15 = taskActivity
								.getPackageManager()
								.getPackageInfo(taskActivity.getPackageName(), 0).versionName;
						// Versions are compared as doubles. For example, server "1.3" against
						// installed "1.2" shows the updater, while a name like "1.2.1" fails to
						// parse and is caught below, so nothing is shown.
						if (Double.parseDouble(s12) > Double
								.parseDouble(s15))
							(new AppUpdater(taskActivity, s13,
									s14)).show();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			} catch (JSONException jsonexception2) {
				jsonexception2.printStackTrace();
			}
			break;
		case 4:
			// The dialog is dismissed before parsing, so it closes even when the body is not valid
			// JSON.
			if (taskActivity.redbagWindow != null
					&& taskActivity.redbagWindow.isShowing())
				taskActivity.redbagWindow.dismiss();
			try {
				JSONObject jsonobject3 = new JSONObject(s1);
				String s16 = jsonobject3.getString("errMsg");
				// On success the money value is shown and a score refresh is started so the
				// displayed balance updates. Otherwise errMsg is shown as a failure result.
				if (s16 == null || s16.equals("")) {
					String s17 = jsonobject3.getString("money");
					ProgressDialogs.showResult(taskActivity, s17,
							true);
					BackgroundExecutor.getInstance().execute(taskActivity.scoreRefreshTask);
				} else {
					ProgressDialogs.showResult(taskActivity, s16,
							false);
				}
			} catch (JSONException jsonexception4) {
				jsonexception4.printStackTrace();
			}
			break;
		}
		// All three initial requests have answered
		if (taskActivity.answeredRequests == 3)
			taskActivity.loadingBar.setVisibility(View.GONE);
	}
}
