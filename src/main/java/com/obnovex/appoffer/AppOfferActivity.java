/*
 * The wall's fields are static because OfferListTask, MessageHub, OfferUtils and the install
 * receiver reach them without holding the activity. onCreate builds the WebView and starts loading
 * the offers, and the wall page is loaded only when that task ends. AppOfferWall.close() clears
 * the handler and view later.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * The offer wall: the wall page in a WebView over the offers of the ad server.
 */
public class AppOfferActivity extends Activity {

	/**
	 * Static and shared with other classes: null before onCreate and after AppOfferWall.close(),
	 * so callers check it first.
	 */
	static StateHandler handler;
	static WebView webView;
	/**
	 * The offers in the order the wall shows them; their positions match the index fields in the
	 * page links.
	 */
	static ArrayList<OfferItem> offers;
	static int mode;
	/**
	 * Points start at a ratio of 1.0 until something changes it.
	 */
	static double pointRatio = 1.0D;
	static int totalPoints;
	static int currentId;
	static String currentTag;

	Dialog videoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra the mode is 0; AppOfferWall.showOffers passes 1.
		mode = getIntent().getIntExtra("mode", 0);
		handler = new StateHandler();
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OfferWebViewClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setOnTouchListener(new ZoomTouchListener(this));
		setContentView(webView);
		// The list task writes the wall pages and then loads them into webView when it finishes.
		new OfferListTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting the refresh through the handler runs it after onResume returns, on every return
		// to the wall.
		handler.post(new StateRefreshRunnable(this));
	}

	static void refreshPoints(AppOfferActivity activity) {
		new PointsLoadTask(activity, activity.getApplicationContext()).execute();
	}

	/** Copies the feedback page template to its working copy and shows that. */
	void loadFeedbackPage(String from, String to) {
		try {
			// copy closes both streams. If it fails, the page is still loaded from whatever is at
			// to, which may be an older copy or nothing.
			OfferUtils.copy(new FileInputStream(from), new File(to));
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView.loadUrl("file://" + to);
	}
}
