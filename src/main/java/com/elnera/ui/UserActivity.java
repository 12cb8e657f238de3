/*
 * Tabbed user center. It builds four tabs in a fixed order, each hosting its own screen, selects
 * the one named by the position extra and shows the user id in the header. It joins the
 * application's activity list in onCreate and leaves it in onDestroy.
 */
package com.elnera.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.elnera.R;
import com.elnera.app.MyApplication;
import com.elnera.update.UserSession;

public class UserActivity extends TabActivity implements View.OnClickListener{
	
	private TabHost tabHost;
	private Resources resouces;
	/**
	 * Index of the tab shown first, read from the position extra, or 0 when the extra is absent.
	 */
	int tabPosition;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes this screen and opens the main screen as a new activity.
		case R.id.button_backBtn:
			//返回
			finish();
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
        MyApplication.getInstance().addActivity(this);
        tabPosition = getIntent().getIntExtra("position", 0);
		tabHost = getTabHost();
		resouces = getResources();
		
		
		// Tabs are added in index order: 0 gathering, 1 done tasks, 2 exchange records and 3
		// invitations. Callers rely on these positions; ZfbActivity passes 2 to open exchange
		// records.
		Intent earnIntent = new Intent();
		earnIntent.setClass(this, GatherActivity.class);
		TabSpec earnTab = tabHost.newTabSpec(resouces.getString(R.string.gathering));
		earnTab.setIndicator(resouces.getString(R.string.gathering), null);
		earnTab.setContent(earnIntent);
		tabHost.addTab(earnTab);
		
		Intent doneIntent = new Intent();
		doneIntent.setClass(this, DoneTaskActivity.class);
		TabSpec doneTab = tabHost.newTabSpec(resouces.getString(R.string.done_task));
		doneTab.setIndicator(resouces.getString(R.string.done_task), null);
		doneTab.setContent(doneIntent);		
		tabHost.addTab(doneTab);
		
		Intent historyIntent = new Intent();
		historyIntent.setClass(this, ExchangeRecordActivity.class);
		TabSpec historyTab = tabHost.newTabSpec(resouces.getString(R.string.exprice_record));
		historyTab.setIndicator(resouces.getString(R.string.exprice_record), null);
		historyTab.setContent(historyIntent);		
		tabHost.addTab(historyTab);
		
		Intent friendIntent = new Intent();
		friendIntent.setClass(this, InviteActivity.class);
		TabSpec friendTab = tabHost.newTabSpec(resouces.getString(R.string.my_invitation));
		friendTab.setIndicator(resouces.getString(R.string.my_invitation), null);
		friendTab.setContent(friendIntent);
		tabHost.addTab(friendTab);
		// This must run after all tabs are added so that indexes 0 to 3 exist. For example,
		// position 2 selects the exchange record tab.
		tabHost.setCurrentTab(tabPosition);
		
		TextView usernameText = (TextView) findViewById(R.id.textview_username);
		// Shows the yourname text followed by the stored user id.
		usernameText.setText(resouces.getString(R.string.yourname)+ UserSession.getInstance(this).getUserId());
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate so the list does not keep this screen after it is
		// destroyed.
		MyApplication.getInstance().removeActivity(this);
	}

}
