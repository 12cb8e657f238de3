/*
 * Caches the task list as AdObject rows in the tasklist table of cache.db. saveTasks replaces the
 * table's contents, and loadTasks rebuilds the objects in ascending id order. Both go through
 * CacheDbHelper and close every database handle they open, so no connection is held between calls.
 * The column names used here must match the create statement in CacheDbHelper, because a name
 * missing from that schema makes the insert or the cursor read fail.
 */
package com.elnera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnera.model.AdObject;

import java.util.ArrayList;

public final class TaskDao {
	private CacheDbHelper helper;

	public TaskDao(Context context) {
		this.helper = new CacheDbHelper(context);
	}

	/**
	 * Deletes every row; saveTasks calls this before writing a new list.
	 */
	public final void clearTasks() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("tasklist", null, null);
		db.close();
	}

	/**
	 * Any existing rows are cleared first, then each task gets its own open, insert and close. The
	 * first insert that returns -1 stops the loop and returns false, and rows written before it
	 * stay. An empty list clears the table and returns true. The full loadTasks read here serves
	 * only to test whether any rows exist.
	 */
	public final boolean saveTasks(ArrayList tasks) {
		if(loadTasks().size() > 0) {
			clearTasks();
		}
		for (int i = 0; i < tasks.size(); i++) {
			AdObject ad = (AdObject)tasks.get(i);
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			
			values.put("id", ad.getId());
			values.put("title", ad.getTitle());
			values.put("summary", ad.getSummary());
			values.put("status", ad.getStatus());
			values.put("detailsUrl", ad.getDetailsUrl());
			values.put("payCon", ad.getPayCon());
			values.put("icoImg", ad.getIcoImg());
			values.put("isSteps", ad.getIsSteps());
			values.put("sort", ad.getSort());
			values.put("taskType", ad.getTaskType());
			values.put("platType", ad.getPlatType());
			values.put("difficulty", ad.getDifficulty());
			values.put("appByte", ad.getAppByte());
			values.put("recommend", ad.getRecommend());
			values.put("deviceIdType", ad.getDeviceIdType());
			
			// TaskListAdapter adds up these five priceOut values to get the points shown on each
			// task row.
			values.put("priceOut1", ad.getPriceOut1());
			values.put("priceOut2", ad.getPriceOut2());
			values.put("priceOut3", ad.getPriceOut3());
			values.put("priceOut4", ad.getPriceOut4());
			values.put("priceOut5", ad.getPriceOut5());
			values.put("priceIn1", ad.getPriceIn1());
			values.put("priceIn2", ad.getPriceIn2());
			values.put("priceIn3", ad.getPriceIn3());
			values.put("priceIn4", ad.getPriceIn4());
			values.put("priceIn5", ad.getPriceIn5());
			
			int flag = (int)db.insert("tasklist", null, values);
			db.close();
			if(flag < 0) return false;
		}
		return true;
	}

	/**
	 * Returns a new list on each call, and an empty table gives an empty list. Each row becomes
	 * one AdObject in ascending id order; rows with equal ids have no fixed order between them.
	 */
	public final ArrayList loadTasks() {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("tasklist", null, null, null, null, null,
				"id asc");
		while (cursor.moveToNext()) {
			long id = cursor.getInt(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String summary = cursor.getString(cursor.getColumnIndex("summary"));
			String status = cursor.getString(cursor.getColumnIndex("status"));
			String detailsUrl = cursor.getString(cursor.getColumnIndex("detailsUrl"));
			String payCon = cursor.getString(cursor.getColumnIndex("payCon"));
			String icoImg = cursor.getString(cursor.getColumnIndex("icoImg"));
			String isSteps = cursor.getString(cursor.getColumnIndex("isSteps"));
			int sort = cursor.getInt(cursor.getColumnIndex("sort"));
			int taskType = cursor.getInt(cursor.getColumnIndex("taskType"));
			int platType = cursor.getInt(cursor.getColumnIndex("platType"));
			int difficulty = cursor.getInt(cursor.getColumnIndex("difficulty"));
			int appByte = cursor.getInt(cursor.getColumnIndex("appByte"));
			int recommend = cursor.getInt(cursor.getColumnIndex("recommend"));
			int deviceIdType = cursor.getInt(cursor.getColumnIndex("deviceIdType"));
			int priceOut1 = cursor.getInt(cursor.getColumnIndex("priceOut1"));
			int priceOut2 = cursor.getInt(cursor.getColumnIndex("priceOut2"));
			int priceOut3 = cursor.getInt(cursor.getColumnIndex("priceOut3"));
			int priceOut4 = cursor.getInt(cursor.getColumnIndex("priceOut4"));
			int priceOut5 = cursor.getInt(cursor.getColumnIndex("priceOut5"));
			int priceIn1 = cursor.getInt(cursor.getColumnIndex("priceIn1"));
			int priceIn2 = cursor.getInt(cursor.getColumnIndex("priceIn2"));
			int priceIn3 = cursor.getInt(cursor.getColumnIndex("priceIn3"));
			int priceIn4 = cursor.getInt(cursor.getColumnIndex("priceIn4"));
			int priceIn5 = cursor.getInt(cursor.getColumnIndex("priceIn5"));
			// Values are passed in the AdObject constructor's order, which puts payCon before
			// icoImg, unlike the table's column order.
			AdObject ad = new AdObject(id, title, summary, status, detailsUrl, payCon, icoImg, isSteps, sort, taskType, platType, difficulty, appByte, recommend, deviceIdType, priceOut1, priceOut2, priceOut3, priceOut4, priceOut5, priceIn1, priceIn2, priceIn3, priceIn4, priceIn5);
			list.add(ad);
		}
		cursor.close();
		db.close();
		return list;
	}
}
