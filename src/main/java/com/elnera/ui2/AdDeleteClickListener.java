package com.elnera.ui2;

import android.os.Message;
import android.view.View;

/**
 * The delete button of an ad row: posts its ad to the adapter's handler with what = 2.
 */
final class AdDeleteClickListener implements View.OnClickListener {
	final AdListAdapter owner;
	private final int position;

	AdDeleteClickListener(AdListAdapter adapter, int pos) {
		this.owner = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View view) {
		Message localMessage = new Message();
		localMessage.obj = this.owner.ads.get(this.position);
		localMessage.what = 2;
		// Receivers of the handler must dispatch on code 2 to pick up this click.
		this.owner.handler.sendMessage(localMessage);
	}
}
