/*
 * Exercises the exchange menu and the Q coin, Alipay and donation screens as user 10001 against a
 * backend started for the class. Before each test the session balance is set from serverPoints, a
 * static running total that each successful exchange lowers through assertPointsDown, so the
 * expected balance follows the server whatever order the tests run in. Every button press goes
 * through click, which clears the last toast and waits for a toast starting with the given text.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
	/** The demo user's points on the server, whatever order the tests run in. */
	private static long serverPoints = 1000000;

	@BeforeClass
	public static void up() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void down() {
		Backend.stop();
	}

	@Before
	public void asDemoUser() {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
		// The session balance is set to the tracked server balance so each screen starts from the
		// same number the server holds.
		UserSession.of(RuntimeEnvironment.getApplication()).setExchange(String.valueOf(serverPoints));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id, String toast) throws InterruptedException {
		// Resetting first keeps a matching toast from an earlier click from ending the wait at
		// once.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast));
	}

	private static void assertPointsDown(Activity a, long units) {
		// One unit costs 10000 points: 10 units of Q coin take 1000000 down to 900000.
		serverPoints -= units * 10000;
		assertEquals(String.valueOf(serverPoints), UserSession.of(a).getExchange());
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
		ListView list = (ListView) exchange.findViewById(R.id.listview);
		// A null entry marks the row that opens no screen; the comparison below maps a missing
		// intent to null so both cases use one assertion.
		Class<?>[] screens = {QbiActivity.class, ZfbActivity.class, null, DonateActivity.class};
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(exchange).getNextStartedActivity();
			// getNextStartedActivity removes the intent it returns, so each row is checked only
			// against what its own click started.
			assertEquals(screens[i] == null ? null : screens[i].getName(), next == null ? null : next.getComponent().getClassName());
		}
		exchange.findViewById(R.id.ed_exchange_record).performClick();
		Intent user = shadowOf(exchange).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
		// The exchange record button opens the user centre on the tab at position 2.
		assertEquals(2, user.getIntExtra("position", 0));
	}

	@Test
	public void qbiExchangeLowersTheBalanceAndAWrongPasswordIsRefused() throws Exception {
		QbiActivity qbi = Robolectric.buildActivity(QbiActivity.class).setup().get();
		type(qbi, R.id.qq_account_edit, "12345678");
		type(qbi, R.id.qbi_num_edit, "10");
		type(qbi, R.id.lezhuan_password_edit, "000000");
		// A wrong password is refused by the server and the balance must stay as it was.
		click(qbi, R.id.sure_btn, "兑换失败!\n");
		assertEquals(String.valueOf(serverPoints), UserSession.of(qbi).getExchange());
		type(qbi, R.id.lezhuan_password_edit, "123456");
		click(qbi, R.id.sure_btn, "兑换成功");
		assertPointsDown(qbi, 10);
		assertEquals("12345678", UserSession.of(qbi).getQq());
		// After the exchange the amount field shows the whole units the new balance allows, e.g.
		// 900000 / 10000 = 90.
		assertEquals(String.valueOf(serverPoints / 10000), qbi.amountInput.getText().toString());
	}

	@Test
	public void alipayChecksItsFieldsThenExchanges() throws Exception {
		ZfbActivity zfb = Robolectric.buildActivity(ZfbActivity.class).setup().get();
		click(zfb, R.id.button_alipay_done, "请输入真实姓名");
		type(zfb, R.id.editText_width, "123456");
		type(zfb, R.id.editText_alipay_cellphoneame, "demo@example");
		click(zfb, R.id.button_alipay_done, "请输入正确的手机号或邮箱");
		// An empty amount and a fractional one are both refused with the same message.
		for (String amount : new String[] {"", "1.5"}) {
			type(zfb, R.id.editText_alipay_account, amount);
			click(zfb, R.id.button_alipay_done, "请输入兑换数量");
		}
		// progressDialog still being null shows none of the refused inputs sent a request.
		assertNull(zfb.progressDialog);
		type(zfb, R.id.editText_alipay_account, "5");
		type(zfb, R.id.editText_alipay_cellphoneame, "13800138000");
		click(zfb, R.id.button_alipay_done, "兑换成功");
		assertPointsDown(zfb, 5);
		assertEquals("13800138000", UserSession.of(zfb).getAlipay());
		assertEquals(String.valueOf(serverPoints / 10000), zfb.amountInput.getText().toString());
	}

	@Test
	public void donationMovesPoints() throws Exception {
		DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
		type(donate, R.id.donate_account, "10002");
		type(donate, R.id.donate_note, "123456");
		click(donate, R.id.donate_submit, "捐赠成功");
		// No amount is typed here; the test expects the donation to take 5 units.
		assertPointsDown(donate, 5);
		// The balance label must match formatBalance applied to the new raw balance.
		assertEquals(((TextView) donate.findViewById(R.id.donate_balance)).getText().toString(),
				DeviceIdentifier.formatBalance(String.valueOf(serverPoints)));
	}

	@Test
	public void donationRefusals() throws Exception {
		DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
		// Each row is amount, recipient id, password and expected toast prefix, run in order on
		// one screen; the rows probe the limits of 5 to 200 units, an empty or too long recipient
		// id, donating to oneself (10001), an empty password and a password the server rejects.
		String[][] cases = {
				{"", "10002", "123456", "请输入捐赠数量"},
				{"12345", "10002", "123456", "捐赠数量过大"},
				{"4", "10002", "123456", "捐赠数量不能少于5"},
				{"201", "10002", "123456", "捐赠数量不能超过200"},
				{"5", "", "123456", "请输入对方的ID"},
				{"5", "1234567890", "123456", "对方的ID过长"},
				{"5", "10001", "123456", "不能捐赠给自己"},
				{"5", "10002", "", "密码不能为空"},
				{"5", "10002", "000000", "捐赠失败!\n"}};
		for (String[] c : cases) {
			type(donate, R.id.donate_amount, c[0]);
			type(donate, R.id.donate_account, c[1]);
			type(donate, R.id.donate_note, c[2]);
			click(donate, R.id.donate_submit, c[3]);
		}
		// None of the refused donations, including the server's refusal in the last row, may lower
		// the balance.
		assertEquals(String.valueOf(serverPoints), UserSession.of(donate).getExchange());
	}
}
