/*
 * Checks where the launch screen sends the user: on first launch it broadcasts a home-screen
 * shortcut request and opens user mode, with a stored user on a later launch it opens main without
 * the shortcut, and with no network it shows a retry-or-exit dialog. next waits for the started
 * intent and shortcutSent scans every broadcast for the launcher's install-shortcut action
 * carrying the app's name.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnera.Backend;
import com.elnera.update.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	/**
	 * The application context is the one UserSession reads and writes in every test here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private static Intent next(FirstActivity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private boolean shortcutSent() {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())
					&& "乐赚".equals(i.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void firstLaunchAddsTheShortcutAndOpensUserMode() throws Exception {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertTrue(shortcutSent());
		assertEquals(UserModeActivity.class.getName(), next(activity).getComponent().getClassName());
		// The first launch records a launch count of 1.
		assertEquals(1, UserSession.of(app).getLaunchCount());
	}

	@Test
	public void aStoredUserOpensMain() throws Exception {
		// A launch count above 1 and a stored user id make this a returning user, so main opens
		// and no shortcut is sent.
		UserSession.of(app).setLaunchCount(3);
		UserSession.of(app).setUserId("10001");
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(!shortcutSent());
	}

	@Test
	public void withoutNetworkItAsksToRetryOrExit() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so it can be restored before pressing retry.
		NetworkInfo active = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Nothing may start while the dialog waits for an answer.
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(active);
		// Retry checks the network again; with it restored and no stored user, the launch goes on
		// to user mode.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserModeActivity.class.getName(), next(activity).getComponent().getClassName());
	}
}
