/*
 * Follows the app from first launch into its main screen, with Backend started once for the class.
 * The first test sets the address the location client reports. It then follows each started intent
 * with next, from FirstActivity to UserModeActivity, whose location button registers the device
 * and opens MainActivity. Other tests cover a registration made inside Backend.offline, the
 * address split on its own, and MainActivity's tabs, session refresh and exit dialog.
 */
package com.elnera.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.app.MyApplication;
import com.elnera.update.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@BeforeClass
	public static void up() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void down() {
		Backend.stop();
		// System properties live for the whole JVM, so the address is cleared for later test
		// classes.
		System.clearProperty("baidu.location.address");
	}

	/**
	 * The condition given to Backend.await stores each intent it reads in a one-element array,
	 * since a lambda can only capture effectively final locals; getNextStartedActivity removes the
	 * intent from the queue, so the stored copy is the one returned.
	 */
	private static Intent next(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void firstLaunchLocatesRegistersTheDeviceAndOpensMain() throws Exception {
		System.setProperty("baidu.location.address", "广东省深圳市南山区科技园");
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent toUserMode = next(first);
		UserModeActivity userMode = Robolectric.buildActivity(UserModeActivity.class, toUserMode).setup().get();
		userMode.findViewById(R.id.button_localtion).performClick();
		Intent toMain = next(userMode);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		// getBooleanExtra falls back to false, so this needs isnew to be set to true on the
		// intent.
		assertTrue(toMain.getBooleanExtra("isnew", false));
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
		assertEquals("广东省", userMode.pendingTitle);
		assertEquals("深圳市", userMode.pendingText);
		assertNotEquals("", UserSession.of(userMode).getUid());
		assertEquals("0", UserSession.of(userMode).getRedbag());
		assertTrue(userMode.isFinishing());
	}

	@Test
	public void aFailedDeviceRegistrationEndsTheWaitWithAToast() throws Exception {
		UserModeActivity userMode = Robolectric.buildActivity(UserModeActivity.class).setup().get();
		// The click happens inside Backend.offline and the wait ends on the error toast;
		// afterwards the progress dialog must be closed and no screen started.
		Backend.offline(() -> {
			userMode.findViewById(R.id.button_localtion).performClick();
			Backend.await(() -> "请求服务器失败".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(userMode.progressDialog.isShowing());
		assertNull(shadowOf(userMode).getNextStartedActivity());
	}

	@Test
	public void anAddressWithoutProvinceGivesTheCityTwice() {
		UserModeActivity userMode = Robolectric.buildActivity(UserModeActivity.class).setup().get();
		assertArrayEquals(new String[] {"北京市", "北京市"}, userMode.splitBySeparators("北京市海淀区"));
	}

	private static TabHost.TabSpec tab(MainActivity main, int i) {
		// Tabs are tagged with their index as text; getSpecByTag gives null for an unknown tag,
		// which the test uses to show there is no tab 4.
		return shadowOf(main.getTabHost()).getSpecByTag(String.valueOf(i));
	}

	private static int icon(MainActivity main, int i) {
		// Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom), and
		// getCreatedFromResId gives the resource it was loaded from.
		Drawable top = ((TextView) shadowOf(tab(main, i)).getIndicatorAsView()).getCompoundDrawables()[1];
		return shadowOf(top).getCreatedFromResId();
	}

	@Test
	public void mainShowsFourTabsRefreshesTheUserAndAsksBeforeExit() throws Exception {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("loginmsg", "登录成功")).setup().get();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MoreActivity.class.getName(), shadowOf(tab(main, 3)).getContentAsIntent().getComponent().getClassName());
		assertNull(tab(main, 4));
		// The selected tab shows its press icon and the others their normal one; switching to tab
		// 2 swaps them.
		assertEquals(R.drawable.tab_task_press, icon(main, 0));
		main.getTabHost().setCurrentTab(2);
		assertEquals(R.drawable.tab_me_press, icon(main, 2));
		assertEquals(R.drawable.tab_task_normal, icon(main, 0));
		assertEquals("2", main.getTabHost().getCurrentTabTag());
		Backend.await(() -> UserSession.of(main).getExchange().equals("1000000"));

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出乐赚吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog button posts its dismissal to the main looper, so the looper must be idled
		// before isShowing turns false.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
