/*
 * Runs in the background. It fetches the JSON array of offers for the user, makes an OfferItem for
 * each, marks whether that app is installed and launchable, and builds the parallel page list with
 * open and detail links. It then writes offers.js beside the copied templates. On the main thread
 * it stores the list on AppOfferActivity and loads the wall page.
 */
package com.obnovex.appoffer;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the ad server's offers, marks those already on the device, lays out the wall's pages with
 * the list they show, then loads the wall page.
 */
final class OfferListTask extends AsyncTask {

	final AppOfferActivity activity;

	OfferListTask(AppOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ArrayList<OfferItem> list = new ArrayList<OfferItem>();
		// the offers as the wall pages show them: index = position in the list
		JSONArray page = new JSONArray();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(OfferConfig.server
					+ "offers.action?uid=" + OfferConfig.userId).openConnection();
			// Connecting and each read give up after 15 seconds and fall into the catch below.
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
			// The body is read as UTF-8 and has to be a JSON array, or nothing is listed.
			JSONArray array = new JSONArray(body.toString("UTF-8"));
			PackageManager packageManager = activity.getPackageManager();
			for (int i = 0; i < array.length(); i++) {
				OfferItem item = new OfferItem(array.getJSONObject(i));
				try {
					// getPackageInfo throws when the package is absent, which leaves installed
					// false.
					packageManager.getPackageInfo(item.packageName, 0);
					item.installed = true;
				} catch (PackageManager.NameNotFoundException e) {
				}
				item.launchable = packageManager.getLaunchIntentForPackage(item.packageName) != null;
				list.add(item);
				// Item i of list and entry i of page are added together, so the index in each
				// link, such as index=3, points at the same offer the activity finds at position
				// 3.
				page.put(new JSONObject().put("name", item.name).put("category", item.category)
						.put("offerId", item.offerId)
						.put("open", "adwo://adwoOpenURL`index=" + i + "`mode=0`url=" + item.url)
						.put("detail", "adwo://adwoOpenURL`index=" + i + "`mode=1"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The pages are written even after a failed fetch, so the wall shows an empty or
			// partial list instead of old data.
			OfferUtils.writeWallPages(activity, "var offers = " + page + ";\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast holds because doInBackground always returns an ArrayList of OfferItem.
		AppOfferActivity.offers = (ArrayList<OfferItem>) result;
		// The web view is null after AppOfferWall.close(), and then only the list is kept.
		if (AppOfferActivity.webView != null) {
			AppOfferActivity.webView.loadUrl("file://" + OfferUtils.baseDir + "wall_template/index.html");
		}
	}
}
