/*
 * Shows an offer's detail page in a full-screen, focusable popup over the wall. One instance is
 * kept per activity. Its handler and web view are static so other classes can reach the page, and
 * popupShowing stops a second popup from opening over the first.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

/**
 * The offer's detail page in a popup over the wall; its page gets the offer's state through
 * handler.
 */
final class MessageHub {

	static JsStateHandler handler;
	static WebView webView;
	static boolean popupShowing;

	static MessageHub instance;
	private final Activity activity;
	private final PopupWindow popup;

	private MessageHub(Activity activity) {
		this.activity = activity;
		// Each new instance replaces the static handler and web view, so anything still holding
		// the old ones talks to a page that is gone.
		handler = new JsStateHandler();
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// The activity has to be an AppOfferActivity, or this cast throws.
		webView.setWebViewClient(new OfferWebViewClient((AppOfferActivity) activity));
		popup = new PopupWindow(webView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setOnDismissListener(new PopupDismissListener(this));
	}

	static MessageHub getInstance(Activity activity) {
		// The instance is rebuilt when the activity changes, so the views of a finished activity
		// are not reused.
		if (instance == null || instance.activity != activity) {
			instance = new MessageHub(activity);
		}
		return instance;
	}

	void openOffer(View view, OfferItem item) {
		// A tap while the detail popup is up is ignored.
		if (popupShowing) {
			return;
		}
		// The offer is recorded as current before the page loads, so the page's state requests
		// refer to this offer.
		AppOfferActivity.currentId = item.offerId;
		AppOfferActivity.currentTag = item.packageName;
		// For example, offerId 42 loads detail.html?offerId=42 from the copied templates.
		webView.loadUrl("file://" + OfferUtils.baseDir + "wall_template/detail.html?offerId=" + item.offerId);
		popupShowing = true;
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
