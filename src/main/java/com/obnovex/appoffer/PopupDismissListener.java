/*
 * On popup dismissal, resets MessageHub's shared showing flag and clears the shared web view's
 * displayed content.
 */
package com.obnovex.appoffer;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final MessageHub owner;
	PopupDismissListener(MessageHub owner) {
		this.owner = owner;
	}
	@Override
	public final void onDismiss() {
		MessageHub.popupShowing = false;
		MessageHub.webView.clearView();
	}
}
