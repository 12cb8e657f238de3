/*
 * Runs the app's own offer wall end to end, with Backend started once for the class. openWall logs
 * in user 10001, opens the install screen for a taskType 26 task, taps its action, builds the
 * AppOfferActivity it starts and waits for the static offers list. The tests then watch static
 * state: the offers, the wall's web view and the last URL it loaded, totalPoints, and files under
 * OfferUtils.baseDir and downloadDir. They cover the generated page, an offer download, the points
 * refresh, a package install credited to the user, the state sent on resume and the payload's
 * publisher id.
 */
package com.obnovex.appoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.lezhuan.R;
import com.elnera.model.AdObject;
import com.elnera.ui.InstallActivity;
import com.elnera.ui.TaskActivity;
import com.elnera.update.UserSession;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	// the install screen of the own offer wall's task (taskType 26) for user 10001
	private static InstallActivity installScreen() {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
		AdObject task = new AdObject(21, "推荐应用", "下载安装推荐应用赚积分", "1", "", "安装并打开应用",
				"http://engine.service.example/img/task_offer.png", "0", 2, 26, 1, 1, 2048, 1, 0,
				2000, 500, 0, 0, 0, 4000, 1000, 0, 0, 0);
		return Robolectric.buildActivity(InstallActivity.class, new Intent().putExtra("object", task)).setup().get();
	}

	// the wall opened from that screen, offers loaded
	private static ActivityController<AppOfferActivity> openWall() throws Exception {
		InstallActivity install = installScreen();
		// Cleared first so the wait below can only end on a list loaded by this wall.
		AppOfferActivity.offers = null;
		install.findViewById(R.id.install_action).performClick();
		Intent next = shadowOf(install).getNextStartedActivity();
		assertEquals(AppOfferActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<AppOfferActivity> wall = Robolectric.buildActivity(AppOfferActivity.class, next).setup();
		Backend.await(() -> AppOfferActivity.offers != null);
		return wall;
	}

	private static String lastUrl() {
		// The wall talks to its page by loading javascript: URLs, so the last loaded URL shows its
		// latest call.
		return shadowOf(AppOfferActivity.webView).getLastLoadedUrl();
	}

	@Test
	public void wallOpensWithOffersAndItsPages() throws Exception {
		openWall();
		assertEquals(3, AppOfferActivity.offers.size());
		assertEquals("com.example.reader", AppOfferActivity.offers.get(0).packageName);
		assertEquals("file://" + OfferUtils.baseDir + "wall_template/index.html", lastUrl());
		File dir = new File(OfferUtils.baseDir, "wall_template");
		assertTrue(new String(Files.readAllBytes(new File(dir, "index.html").toPath()), "UTF-8")
				.contains("<script src=\"offers.js\"></script>"));
		String script = new String(Files.readAllBytes(new File(dir, "offers.js").toPath()), "UTF-8");
		// offers.js holds a JSON array inside script text, cut out from the first [ to the last ];
		// each open entry is an adwo URL whose fields are split by backticks and carry the offer
		// index and URL.
		JSONArray list = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
		assertEquals(3, list.length());
		for (int i = 0; i < 3; i++) {
			assertEquals("adwo://adwoOpenURL`index=" + i + "`mode=0`url=" + AppOfferActivity.offers.get(i).url,
					list.getJSONObject(i).getString("open"));
		}
	}

	@Test
	public void openCommandDownloadsOffer() throws Exception {
		AppOfferActivity wall = openWall().get();
		OfferItem item = AppOfferActivity.offers.get(0);
		WebViewClient client = shadowOf(AppOfferActivity.webView).getWebViewClient();
		// Returning true means the client handled the adwo URL itself instead of letting the web
		// view load it.
		assertTrue(client.shouldOverrideUrlLoading(AppOfferActivity.webView,
				"adwo://adwoOpenURL`index=0`mode=0`url=" + item.url));
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
		// still take it.
		Backend.await(() -> item.downloaded && shadowOf(wall).peekNextStartedActivity() != null);
		File apk = new File(OfferUtils.downloadDir, "reader.apk");
		assertTrue(apk.length() > 0);
		assertEquals("javascript:updateState(0,2);", lastUrl());
		Intent installIntent = shadowOf(wall).getNextStartedActivity();
		// The install intent opens the downloaded file with the APK MIME type.
		assertEquals(Uri.fromFile(apk), installIntent.getData());
		assertEquals("application/vnd.android.package-archive", installIntent.getType());
	}

	@Test
	public void pointsRefreshFromAdServer() throws Exception {
		openWall();
		// The wall's user id is switched to b20002, the account the credit call names.
		OfferConfig.userId = "b20002";
		// the ad server credits offer 303 (800 points) to this wall account
		assertEquals(1, NetworkHelper.requestCharge(OfferConfig.server + "offercharge.action?offerId=303&uid=b20002"));
		// onPageFinished is called directly to set off the points refresh, which must store 800 in
		// PointStore and pass it to the page.
		shadowOf(AppOfferActivity.webView).getWebViewClient().onPageFinished(AppOfferActivity.webView, lastUrl());
		Backend.await(() -> AppOfferActivity.totalPoints == 800);
		assertEquals(800, PointStore.getTotalPoints());
		assertEquals("javascript:adwoRefreshCurrentPoints(800);", lastUrl());
	}

	@Test
	public void packageAddedChargesTheLoggedInUser() throws Exception {
		openWall();
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's manifest filter drops the data scheme, so the broadcast is handed over directly
		new ZkmmBroadcastReceiver().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
		// The receiver marks the package installed and tells the page about offer index 1.
		Backend.await(() -> "installed".equals(OfferUtils.getState(app, "com.example.weather")));
		assertEquals("javascript:updateState(1,3);", lastUrl());
		// offer 302 is worth 300 points
		TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
		// The user's 1000000 points plus offer 302's 300 give 1000300.
		Backend.await(() -> UserSession.of(tasks).getExchange().equals("1000300"));
		TextView status = (TextView) installScreen().findViewById(R.id.install_status_hint);
		Backend.await(() -> status.getText().toString().equals("任务已完成，积分已到账"));
	}

	@Test
	public void installedOfferIsSentAsInstalledOnResume() throws Exception {
		// The weather package is registered as installed with a launcher activity, and its APK is
		// placed in the download folder before the wall is paused and resumed.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.weather";
		packages.installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = info.packageName;
		launcher.activityInfo.name = "com.example.weather.Main";
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(info.packageName), launcher);
		ActivityController<AppOfferActivity> wall = openWall();
		File apk = new File(OfferUtils.downloadDir, "weather.apk");
		// mkdirs makes the download folder if it isn't there yet, so the write does not fail.
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), "apk".getBytes());
		wall.pause().resume();
		Backend.await(() -> "javascript:updateState(1,5);".equals(lastUrl()));
	}

	@Test
	public void downloadedOfferIsNotFetchedAgain() throws Exception {
		ActivityController<AppOfferActivity> wall = openWall();
		File apk = new File(OfferUtils.downloadDir, "weather.apk");
		apk.getParentFile().mkdirs();
		// The marker content old shows the file was not fetched again: after the open command it
		// still reads old, and the install intent points at it.
		Files.write(apk.toPath(), "old".getBytes());
		wall.pause().resume();
		Backend.await(() -> AppOfferActivity.offers.get(1).downloaded);
		assertEquals("javascript:updateState(1,2);", lastUrl());
		shadowOf(AppOfferActivity.webView).getWebViewClient().shouldOverrideUrlLoading(AppOfferActivity.webView,
				"adwo://adwoOpenURL`index=1`mode=0`url=" + AppOfferActivity.offers.get(1).url);
		Backend.await(() -> shadowOf(wall.get()).peekNextStartedActivity() != null);
		assertEquals("old", new String(Files.readAllBytes(apk.toPath())));
		assertEquals(Uri.fromFile(apk), shadowOf(wall.get()).getNextStartedActivity().getData());
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("示例天气\n已经被下载到:"));
	}

	@Test
	public void aFirstPayloadWithoutTheWallCarriesThePublisherId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// NetworkInfo has no public setter for the type name, so it is written by reflection.
		ReflectionHelpers.setField(network, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		// The Wi-Fi permission and MAC address let code that reads the connection info get a
		// value.
		shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// With key and publisherId cleared, the payload is built as a first one and must still
		// carry the publisher id.
		OfferJsonBuilder.key = null;
		OfferConfig.publisherId = null;
		OfferConfig.userId = "10001";
		assertEquals("c3a9f1b2", new JSONObject(OfferJsonBuilder.buildPayload(app)).getString("public_id"));
	}
}
