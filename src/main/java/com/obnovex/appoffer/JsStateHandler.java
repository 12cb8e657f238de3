/*
 * Handler that turns messages 2 and 3 into a JavaScript updateState call on the shared MessageHub
 * web view, passing the state code, current offer id, tag and state parameter; any other code is
 * ignored, as is a null web view.
 */
package com.obnovex.appoffer;

import android.os.Handler;
import android.os.Message;

final class JsStateHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			if (MessageHub.webView != null) {
				// The tag is wrapped in single quotes as a JavaScript string, while the id and
				// stateParam are inserted bare as values.
				MessageHub.webView.loadUrl("javascript:updateState(2,"
						+ AppOfferActivity.currentId + ",'"
						+ AppOfferActivity.currentTag + "',"
						+ OfferConfig.stateParam + ");");
			}
			break;
		case 3:
			if (MessageHub.webView != null) {
				MessageHub.webView.loadUrl("javascript:updateState(3,"
						+ AppOfferActivity.currentId + ",'"
						+ AppOfferActivity.currentTag + "',"
						+ OfferConfig.stateParam + ");");
			}
			break;
		default:
			break;
		}
	}
}
