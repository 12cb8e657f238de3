/*
 * Holds the offer wall's shared paths and ids, set by AppOfferWall, and its blocking helpers.
 * downloadApp fetches an apk to downloadDir through a temporary file, keeps one download per URL,
 * posts its toasts to the main looper, tells the wall and the detail page, and opens the
 * installer. Other helpers copy the page templates, ask the server for points, store per-package
 * state and start view, dial or send intents.
 */
package com.obnovex.appoffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONObject;

final class OfferUtils {

	static String baseDir;
	static String downloadDir;
	static String pid;
	static String mac;
	static String deviceId;
	static String appId;
	static String channel;
	static String simOperator;

	/**
	 * The URLs being downloaded right now; reads and writes go through synchronized on the set
	 * itself because downloads run on several threads.
	 */
	private static final HashSet<String> downloading = new HashSet<String>();

	/**
	 * Downloads the apk into downloadDir (blocking: call it off the main thread), marks the offer
	 * at position downloaded and offers the install.
	 */
	static void downloadApp(Context context, String name, String url, String packageName, String category,
			int type, String fileName, boolean install, int source, int offerId, int position, String adId) {
		// The file name is the text after the last slash, so a URL ending in "/files/game.apk" is
		// saved as "game.apk".
		String file = url.substring(url.lastIndexOf("/") + 1);
		File target = new File(downloadDir, file);
		// A file that already exists is not downloaded again, but it is still marked and offered
		// for install below.
		if (fileExists(file, downloadDir)) {
			post(new AlreadyDownloadedToast(context, name));
		} else {
			synchronized (downloading) {
				// add returns false when the URL is already in the set, so a second request only
				// gets a toast and ends.
				if (!downloading.add(url)) {
					post(new DownloadProgressToast((Activity) context, file, downloadDir));
					return;
				}
			}
			post(new DownloadStartToast((Activity) context, file));
			// The data goes to a ".tmp" file first and is renamed when complete, so fileExists
			// never sees a half-written apk.
			File part = new File(downloadDir, file + ".tmp");
			HttpURLConnection connection = null;
			try {
				target.getParentFile().mkdirs();
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				copy(connection.getInputStream(), part);
				part.renameTo(target);
			} catch (Exception e) {
				e.printStackTrace();
				part.delete();
				// After a failure nothing is marked or installed; the finally block still runs and
				// removes the URL, so the download can be tried again.
				return;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
				synchronized (downloading) {
					downloading.remove(url);
				}
			}
			// The success toast is shown only when a new download has finished.
			post(new DownloadToastRunnable(context, name));
		}
		// A negative position skips the wall's update; message 2 with arg1 tells the wall which
		// offer is now downloaded.
		if (position >= 0 && AppOfferActivity.handler != null) {
			Message message = AppOfferActivity.handler.obtainMessage(2);
			message.arg1 = position;
			AppOfferActivity.handler.sendMessage(message);
		}
		if (MessageHub.handler != null) {
			MessageHub.handler.sendEmptyMessage(2);
		}
		// The installer is opened for the saved file. NEW_TASK lets a context that is not an
		// activity start it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Copies in to the file to and closes both. */
	static void copy(InputStream in, File to) throws IOException {
		// Both streams are closed only when the copy succeeds; an exception leaves them open.
		OutputStream out = new FileOutputStream(to);
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
	}

	/**
	 * Copies the wall's page templates from the assets into baseDir's wall_template, with the offer
	 * list script beside them.
	 */
	static void writeWallPages(Context context, String offersScript) throws IOException {
		File dir = new File(baseDir, "wall_template");
		dir.mkdirs();
		// Every file in the assets' wall_template folder is copied over its working copy each
		// time, so edits to the assets reach the wall.
		for (String name : context.getAssets().list("wall_template")) {
			copy(context.getAssets().open("wall_template/" + name), new File(dir, name));
		}
		// offers.js is rewritten next to the templates with the script built from the current
		// list.
		copy(new ByteArrayInputStream(offersScript.getBytes("UTF-8")), new File(dir, "offers.js"));
	}

	private static void post(Runnable toast) {
		// Toasts have to run on the main looper, while downloadApp runs on a background thread.
		new Handler(Looper.getMainLooper()).post(toast);
	}

	/**
	 * The points the ad server holds for this user; 0 on any failure. Blocks.
	 */
	static Integer getPoints(Context context, String query) {
		try {
			String reply = NetworkHelper.pushServerPut(OfferConfig.server + "offerpoints.action" + query,
					OfferJsonBuilder.buildPayload(context));
			// The reply has to be a JSON object with an integer "points"; otherwise the catch
			// returns 0.
			return Integer.valueOf(new JSONObject(reply).getInt("points"));
		} catch (Exception e) {
			e.printStackTrace();
			return Integer.valueOf(0);
		}
	}

	static String getConfig(Context context, String key) {
		return OfferConfig.readSetting(context, key);
	}

	static void saveState(String packageName, String state, Context context) {
		// States are kept per package name in the "appoffer_state" preferences, and commit writes
		// them synchronously.
		context.getSharedPreferences("appoffer_state", Context.MODE_PRIVATE).edit()
				.putString(packageName, state).commit();
	}

	static String getState(Context context, String packageName) {
		// null means no state has been saved for that package.
		return context.getSharedPreferences("appoffer_state", Context.MODE_PRIVATE).getString(packageName, null);
	}

	static boolean fileExists(String fileName, String dir) {
		return new File(dir, fileName).exists();
	}

	static void dial(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
	}

	static void sendSms(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	}

	static void openMarket(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	static void sendMail(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	}

	static void playMedia(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		boolean audio = url.endsWith(".mp3") || url.endsWith(".wav");
		intent.setDataAndType(Uri.parse(url), audio ? "audio/*" : "video/*");
		context.startActivity(intent);
	}

	static void openImage(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "image/*");
		context.startActivity(intent);
	}
}
