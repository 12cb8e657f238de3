/*
 * Caches ads in the adlist table of cache.db. saveAds replaces the table's contents with a list of
 * Advertisement objects, and loadAds rebuilds them in ascending id order. Each method opens the
 * database through CacheDbHelper and closes it before returning.
 */
package com.elnera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnera.model.Advertisement;

import java.util.ArrayList;

public final class AdDao {
	private CacheDbHelper helper;

	public AdDao(Context context) {
		this.helper = new CacheDbHelper(context);
	}

	public final void clearAds() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("adlist", null, null);
		db.close();
	}

	/**
	 * Any rows already present are deleted first, then each ad gets its own open, insert and
	 * close. The first insert that returns -1 ends the loop with false, and the rows inserted
	 * before it stay. An empty list just clears the table and returns true.
	 */
	public final boolean saveAds(ArrayList ad) {
		if(loadAds().size() > 0) {
			clearAds();
		}
		for (int i = 0; i < ad.size(); i++) {
			Advertisement ad2 = (Advertisement)ad.get(i);
			
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			
			values.put("id", ad2.getId());
			values.put("imgurl", ad2.getImgUrl());
			values.put("pageLink", ad2.getPageLink());
			values.put("url", ad2.getUrl());
			
			int flag = (int)db.insert("adlist", null, values);
			db.close();
			if(flag < 0) return false;
		}
		return true;
	}

	public final ArrayList loadAds() {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("adlist", null, null, null, null, null,
				"id asc");
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
			String pageLink = cursor.getString(cursor.getColumnIndex("pageLink"));
			String url = cursor.getString(cursor.getColumnIndex("url"));
			Advertisement ads = new Advertisement(id, imgurl, pageLink, url);
			
			list.add(ads);
		}
		cursor.close();
		db.close();
		return list;
	}
}
