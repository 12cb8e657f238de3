/*
 * Exercises TaskActivity, with Backend started once for the class. open logs in when given a user
 * id, builds the activity and waits until loadingBar is GONE, which the tests take as the end of
 * the first load. The tests cover the task list and banner ads, first from the server and then
 * offline. They also cover the banner page switch and tap, the red bag popups with no login, the
 * update dialog, the banner timer thread and where a task tap leads.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.lezhuan.R;
import com.elnera.model.AdObject;
import com.elnera.update.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void up() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void down() {
		Backend.stop();
	}

	private PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private TaskActivity open(String uid) throws Exception {
		// A null uid skips the login and keeps whatever session is already stored.
		if (uid != null)
			Backend.loginAs(app, uid);
		TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
		Backend.await(() -> activity.loadingBar.getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void theTaskListComesFromTheServerThenFromTheCache() throws Exception {
		TaskActivity activity = open("10001");
		assertEquals(5, activity.taskList.getAdapter().getCount());
		assertEquals("每日答题", ((AdObject) activity.taskList.getAdapter().getItem(0)).getTitle());
		// The user's 1000000 points are shown in units of 10000 with two decimals: 1000000 / 10000
		// = 100.00.
		assertEquals("100.00万", activity.scoreView.getText().toString());
		app.sendBroadcast(new Intent("com.elnera.toast").putExtra("loginmsg", "注册成功"));
		Backend.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

		// The second activity is opened with the server unreachable, so its five tasks and three
		// banner ads must come from what the first load stored.
		Backend.offline(() -> {
			TaskActivity offline = open(null);
			assertEquals(5, offline.taskList.getAdapter().getCount());
			assertEquals(3, offline.bannerAds.size());
			assertEquals(View.VISIBLE, offline.bannerPager.getVisibility());
		});
	}

	@Test
	public void theBannerShowsTheAdsAndATapOpensThePageOfTheShownAd() throws Exception {
		TaskActivity activity = open("10001");
		assertEquals(View.VISIBLE, activity.bannerPager.getVisibility());
		assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.dotgroup)).getChildCount());

		// Message 1 turns the banner to the next page; once currentPage is 1, the tap opens the
		// page of the second ad, whose id is 2.
		activity.uiHandler.sendEmptyMessage(1);
		Backend.await(() -> activity.currentPage == 1);
		activity.bannerPager.performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://engine.app.example/adpage.action?id=2", web.getStringExtra("url"));
	}

	@Test
	public void aNewUserGetsTheRedBagOnce() throws Exception {
		TaskActivity activity = open(null);
		PopupWindow[] popup = new PopupWindow[1];
		// latestPopup is null until a popup has been shown; the lambda keeps the first one found
		// in the array.
		Backend.await(() -> (popup[0] = latestPopup()) != null);
		popup[0].getContentView().findViewById(R.id.redbag_get).performClick();
		popup[0].getContentView().findViewById(R.id.redbag_open).performClick();
		// The red bag result opens a new popup, so the wait ends once the latest popup is no
		// longer the first one.
		Backend.await(() -> latestPopup() != popup[0]);
		TextView result = (TextView) latestPopup()
				.getContentView().findViewById(R.id.pop_adresult);
		assertEquals("恭喜您获得2000乐币", result.getText().toString());
		Backend.await(() -> activity.scoreView.getText().toString().equals("2000"));
		// After the red bag is taken, the stored flag reads 1 and the 2000 points show as they
		// are, being under 10000.
		assertEquals("1", UserSession.of(app).getRedbag());
	}

	@Test
	public void aNewerVersionOffersTheUpdate() throws Exception {
		open("10001");
		AlertDialog[] dialog = new AlertDialog[1];
		Backend.await(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null);
		assertTrue(dialog[0].isShowing());
		assertEquals("修复已知问题，优化任务列表", shadowOf(dialog[0]).getMessage().toString());

		Backend.offline(() -> {
			// The positive button is pressed while offline, so the update opens a second dialog
			// whose update_msg text must end on the network error; that dialog stays open.
			dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog[0]);
			TextView progress = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_msg);
			Backend.await(() -> "网络错误".equals(progress.getText().toString()));
		});
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	private static long timerThreads() {
		// java.util.Timer names its thread Timer-N by default, so this counts the live timer
		// threads.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void closingTheTaskTabStopsItsBannerTimer() throws Exception {
		long before = timerThreads();
		ActivityController<TaskActivity> tab = Robolectric.buildActivity(TaskActivity.class).setup();
		// Setting up the tab starts exactly one timer, and after destroy the wait gives the thread
		// time to end.
		assertEquals(before + 1, timerThreads());
		tab.pause().stop().destroy();
		Backend.await(() -> timerThreads() == before);
	}

	@Test
	public void theQuestionTaskOpensQuestionsAndOthersOpenTheInstallScreen() throws Exception {
		TaskActivity activity = open("10001");
		// Position 0 opens the questions screen; position 1 opens the install screen with the
		// task, id 21, in the object extra.
		activity.taskList.performItemClick(null, 0, 0);
		assertEquals(QuestionActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.taskList.performItemClick(null, 1, 1);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
		assertEquals(21, ((AdObject) install.getSerializableExtra("object")).getId());
	}
}
