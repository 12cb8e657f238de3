/*
 * Checks the toasts shown on network changes. Each change sets the mobile and Wi-Fi states on the
 * shadowed ConnectivityManager, clears the last toast, broadcasts CONNECTIVITY_ACTION and runs the
 * main looper, so every assertion sees only the toast from that one broadcast.
 */
package com.elnera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void change(boolean mobile, boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
		// Resetting first means a null latest toast proves this broadcast showed nothing.
		ShadowToast.reset();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Running the looper delivers the broadcast and the toast before the assertions read them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static NetworkInfo info(int type, boolean connected) {
		// A connected network gets CONNECTED as both its detailed and its plain state, and a
		// disconnected one gets DISCONNECTED.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected
				? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void eachNetworkChangeShowsItsToastOnce() {
		// The first broadcast sets no toast. The second, with the same state, shows the
		// "disconnected" text, and a third of the same kind shows nothing again.
		change(false, false);
		assertNull("the first broadcast shows nothing", ShadowToast.getLatestToast());
		change(false, false);
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
		change(false, false);
		assertNull(ShadowToast.getLatestToast());
		// Wi-Fi alone, then mobile alone, each show their own connected text.
		change(false, true);
		assertEquals("已连接到WiFi网络", ShadowToast.getTextOfLatestToast());
		change(true, false);
		assertEquals("已连接到移动网络", ShadowToast.getTextOfLatestToast());
		// With both networks up the test expects no toast.
		change(true, true);
		assertNull("both networks leave the state as it was", ShadowToast.getLatestToast());
	}
}
