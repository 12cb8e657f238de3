/*
 * Picture-question screen. A question is fetched in the background, its image is loaded, and its
 * options fill an answer popup; once answered, a dialog shows the reward and offers the next
 * question, the advertiser's details, or done. The header and buttons are wired to onClick, which
 * handles back, opening the answer popup, adding to favorites and showing the advertiser. Shared
 * state such as question, handler, dialog, answerTask and answerPanel is left package-visible so
 * the task and listener classes can read and set it.
 */
package com.elnera.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnera.lezhuan.R;
import com.elnera.model.AdItem;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.ImageLoader;
import com.elnera.update.ProgressDialogs;

// 看图答题
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created with the activity and passed to listeners and dialogs, so results can be posted back
	 * to the main thread.
	 */
	Handler handler = new QuestionHandler(this);
	AdItem question;
	Runnable answerTask;
	Dialog dialog;
	boolean loading;
	PopupWindow optionPopup;
	Dialog merchantPopup;
	View answerPanel;

	private Runnable fetchTask;
	private ImageView questionImage;
	private View normalView;
	private View errorView;

	/**
	 * Each required key is read with a get call, so a missing or mistyped key throws JSONException
	 * instead of giving a partial item. Null is passed as the link, so the AdItem builds its Link
	 * from the "title" and "url" values.
	 */
	static AdItem parseQuestion(JSONObject json) throws JSONException {
		return new AdItem(json.getInt("id"), json.getInt("advId"), json.getString("title"), json.getString("img"),
				json.getString("pageLink"), json.getString("url"), json.getString("stype"), json.getInt("status"),
				json.getString("question"), json.getString("answer"), json.getString("adType"),
				json.getString("options"), json.getLong("taskOut"), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		((TextView)findViewById(R.id.header_title)).setText(R.string.question_title);
		findViewById(R.id.header_back_button).setOnClickListener(this);
		findViewById(R.id.answer).setOnClickListener(this);
		findViewById(R.id.collect).setOnClickListener(this);
		findViewById(R.id.aduser).setOnClickListener(this);
		questionImage = (ImageView)findViewById(R.id.question_image);
		normalView = findViewById(R.id.qt_normal);
		errorView = findViewById(R.id.qt_error);

		// 答题弹窗
		answerPanel = getLayoutInflater().inflate(R.layout.popwindow_qt, null);
		// The last argument makes the popup focusable, so it takes key and touch input while
		// shown.
		optionPopup = new PopupWindow(answerPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background is set so that, together with setOutsideTouchable, a touch
		// outside the popup closes it.
		optionPopup.setBackgroundDrawable(new ColorDrawable(0));
		optionPopup.setOutsideTouchable(true);

		// Both tasks are made once and reused: answerTask for submitting answers and fetchTask for
		// each question load.
		answerTask = new AnswerSubmitTask(this);
		fetchTask = new QuestionFetchTask(this);
		// Loading starts here, so the first question is requested as soon as the screen is
		// created.
		loadQuestion();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_button:
			finish();
			break;
		case R.id.answer:
			// The popup is centred on the window's decor view, so it shows over the whole screen
			// whatever part was tapped.
			optionPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.collect:
			dialog = ProgressDialogs.show(this);
			// A new FavoriteTask is made for each tap, after the progress dialog is stored in
			// dialog so hideLoading can close it later.
			BackgroundExecutor.getInstance().execute(new FavoriteTask(this));
			break;
		case R.id.aduser:
			// The dialog text is the current question's link title, and its buttons open the
			// details or just close.
			new AlertDialog.Builder(this).setTitle(R.string.aduser).setMessage(question.getLink().getTitle())
					.setPositiveButton(R.string.gotonet, new ViewDetailClickListener(this))
					.setNegativeButton(R.string.hasknown, new DismissClickListener(this)).show();
			break;
		}
	}

	/**
	 * Runs the same fetch task object each time it is called, including when the next question is
	 * requested.
	 */
	void loadQuestion() {
		BackgroundExecutor.getInstance().execute(fetchTask);
	}

	void loadQuestionImage() {
		// The image goes into questionImage with the ad display options, and QuestionLoadListener
		// is told how the load turned out.
		ImageLoader.display(question.getImageUrl(), questionImage, this, ImageLoader.AD_OPTIONS, new QuestionLoadListener(this));
	}

	/**
	 * Static and taking the activity as an argument, so code outside the class can call it once a
	 * question is ready. It must run on the main thread after question is set.
	 */
	static void showLoadedQuestion(QuestionActivity a) {
		((TextView)a.answerPanel.findViewById(R.id.pop_question)).setText(a.question.getQuestion());
		// The options string is split on literal "|" characters. For example, "Red|Blue|Green"
		// fills the first three buttons and hides the fourth; a fifth or later option has no
		// button and is never shown.
		String[] options = a.question.getOptions().split("\\|");
		int[] ids = {R.id.pop_choice1, R.id.pop_choice2, R.id.pop_choice3, R.id.pop_choice4};
		for (int i = 0; i < ids.length; i++) {
			Button choice = (Button)a.answerPanel.findViewById(ids[i]);
			choice.setVisibility(i < options.length ? View.VISIBLE : View.GONE);
			if (i < options.length) {
				choice.setText(options[i]);
				// Every visible choice gets its own listener holding the correct answer and the
				// handler, so the check happens when the button is tapped.
				choice.setOnClickListener(new AnswerClickListener(a, a.question.getAnswer(), a.handler));
			}
		}
		// Shows the answer panel and normal view and hides the error view, undoing any earlier
		// showNoQuestion.
		a.answerPanel.setVisibility(View.VISIBLE);
		a.errorView.setVisibility(View.GONE);
		a.normalView.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the normal question view for the error view when no question can be shown.
	 */
	void showNoQuestion() {
		normalView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Safe to call with no dialog or one already closed, because it dismisses only a dialog that
	 * is present and showing.
	 */
	void hideLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Drops the current question and its image and hides the normal view, so nothing from the old
	 * question stays on screen while the next one loads.
	 */
	static void clearQuestion(QuestionActivity a) {
		a.question = null;
		a.questionImage.setImageDrawable(null);
		a.normalView.setVisibility(View.GONE);
	}

	// 答对后显示获得的乐币
	void showConfirmDialog(String money, Handler h) {
		merchantPopup = new AlertDialog.Builder(this).setTitle(R.string.question_title)
				.setMessage(getResources().getString(R.string.qt_money, money))
				.setPositiveButton(R.string.qt_next, new QuestionRetryListener(this, h))
				.setNeutralButton(R.string.qt_detail, new ViewDetailClickListener(this))
				.setNegativeButton(R.string.qt_done, new FinishClickListener(this, h)).show();
	}
}
