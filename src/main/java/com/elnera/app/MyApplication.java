/*
 * Application subclass that keeps a list of open activities and, in onCreate, registers a
 * NetworkReceiver for connectivity-change broadcasts. The receiver reads and writes this object's
 * networkType and receiveCount. Activities add and remove themselves, and exitApp finishes every
 * tracked one before ending the process. onTerminate unregisters the receiver and clears
 * ImageLoader's cache.
 */
package com.elnera.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import com.elnera.update.ImageLoader;

import java.util.Iterator;
import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class MyApplication extends Application {

	/**
	 * Last network state recorded by NetworkReceiver: 0 for none, 1 for Wi-Fi, 2 for mobile. It
	 * starts at 1.
	 */
	public int networkType = 1;

	public NetworkReceiver networkReceiver;

	private LinkedList activities = new LinkedList();

	private static MyApplication instance;

	/**
	 * Number of broadcasts NetworkReceiver has handled; the receiver shows no toast while this is
	 * still zero.
	 */
	public int receiveCount = 0;

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public final void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	public final void exitApp() {
		Iterator iterator = this.activities.iterator();
		while (iterator.hasNext()) {
			((Activity) iterator.next()).finish();
		}

		// 杀掉当前进程
		System.exit(0);
	}

	public final void removeActivity(Activity activity) {
		this.activities.remove(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Once onCreate has run, getInstance returns this system-created object.
		instance = this;
		networkReceiver = new NetworkReceiver(this);
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, filter);
		return;
	}

	@Override
	public void onTerminate() {
		unregisterReceiver(this.networkReceiver);
		ImageLoader.clearCache(instance);
		super.onTerminate();
		return;
	}
}
