/*
 * Main-thread dispatcher for the favorites screen, keyed on msg.what. Code 0 carries the favorites
 * list response, 1 an item to show full screen, 2 an item to delete, and 3 the delete response.
 * Codes 0 and 3 parse a JSON string in which an empty errMsg means success, and on success the
 * grid is rebuilt from activity.items.
 */
package com.elnera.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnera.model.AdItem;
import com.elnera.ui2.AdListAdapter;
import com.elnera.update.BackgroundExecutor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteHandler extends Handler {
	final FavoriteActivity activity;
	FavoriteHandler(FavoriteActivity a) {
		activity = a;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Messages that arrive after the activity has begun finishing are dropped, so no toast or
		// view update reaches a closing screen.
		if (activity.isFinishing()) {
			return;
		}
		try {
			JSONObject jsonObject;
			switch (msg.what) {
				case 0:// 收藏列表
					jsonObject = new JSONObject((String)msg.obj);
					if (jsonObject.getString("errMsg").equals("")) {
						// Only the favorites array is passed on. If the parser returns null, the
						// old items stay in place and the grid is still redrawn with them.
						ArrayList list = FavoriteActivity.parseFavorites(jsonObject.getJSONArray("favorites"));
						if (list != null) {
							activity.items = list;
						}
						showList();
					} else {
						Toast.makeText(activity, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
					}
					break;
					
				case 1:// 全屏查看
					// The tapped item is kept in favoriteItem, and only its image URL is passed to
					// FullScreenActivity.
					activity.favoriteItem = (AdItem)msg.obj;
					Intent intent = new Intent(activity, FullScreenActivity.class);
					intent.putExtra("url", activity.favoriteItem.getImageUrl());
					activity.startActivity(intent);
					break;
					
				case 2:// 删除收藏
					// currentItem must be set before clearTask is queued, because the delete task
					// reads the item id from this field when it runs.
					activity.currentItem = (AdItem)msg.obj;
					BackgroundExecutor.getInstance().execute(activity.clearTask);
					break;
					
				case 3:// 删除结果
					jsonObject = new JSONObject((String)msg.obj);
					if (jsonObject.getString("errMsg").equals("")) {
						// AdItem does not override equals, so remove drops the very instance
						// stored in currentItem. If currentItem was changed by a later message 2
						// before this response came back, that other item is the one removed.
						activity.items.remove(activity.currentItem);
						showList();
					} else {
						Toast.makeText(activity, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
					}
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 适配器：行视图按位置绑定监听
	private void showList() {
		// A new adapter is built on each call over the current items, and this handler is passed
		// to it.
		activity.adapter = new AdListAdapter(activity, activity.items, this);
		activity.gridView.setAdapter(activity.adapter);
	}
}
