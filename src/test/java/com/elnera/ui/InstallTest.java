/*
 * Opens tasks from the task tab and checks the install screen built from the chosen row's intent,
 * with a backend running for the class. install waits for the task list to finish loading, clicks
 * the row at the given position, builds InstallActivity from the started intent and waits until
 * its loading dialog closes. The tests then read the screen's texts and fields and the effect of
 * its action areas.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.lezhuan.R;
import com.obnovex.appoffer.AppOfferActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

	@BeforeClass
	public static void up() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void down() {
		Backend.stop();
	}

	// Opens the task at position in the task tab of user 10001 and returns the install screen
	private static InstallActivity install(int position, String uid) throws Exception {
		Backend.loginAs(RuntimeEnvironment.getApplication(), "10001");
		TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
		// The loading bar going away marks the task list as loaded; clicking a row earlier would
		// find no task.
		Backend.await(() -> tasks.loadingBar.getVisibility() == View.GONE);
		tasks.taskList.performItemClick(null, position, position);
		Intent intent = shadowOf(tasks).getNextStartedActivity();
		// The user is switched only after the intent is taken, so the task list always comes from
		// 10001 while the install screen requests as uid; this is how the unknown-user test
		// reaches the screen.
		Backend.loginAs(RuntimeEnvironment.getApplication(), uid);
		InstallActivity activity = Robolectric.buildActivity(InstallActivity.class, intent).setup().get();
		// The screen is returned only once its request has ended and the loading dialog has
		// closed.
		Backend.await(() -> !activity.loadingDialog.isShowing());
		return activity;
	}

	@Test
	public void theScreenShowsTheTaskStatusAndOpensTheOwnOfferWall() throws Exception {
		InstallActivity activity = install(1, "10001");
		assertEquals("推荐应用", ((TextView) activity.findViewById(R.id.install_title)).getText().toString());
		assertEquals("任务尚未完成，请按要求完成任务",
				((TextView) activity.findViewById(R.id.install_status_hint)).getText().toString());
		assertEquals("10001", activity.appId);

		activity.findViewById(R.id.install_action).performClick();
		// The task at position 1 opens the offer wall activity.
		assertEquals(AppOfferActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnknownProviderIsNotSupported() throws Exception {
		// The task at position 4 has a provider the screen does not handle, so the action gives
		// only a toast.
		InstallActivity activity = install(4, "10001");
		activity.findViewById(R.id.install_action).performClick();
		assertEquals("暂不支持该任务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDetailAreaOpensTheTaskDetailsPage() throws Exception {
		InstallActivity activity = install(3, "10001");
		activity.findViewById(R.id.install_action_content).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
		// The details page address carries the task id as its tid parameter.
		assertEquals("http://engine.app.example/taskdetail.action?tid=23",
				shadowOf((WebView) detail.findViewById(R.id.taskdetail_webview)).getLastLoadedUrl());
	}

	@Test
	public void anUnknownUserGetsTheServersRefusalAndNoActionArea() throws Exception {
		InstallActivity activity = install(1, "99999");
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		// The server's refusal leaves pointsUpdated false and the bottom action area hidden.
		assertFalse(activity.pointsUpdated);
		assertEquals(View.GONE, activity.findViewById(R.id.install_bottom_container).getVisibility());
	}
}
