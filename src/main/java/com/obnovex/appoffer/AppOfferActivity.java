package com.obnovex.appoffer;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The offer wall: the wall page in a WebView over the offers of the ad server.
 */
public class AppOfferActivity extends Activity {

	static StateHandler handler;
	static WebView webView;
	static ArrayList<OfferItem> offers;
	static int mode;
	static double pointRatio = 1.0D;
	static int totalPoints;
	static int currentId;
	static String currentTag;

	Dialog videoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getIntent().getIntExtra("mode", 0);
		handler = new StateHandler();
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OfferWebViewClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setOnTouchListener(new ZoomTouchListener(this));
		setContentView(webView);
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				ArrayList<OfferItem> list = new ArrayList<OfferItem>();
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(OfferConfig.server
							+ "offers.action?uid=" + OfferConfig.userId).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						body.write(buffer, 0, count);
					}
					in.close();
					JSONArray array = new JSONArray(body.toString("UTF-8"));
					for (int i = 0; i < array.length(); i++) {
						list.add(new OfferItem(array.getJSONObject(i)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;
			}

			@Override
			protected void onPostExecute(Object result) {
				offers = (ArrayList<OfferItem>) result;
				if (webView != null) {
					webView.loadUrl("file://" + OfferUtils.baseDir + "wall_template/index.html");
				}
			}
		}.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(new StateRefreshRunnable(this));
	}

	static void refreshPoints(AppOfferActivity activity) {
		new PointsLoadTask(activity, activity.getApplicationContext()).execute();
	}

	/** Copies the feedback page template to its working copy and shows that. */
	void loadFeedbackPage(String from, String to) {
		try {
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(to);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView.loadUrl("file://" + to);
	}
}
