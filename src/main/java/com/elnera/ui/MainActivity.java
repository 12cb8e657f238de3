/*
 * Main tab screen with four tabs: task, exchange, person and more. Each tab hosts its own activity
 * and shows a text label with a top icon. The icon switches to the pressed image for the selected
 * tab through highlightTab, which the tab change listener can call. On start the screen registers
 * with MyApplication, shows an optional "loginmsg" extra as a toast and runs OpenAppTask in the
 * background; on destroy it unregisters.
 */
package com.elnera.ui;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.app.MyApplication;
import com.elnera.update.BackgroundExecutor;

public class MainActivity extends TabActivity {

	private TabHost tabHost;
	/**
	 * titleIds, normalIcons, pressIcons and tabClasses are parallel arrays indexed by tab, so they
	 * must keep the same length and order.
	 */
	private int[] titleIds = {R.string.task, R.string.exchange, R.string.person, R.string.more};
	private int[] normalIcons = {R.drawable.tab_task_normal, R.drawable.tab_exchange_normal,
			R.drawable.tab_me_normal, R.drawable.tab_more_normal};
	private int[] pressIcons = {R.drawable.tab_task_press, R.drawable.tab_exchange_press,
			R.drawable.tab_me_press, R.drawable.tab_more_press};
	private Class<?>[] tabClasses = {TaskActivity.class, ExchangeActivity.class,
			UserActivity.class, MoreActivity.class};
	/**
	 * Sized from tabClasses, so adding a tab class without adding a matching title and icons
	 * causes an out-of-bounds error in onCreate.
	 */
	private TextView[] tabItems = new TextView[tabClasses.length];
	Handler handler = new MainInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host);
		MyApplication.getInstance().addActivity(this);
		tabHost = getTabHost();
		for (int i = 0; i < tabClasses.length; i++) {
			tabItems[i] = (TextView) getLayoutInflater().inflate(R.layout.tab_item, null);
			tabItems[i].setText(titleIds[i]);
			// Each tab's tag is its index as a string, "0" to "3".
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabItems[i])
					.setContent(new Intent(this, tabClasses[i])));
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// Called once here because the change listener only fires on later tab switches; without
		// it no tab would start out highlighted.
		highlightTab(tabHost.getCurrentTab());
		String loginmsg = getIntent().getStringExtra("loginmsg");
		if (loginmsg != null) {
			Toast.makeText(this, loginmsg, Toast.LENGTH_SHORT).show();
		}
		BackgroundExecutor.getInstance().execute(new OpenAppTask(this));
	}

	/**
	 * Gives every tab its normal icon except the one at index, which gets the pressed icon; for
	 * example, index 2 highlights the person tab only.
	 */
	final void highlightTab(int index) {
		for (int i = 0; i < tabClasses.length; i++) {
			tabItems[i].setCompoundDrawablesWithIntrinsicBounds(0, i == index ? pressIcons[i] : normalIcons[i], 0, 0);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is caught, so one press opens one dialog; the matching key-up
		// is passed on to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			new AlertDialog.Builder(this).setMessage(R.string.sureifexit)
					.setPositiveButton(R.string.exit, new ExitDialogListener(this))
					.setNegativeButton(R.string.back, new DismissDialogListener(this)).show();
			// Returning true consumes the key, so back never closes the tab screen directly.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}
}
