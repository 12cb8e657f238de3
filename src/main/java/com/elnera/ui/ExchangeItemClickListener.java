/*
 * Turns a tap on an exchange list row into opening a screen, chosen by the row's position in the
 * list.
 */
package com.elnera.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeActivity activity;

	ExchangeItemClickListener(ExchangeActivity exchangeactivity) {
		activity = exchangeactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Position 0 opens QbiActivity, 1 opens ZfbActivity and 3 opens DonateActivity. No case
		// matches any other position, so such a tap starts nothing.
		switch (i) {
		case 0:
			activity.startActivity(new Intent(activity, QbiActivity.class));
			break;

		case 1:
			activity.startActivity(new Intent(activity, ZfbActivity.class));
			break;

		case 3:
			activity.startActivity(new Intent(activity, DonateActivity.class));
			break;
		}
	}
}
