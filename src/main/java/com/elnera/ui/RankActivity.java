/*
 * Ranking screen with two tabs, all-time and weekly. Each tab hosts its own activity and uses a
 * translated string as both its tag and its label. It registers with MyApplication when created
 * and unregisters when destroyed, matching MainActivity.
 */
package com.elnera.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.elnera.R;
import com.elnera.app.MyApplication;

public class RankActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		MyApplication.getInstance().addActivity(this);
		TabHost tabHost = getTabHost();

		// The tag and label come from the same string resource, so the tab tag changes with the
		// device language.
		TabSpec allTab = tabHost.newTabSpec(getString(R.string.rank_taskhero));
		allTab.setIndicator(getString(R.string.rank_taskhero), null);
		allTab.setContent(new Intent(this, AllRankActivity.class));
		tabHost.addTab(allTab);

		TabSpec weekTab = tabHost.newTabSpec(getString(R.string.rank_weekhero));
		weekTab.setIndicator(getString(R.string.rank_weekhero), null);
		weekTab.setContent(new Intent(this, WeekRankActivity.class));
		tabHost.addTab(weekTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}

}
