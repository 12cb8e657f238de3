/*
 * Checks the user centre, rank, more, help, notice and plain web screens, mostly by the address
 * each WebView last loaded, with every test logged in as user 10001. assertSignedTabs takes pairs
 * of WebView id and expected host plus path, switches the host to each tab in turn, builds that
 * tab's activity from the tab's content intent and checks the uid, deviceId and sign query
 * parameters of the loaded page.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Before
	public void asDemoUser() {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
	}

	private static String loaded(Activity a, int webViewId) {
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
	}

	/** Opens each tab's activity from its tab and checks its page: address and signature. */
	private static void assertSignedTabs(TabActivity host, Object... tabs) throws Exception {
		// The device id is read once, since every tab of the host must carry the same one.
		String deviceId = DeviceIdentifier.getDeviceId(host);
		// Arguments come in pairs, so i steps by two and the tab index is i / 2: the third pair is
		// tab 1.
		for (int i = 0; i < tabs.length; i += 2) {
			host.getTabHost().setCurrentTab(i / 2);
			// The current tab spec's content intent names the activity to build, which Robolectric
			// does not start on its own.
			Intent content = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			Activity tab = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName())
					.asSubclass(Activity.class), content).setup().get();
			Uri url = Uri.parse(loaded(tab, (Integer) tabs[i]));
			assertEquals(tabs[i + 1], url.getHost() + url.getPath());
			assertEquals("10001", url.getQueryParameter("uid"));
			assertEquals(deviceId, url.getQueryParameter("deviceId"));
			// The expected sign is RequestSigner.sign over uid, device id, the page's own tstamp
			// and SIGN_KEY joined in that order; taking tstamp from the address keeps the check
			// independent of the clock.
			assertEquals(RequestSigner.sign("10001" + deviceId + url.getQueryParameter("tstamp") + RequestSigner.SIGN_KEY),
					url.getQueryParameter("sign"));
		}
	}

	@Test
	public void userCentreTabsLoadSignedPages() throws Exception {
		// The position extra chooses the tab the user centre opens on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("position", 2);
		UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
		assertEquals(2, user.getTabHost().getCurrentTab());
		assertEquals("您的ID：10001", ((TextView) user.findViewById(R.id.textview_username)).getText().toString());
		assertSignedTabs(user, R.id.gather_webview, "engine.app.example/gather.action",
				R.id.donetask_webview, "engine.app.example/finishlist.action",
				R.id.record_webview, "engine.app.example/exchangelist.action",
				R.id.invite_webview, "engine.app.example/invite.action");
	}

	@Test
	public void userCentreBackFinishesAndOpensMain() {
		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		user.findViewById(R.id.button_backBtn).performClick();
		assertTrue(user.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rankTabsLoadSignedPages() throws Exception {
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		assertSignedTabs(rank, R.id.allrank_webview, "engine.app.example/allsorthero.action",
				R.id.webView, "server.example/sevendayhero.action");
	}

	@Test
	public void moreMenuRows() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.listview);
		// A null entry marks the row that starts nothing; the row at index 3 opens WebActivity,
		// whose title and address extras are also checked.
		Class<?>[] screens = {RankActivity.class, null, SpreadActivity.class, WebActivity.class, FavoriteActivity.class};
		assertEquals(screens.length, list.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(more).getNextStartedActivity();
			// The intent is taken off the queue here, so each row is compared only with what its
			// own click started.
			assertEquals(screens[i] == null ? null : screens[i].getName(), next == null ? null : next.getComponent().getClassName());
			if (i == 3) {
				assertEquals("新手指南", next.getStringExtra("title"));
				assertTrue(next.getStringExtra("url").startsWith("http://server.example/help.action?"));
			}
		}
	}

	@Test
	public void helpNoticeAndWebPagesLoad() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertTrue(loaded(help, R.id.help_webview).startsWith("http://engine.app.example/help.action?"));
		assertEquals("帮助", ((TextView) help.findViewById(R.id.header_title)).getText().toString());
		ExchangeNoticeActivity notice = Robolectric.buildActivity(ExchangeNoticeActivity.class).setup().get();
		assertTrue(loaded(notice, R.id.exchangenotice_webview).startsWith("http://engine.app.example/goahead.action?"));
		assertEquals("兑换须知", ((TextView) notice.findViewById(R.id.header_title)).getText().toString());
		// WebActivity loads exactly the url extra and shows the title extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("title", "新手指南").putExtra("url", "http://server.example/help.action?1");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("http://server.example/help.action?1", loaded(web, R.id.webView2));
		assertEquals("新手指南", ((TextView) web.findViewById(R.id.textview_title)).getText().toString());
		// The back button of this screen only finishes it, unlike the user centre's, which also
		// opens main.
		web.findViewById(R.id.button_backBtn).performClick();
		assertTrue(web.isFinishing());
	}
}
