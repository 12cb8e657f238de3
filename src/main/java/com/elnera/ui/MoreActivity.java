/*
 * Shows the "more" menu: a list that gets one row per icon and title pair, with taps handled by
 * MoreItemClickListener.
 */
package com.elnera.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.elnera.R;

public class MoreActivity extends BaseActivity {

	private ListView listView;

	/**
	 * iconIds and titleIds are parallel; entry i of each makes row i, and the loop below is
	 * bounded by iconIds, so titleIds must be at least as long.
	 */
	private int iconIds[] = {R.drawable.menu_rank_normal, R.drawable.menu_weibo_normal,
			R.drawable.menu_promote_normal, R.drawable.menu_help_normal, R.drawable.viewfavorite};
	private int titleIds[] = {R.string.rank, R.string.sina_offical,
			R.string.spread, R.string.item_guide, R.string.viewfavorite};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_more);

		listView = (ListView)findViewById(R.id.listview);
		MoreMenuAdapter adapter = new MoreMenuAdapter(this, this);
		for (int i = 0; i < iconIds.length; i++) {
			adapter.add(new MoreMenuItem(this, titleIds[i], iconIds[i]));
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}

}
