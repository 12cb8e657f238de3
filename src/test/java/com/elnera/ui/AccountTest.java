/*
 * Drives the login, sign-in and registration screens under Robolectric against a backend that the
 * class starts before all tests and stops after them. Each test builds an activity, types an
 * account and password through fill, clicks a button and then waits with Backend.await for a
 * started activity, a toast prefix or the activity finishing, because replies arrive off the
 * click. Results are then read from the started intent, from UserSession for the app and from the
 * stored preferences.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.elnera.Backend;
import com.elnera.update.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void up() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void down() {
		Backend.stop();
	}

	/**
	 * Both the login and register screens use the username_edit and password_edit ids, so one
	 * helper fills either.
	 */
	private static void fill(Activity activity, String account, String password) {
		((EditText) activity.findViewById(R.id.username_edit)).setText(account);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
	}

	private static void awaitToast(String prefix) throws InterruptedException {
		// String.valueOf turns a missing toast into the text "null", so startsWith cannot throw
		// while nothing has been shown yet; matching a prefix lets a message carry more text after
		// it.
		Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
	}

	@Test
	public void loginWithTheRightPasswordOpensMain() throws Exception {
		UserModeActivity userMode = Robolectric.buildActivity(UserModeActivity.class).setup().get();
		userMode.findViewById(R.id.button_login).performClick();
		// The login button of the user-mode screen only records an intent, so the test builds
		// LoginActivity from that intent itself.
		Intent toLogin = shadowOf(userMode).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		fill(login, "demo", "123456");
		login.findViewById(R.id.login_btn).performClick();
		// A one-element array lets the lambda hand back the intent it found, since captured locals
		// must be effectively final.
		Intent[] next = new Intent[1];
		Backend.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("登录成功", next[0].getStringExtra("loginmsg"));
		// The demo account's reply fills the session with user id 10001 and its QQ number.
		assertEquals("10001", UserSession.of(login).getUserId());
		assertEquals("12345678", UserSession.of(login).getQq());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersError() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, "demo", "000000");
		login.findViewById(R.id.login_btn).performClick();
		awaitToast("登录失败:账号或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused login leaves the stored user id empty and starts no screen.
		assertEquals("", UserSession.of(login).getUserId());
	}

	@Test
	public void anEmptyPasswordIsNotSent() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, "demo", "");
		login.findViewById(R.id.login_btn).performClick();
		// No wait is needed: an empty password is caught before any request, so the toast is
		// already there and no loading dialog was ever created.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(login.loadingDialog);
	}

	@Test
	public void signinTwiceInADay() throws Exception {
		// The first click expects a streak of 1, so user 10002 must not have signed in earlier in
		// this run; the second click on the same day is refused.
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10002");
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.findViewById(R.id.signin_btn).performClick();
		awaitToast("签到成功\n已连续签到1天");
		signin.findViewById(R.id.signin_btn).performClick();
		awaitToast("今天已经签到过了");
	}

	@Test
	public void registerFromTheSigninScreen() throws Exception {
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.findViewById(R.id.register_btn).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(signin).getNextStartedActivity()).setup().get();
		fill(register, "demo", "111111");
		register.findViewById(R.id.register_btn).performClick();
		// demo already exists, so the first attempt fails and the same screen is reused with a new
		// account name.
		awaitToast("注册失败!\n该账号已被注册");
		fill(register, "newname", "111111");
		register.findViewById(R.id.register_btn).performClick();
		Backend.await(register::isFinishing);
		// A successful registration stores the account in the "user" preferences and a numeric uid
		// in the session.
		assertEquals("newname", register.getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", null));
		assertTrue(UserSession.of(register).getUid().matches("\\d+"));
		boolean toast = false;
		// The success message is sent as a broadcast with the com.elnera.toast action, so every
		// broadcast is scanned for it.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			toast |= "com.elnera.toast".equals(i.getAction()) && "注册成功".equals(i.getStringExtra("loginmsg"));
		}
		assertTrue(toast);
	}

	@Test
	public void aRegisterRequestThatFailsEndsTheWait() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(register, "other", "111111");
		// The click and its failure both happen inside offline; the check afterwards shows the
		// loading dialog is dismissed on failure as well.
		Backend.offline(() -> {
			register.findViewById(R.id.register_btn).performClick();
			awaitToast("注册失败");
		});
		assertFalse(register.loadingDialog.isShowing());
	}
}
