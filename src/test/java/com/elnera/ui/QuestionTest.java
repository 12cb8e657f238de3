/*
 * Tests the question screen against a backend started for the class: fetching and showing a
 * question, the answer popup, wrong and right answers, a failed fetch and running through a user's
 * questions until none are left. open logs in and waits through awaitShown until either the normal
 * or the error view is visible; choose opens the popup and clicks the first choice whose text
 * does, or does not, equal the question's answer. Results of right answers arrive as alert
 * dialogs, so tests wait for the latest dialog to change before reading it.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.Backend;
import com.elnera.lezhuan.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;

import java.util.ArrayList;
import java.util.List;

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
public class QuestionTest {
	/**
	 * The four choice buttons, in the order the options string lists them.
	 */
	private static final int[] CHOICES = {R.id.pop_choice1, R.id.pop_choice2, R.id.pop_choice3, R.id.pop_choice4};

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	private static QuestionActivity open(String uid) throws Exception {
		Backend.loginAs(RuntimeEnvironment.getApplication(), uid);
		QuestionActivity a = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		awaitShown(a);
		return a;
	}

	private static void awaitShown(QuestionActivity a) throws Exception {
		Backend.await(() -> a.findViewById(R.id.qt_normal).getVisibility() == View.VISIBLE
				|| a.findViewById(R.id.qt_error).getVisibility() == View.VISIBLE);
	}

	// opens the answer popup and clicks the choice that is (or is not) the right one
	private static void choose(QuestionActivity a, boolean right) {
		a.findViewById(R.id.answer).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		for (int id : CHOICES) {
			Button b = (Button) popup.getContentView().findViewById(id);
			// Comparing the match with right picks the first correct choice when right is true and
			// the first wrong one otherwise; if none qualifies nothing is clicked.
			if (b.getText().toString().equals(a.question.getAnswer()) == right) {
				b.performClick();
				return;
			}
		}
	}

	@Test
	public void questionFetchedAndShown() throws Exception {
		QuestionActivity a = open("10001");
		assertNotNull(((ImageView) a.findViewById(R.id.question_image)).getDrawable());
		a.findViewById(R.id.answer).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(a.question.getQuestion(), ((TextView) popup.findViewById(R.id.pop_question)).getText().toString());
		StringBuilder options = new StringBuilder();
		for (int id : CHOICES) {
			// The button texts are joined with "|" so they can be compared with getOptions as a
			// whole.
			options.append(options.length() > 0 ? "|" : "").append(((Button) popup.findViewById(id)).getText());
		}
		assertEquals(a.question.getOptions(), options.toString());
		assertTrue(a.question.getOptions().contains(a.question.getAnswer()));
	}

	@Test
	public void wrongAnswerToastsAndClosesTheChoices() throws Exception {
		QuestionActivity a = open("10001");
		choose(a, false);
		// The condition holds at once, so the call only lets the answer's queued work run before
		// the toast is read.
		Backend.await(() -> true);
		assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.answerPanel.getVisibility());
		// A wrong answer opens no dialog, only the toast.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
	}

	@Test
	public void rightAnswerRaisesTheTaskTabScoreOnResume() throws Exception {
		QuestionActivity a = open("10001");
		ActivityController<TaskActivity> tab = Robolectric.buildActivity(TaskActivity.class).setup();
		TextView score = tab.get().scoreView;
		// The task tab first shows the demo user's starting score of 1000000.
		Backend.await(() -> score.getText().toString().equals(DeviceIdentifier.formatScore("1000000")));
		// the tab's version check offers its update at its own time: let it come before answering
		Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Kept so the wait below can tell the reward dialog from this update dialog.
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		choose(a, true);
		Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.matches("恭喜您答对了，获得\\d+乐币"));
		// Removing every non-digit leaves the reward: a message granting 50 gives 50.
		long money = Long.parseLong(message.replaceAll("\\D", ""));
		// The negative button closes the question screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Backend.await(() -> a.isFinishing());

		// Pausing and resuming the tab makes it show the new score, expected as 1000000 plus the
		// reward.
		tab.pause().resume();
		String raised = String.valueOf(1000000 + money);
		Backend.await(() -> score.getText().toString().equals(DeviceIdentifier.formatScore(raised)));
		assertEquals(raised, UserSession.of(a).getExchange());
	}

	@Test
	public void aFailedFetchShowsTheNoQuestionNotice() throws Exception {
		QuestionActivity[] a = new QuestionActivity[1];
		// The array carries the activity out of the lambda, since captured locals must be
		// effectively final.
		Backend.offline(() -> a[0] = open("10001"));
		assertEquals(View.VISIBLE, a[0].findViewById(R.id.qt_error).getVisibility());
	}

	@Test
	public void nextQuestionUntilNoneLeft() throws Exception {
		QuestionActivity a = open("10002");
		List<String> asked = new ArrayList<>();
		// Each pass answers correctly and asks for the next question until the server has none and
		// the error view shows.
		while (a.findViewById(R.id.qt_error).getVisibility() != View.VISIBLE) {
			AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
			choose(a, true);
			// The question text is read from the answer panel after choosing, to record the order
			// of questions.
			asked.add(((TextView) a.answerPanel.findViewById(R.id.pop_question)).getText().toString());
			Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
			// The positive button of the reward dialog requests the next question.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			awaitShown(a);
		}
		// User 10002 has exactly these three questions, asked in this order.
		assertEquals("[一年有几个季节？, 中国的首都是哪座城市？, 一天有多少个小时？]", asked.toString());
		assertEquals(View.GONE, a.findViewById(R.id.qt_normal).getVisibility());
	}
}
