/*
 * Each test calls the static helpers or UserSession directly, with the application as context, and
 * compares the strings they return.
 */
package com.elnera.update;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared rules every job rests on: request signing, points display, stored user values. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void signIsLowerCaseHexMd5OfUtf8() {
		// The first value is the well-known MD5 of abc; the second shows that Chinese text is
		// hashed from its UTF-8 bytes.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", RequestSigner.sign("abc"));
		assertEquals("0481e881bb694854c7616c253e955944", RequestSigner.sign("乐赚10001"));
	}

	@Test
	public void pointsUnderTenThousandShowAsTheyAre() {
		assertEquals("9999", DeviceIdentifier.formatBalance("9999"));
	}

	@Test
	public void pointsFromTenThousandShowInWanWithTwoDecimals() {
		// 25000 / 10000 = 2.50 with two decimals, while getExchangeAmount gives 2 for the same
		// points, dropping the fraction.
		assertEquals("1.00万", DeviceIdentifier.formatBalance("10000"));
		assertEquals("2.50万", DeviceIdentifier.formatScore("25000"));
		assertEquals("2", DeviceIdentifier.getExchangeAmount("25000"));
	}

	@Test
	public void pointsAreOneStoredValueUnderAllTheirNames() {
		// of and getInstance both read the same stored values, which start at 0 for points and
		// empty for the user id; setting points under any name changes the others.
		UserSession session = UserSession.of(context);
		assertEquals("0", session.getBalance());
		session.setExchange("30000");
		assertEquals("30000", UserSession.getInstance(context).getScore());
		assertEquals("30000", UserSession.of(context).getBalance());
		session.setScore("12000");
		assertEquals("12000", UserSession.getInstance(context).getExchange());
	}

	@Test
	public void userIdIsOneStoredValueUnderBothNames() {
		assertEquals("", UserSession.of(context).getUserId());
		UserSession.getInstance(context).setUid("10001");
		assertEquals("10001", UserSession.of(context).getUserId());
		UserSession.of(context).setUserId("10002");
		assertEquals("10002", UserSession.getInstance(context).getUid());
	}
}
