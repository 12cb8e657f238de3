package com.elnera.ui2;

import android.os.Message;
import android.view.View;

/**
 * The full-screen button of an ad row: posts its ad to the adapter's handler with what = 1.
 */
final class AdFullScreenClickListener implements View.OnClickListener {
	final AdListAdapter owner;
	private final int position;

	AdFullScreenClickListener(AdListAdapter adapter, int pos) {
		this.owner = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View view) {
		Message localMessage = new Message();
		localMessage.obj = this.owner.ads.get(this.position);
		localMessage.what = 1;
		this.owner.handler.sendMessage(localMessage);
	}
}
