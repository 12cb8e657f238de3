/*
 * Checks what SpreadActivity shows after a share target is picked from its share menu, as user
 * 10001. openShareMenu builds the activity and taps its share button. share taps one target in the
 * most recent popup and requires the menu to close. For Weixin, the test feeds WXEntryActivity the
 * intent the share started, first plain and then with errCode -2 and -1, and reads the static
 * SpreadActivity.resultWindow after each. The Weibo test checks that Sina ends in a toast and
 * Tencent starts the Authorize screen.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.lezhuan.wxapi.WXEntryActivity;
import com.tencent.weibo.sdk.android.component.Authorize;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static SpreadActivity openShareMenu() {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
		SpreadActivity spread = Robolectric.buildActivity(SpreadActivity.class).setup().get();
		spread.findViewById(R.id.sharebtn).performClick();
		return spread;
	}

	private static void share(int buttonId) {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(buttonId).performClick();
		assertFalse(menu.isShowing());
	}

	@Test
	public void weixinShareResultIsShownFromTheBroadcast() {
		SpreadActivity spread = openShareMenu();
		share(R.id.share_weixin);
		Intent reply = shadowOf(spread).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
		// Runs the work queued on the paused main looper, so the result is handled before the
		// window is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertResultShown("分享成功");

		// new Intent(reply) copies the reply, so each run adds its extras to a fresh intent;
		// errCode -2 must leave the result window closed.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent(reply).putExtra("errCode", -2)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SpreadActivity.resultWindow.isShowing());
		Robolectric.buildActivity(WXEntryActivity.class, new Intent(reply).putExtra("errCode", -1).putExtra("errStr", "x")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertResultShown("分享失败");
	}

	private static void assertResultShown(String status) {
		PopupWindow result = SpreadActivity.resultWindow;
		assertTrue(result.isShowing());
		assertEquals(status, ((TextView) result.getContentView().findViewById(R.id.share_result_status)).getText().toString());
		// Moves the looper clock three seconds ahead, which must be enough for the result window
		// to close by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(result.isShowing());
	}

	@Test
	public void weiboSharesReportThroughTheirListeners() {
		SpreadActivity spread = openShareMenu();
		share(R.id.share_sina);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		// The menu is opened again because share required the earlier one to close.
		spread.findViewById(R.id.sharebtn).performClick();
		share(R.id.share_tencent);
		assertEquals(Authorize.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
	}
}
