/*
 * Main task list screen: it first shows tasks and banner ads cached by TaskDao and AdDao, then
 * runs background jobs that fetch the task list, the ad list and a version check, and submits
 * scoreRefreshTask on each resume. The handlers, runnables, listeners and broadcast receiver are
 * each given this activity, whose fields are package-visible. The receiver listens for the
 * applist, score and toast actions between onCreate and onDestroy, and a BannerAutoScroller runs
 * over the same span. A custom scroller is put into the banner pager by reflection.
 */
package com.elnera.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.R;
import com.elnera.db.AdDao;
import com.elnera.db.TaskDao;
import com.elnera.model.AdObject;
import com.elnera.ui2.BannerPagerAdapter;
import com.elnera.ui2.TaskListAdapter;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;
import com.elnera.widget.BannerPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TaskActivity extends BaseActivity implements View.OnClickListener {

	Handler dataHandler = new TaskMessageHandler(this);
	Handler uiHandler = new TaskHandler(this);
	ArrayList taskItems = new ArrayList();
	ListView taskList;
	/**
	 * Static, so one adapter is shared by every instance of this activity; each onCreate replaces
	 * it with one over that instance's cached tasks.
	 */
	static TaskListAdapter taskAdapter;
	ArrayList bannerAds = new ArrayList();
	BannerPager bannerPager;
	/**
	 * Index of the banner page whose dot is drawn white; refreshIndicators resets it to 0.
	 */
	int currentPage;
	int pageCount;
	int answeredRequests;
	View loadingBar;
	TextView scoreView;
	PopupWindow redbagWindow;
	static String clientIp;
	Runnable taskListTask = new TaskListRunnable(this);
	Runnable scoreRefreshTask = new OpenAppRunnable(this);
	TaskDao taskDao;
	AdDao adDao;
	private LinearLayout dotGroup;
	private TaskBroadcastReceiver receiver;
	private BannerAutoScroller bannerScroller;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_right)
			startActivity(new Intent(this, SigninActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);

		taskDao = new TaskDao(this);
		adDao = new AdDao(this);
		findViewById(R.id.title_right).setOnClickListener(this);
		scoreView = (TextView) findViewById(R.id.task_score);
		scoreView.setText(DeviceIdentifier.formatScore(UserSession.getInstance(this).getExchange()));
		loadingBar = findViewById(R.id.load_progress);
		dotGroup = (LinearLayout) findViewById(R.id.dotgroup);

		bannerPager = (BannerPager) findViewById(R.id.viewPager);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setTapListener(new TaskItemActionListener(this));
		// Replaces ViewPager's private mScroller field with a BannerScroller that uses an
		// accelerating interpolator; if the field can't be found or set, the stack trace is
		// printed and the pager keeps its default scroller.
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(bannerPager, new BannerScroller(this, bannerPager.getContext(), new AccelerateInterpolator()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		taskList = (ListView) findViewById(R.id.contentlist);
		taskList.setOnItemClickListener(new TaskItemClickListener(this));

		// 先显示缓存
		taskItems = taskDao.loadTasks();
		// The adapter is built over this list, and openTaskItem reads taskItems by list position,
		// so both must hold the same entries in the same order.
		taskAdapter = new TaskListAdapter(this, taskItems);
		taskList.setAdapter(taskAdapter);
		bannerAds = adDao.loadAds();
		// With no cached ads the banner is hidden; otherwise refreshIndicators builds the pager
		// adapter and one dot per ad.
		if (bannerAds.size() == 0)
			bannerPager.setVisibility(View.GONE);
		else
			refreshIndicators();

		// The three fetches run concurrently on the shared cached thread pool, so they may finish
		// in any order.
		BackgroundExecutor.getInstance().execute(taskListTask);
		BackgroundExecutor.getInstance().execute(new AdListRunnable(this));
		BackgroundExecutor.getInstance().execute(new CheckVersionRunnable(this));
		bannerScroller = new BannerAutoScroller(this);
		bannerScroller.start();

		receiver = new TaskBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elnera.applist");
		filter.addAction("com.elnera.score");
		filter.addAction("com.elnera.toast");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Submitted on every resume, including the first one right after onCreate.
		BackgroundExecutor.getInstance().execute(scoreRefreshTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Stopping the scroller here pairs with its start in onCreate.
		bannerScroller.stop();
	}

	/**
	 * Builds one AdObject per array entry with required getters, so a missing key or a value that
	 * can't be read as the requested type throws JSONException and no partial list is returned; an
	 * empty array gives an empty list.
	 */
	static ArrayList parseTasks(JSONArray jsonarray) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject o = jsonarray.getJSONObject(i);
			list.add(new AdObject(o.getLong("id"), o.getString("title"), o.getString("summary"),
					o.getString("status"), o.getString("detailsUrl"), o.getString("payCon"),
					o.getString("icoImg"), o.getString("isSteps"), o.getInt("sort"),
					o.getInt("taskType"), o.getInt("platType"), o.getInt("difficulty"),
					o.getInt("appByte"), o.getInt("recommend"), o.getInt("deviceIdType"),
					o.getInt("priceOut1"), o.getInt("priceOut2"), o.getInt("priceOut3"),
					o.getInt("priceOut4"), o.getInt("priceOut5"), o.getInt("priceIn1"),
					o.getInt("priceIn2"), o.getInt("priceIn3"), o.getInt("priceIn4"),
					o.getInt("priceIn5")));
		}
		return list;
	}

	void refreshIndicators() {
		// The dot count follows the ad count: for 3 ads, three ImageViews are added and page 0 is
		// drawn white.
		pageCount = bannerAds.size();
		currentPage = 0;
		bannerPager.setAdapter(new BannerPagerAdapter(this, bannerAds));
		// Old dots are removed first, so a refresh with a shorter ad list leaves no extra dots.
		dotGroup.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView dot = new ImageView(this);
			dot.setPadding(4, 0, 4, 0);
			dotGroup.addView(dot);
		}
		updateIndicator();
	}

	void updateIndicator() {
		// Redraws every dot: with currentPage 2, child 2 gets the white dot and the rest black; a
		// currentPage outside the range leaves all dots black.
		for (int i = 0; i < dotGroup.getChildCount(); i++)
			((ImageView) dotGroup.getChildAt(i)).setImageResource(i == currentPage
					? R.drawable.guide_dot_white : R.drawable.guide_dot_black);
	}

	/**
	 * An id of 20 opens QuestionActivity with no extras; any other id opens InstallActivity with
	 * the AdObject at the given position, which must lie within taskItems.
	 */
	static void openTaskItem(TaskActivity activity, int id, int position) {
		Intent intent;
		// 答题任务
		if (id == 20) {
			intent = new Intent(activity, QuestionActivity.class);
		} else {
			intent = new Intent(activity, InstallActivity.class);
			intent.putExtra("object", (AdObject) activity.taskItems.get(position));
		}
		activity.startActivity(intent);
	}
}
