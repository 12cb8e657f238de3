/*
 * Handles the red bag's "get" button by turning the same popup into the "open" page. That page's
 * close button dismisses the popup, and its open button starts the server request through
 * RedbagOpenClickListener with the same activity and handler.
 */
package com.elnera.update;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.elnera.lezhuan.R;

// The red bag's "get" page leads to the "open" page in the same popup
final class RedbagGetClickListener implements View.OnClickListener {
	final Activity activity;
	final Handler handler;
	final PopupWindow popup;

	RedbagGetClickListener(Activity activity, Handler handler, PopupWindow popup) {
		this.activity = activity;
		this.handler = handler;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		View open = View.inflate(activity, R.layout.popwindow_redbag_open, null);
		open.findViewById(R.id.rb_close).setOnClickListener(new ProgressDialogs.DismissListener(popup));
		open.findViewById(R.id.redbag_open).setOnClickListener(new RedbagOpenClickListener(activity, handler));
		// The popup is dismissed before its content is swapped, because showAtLocation does
		// nothing on a popup that is still showing, so the new page would never appear.
		popup.dismiss();
		popup.setContentView(open);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
