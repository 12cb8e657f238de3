/*
 * Shows the user's saved ads in a grid. onCreate starts loadTask on the shared background
 * executor, and parseFavorites turns the server's JSON array into AdItem objects. The load and
 * delete work is done by FavoriteLoadTask and FavoriteDeleteTask, both of which receive this
 * activity, and a FavoriteHandler is kept for message handling.
 */
package com.elnera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnera.lezhuan.R;
import com.elnera.model.AdItem;
import com.elnera.update.BackgroundExecutor;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener {

	Runnable clearTask;
	GridView gridView;
	private final int initialCount = 0;
	com.elnera.ui2.AdListAdapter adapter;
	AdItem favoriteItem;
	AdItem currentItem;
	ArrayList items = new ArrayList();
	
	Handler handler = new FavoriteHandler(this);
	
	// Builds the item list from the server's JSON array; null when the array is missing or empty
	static ArrayList parseFavorites(JSONArray array) throws JSONException {
		if (array != null && array.length() > 0) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				// Every key is read with a throwing getter, so one missing or mistyped field
				// aborts the whole parse with a JSONException instead of skipping that entry.
				JSONObject json = array.getJSONObject(i);
				int id = json.getInt("id");
				int advId = json.getInt("advId");
				String title = json.getString("title");
				String img = json.getString("img");
				String pageLink = json.getString("pageLink");
				String link = json.getString("url");
				String stype = json.getString("stype");
				int status = json.getInt("status");
				String question = json.getString("question");
				String answer = json.getString("answer");
				String adType = json.getString("adType");
				String options = json.getString("options");
				long taskOut = json.getLong("taskOut");
				// The last AdItem argument is always null for entries built here.
				list.add(new AdItem(id, advId, title, img, pageLink, link, stype, status, question, answer,
						adType, options, taskOut, null));
			}
			return list;
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_button:
			finish();
			break;
		}
	}

	private Runnable loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903046);
		
		gridView = (GridView)findViewById(R.id.favorite_list);
		((TextView)findViewById(R.id.header_title)).setText(2131230862);
		findViewById(R.id.header_back_button).setOnClickListener(this);

		loadTask = new FavoriteLoadTask(this);
		// clearTask is only created here; this class does not run it itself.
		clearTask = new FavoriteDeleteTask(this);
		// Loading starts off the main thread as soon as the views exist.
		BackgroundExecutor.getInstance().execute(loadTask);
	}

}
