/*
 * On click, opens UserActivity from the exchange screen with the integer extra "position" set to
 * 2.
 */
package com.elnera.ui;

import android.content.Intent;
import android.view.View;

final class ExchangeOpenUserListener implements View.OnClickListener {
	final ExchangeActivity activity;

	ExchangeOpenUserListener(ExchangeActivity exchangeactivity) {
		activity = exchangeactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, UserActivity.class);
		intent.putExtra("position", 2);
		activity.startActivity(intent);
	}
}
