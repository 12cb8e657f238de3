/*
 * Covers saving a question to favourites, the favourites grid and row recycling in AdListAdapter,
 * with a backend running for the class. openQuestion logs in and waits for the question to
 * display, collect clicks the collect button and waits for an exact toast, and openFavorites waits
 * until the grid has drawn one child per loaded item. The two backend tests log in as different
 * users, so the favourite saved in keepTwice does not change the count the list test expects.
 */
package com.elnera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnera.Backend;
import com.elnera.lezhuan.R;
import com.elnera.model.AdItem;
import com.elnera.ui2.AdListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	private static QuestionActivity openQuestion(String uid) throws Exception {
		Backend.loginAs(RuntimeEnvironment.getApplication(), uid);
		QuestionActivity a = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		Backend.await(() -> a.findViewById(R.id.qt_normal).getVisibility() == View.VISIBLE);
		return a;
	}

	private static void collect(QuestionActivity a, String toast) throws Exception {
		// Clearing the toast first keeps the wait from matching the message of an earlier click.
		ShadowToast.reset();
		a.findViewById(R.id.collect).performClick();
		Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static FavoriteActivity openFavorites() throws Exception {
		FavoriteActivity f = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		// The child count is awaited as well as the adapter because the test reaches rows through
		// getChildAt, which needs them laid out.
		Backend.await(() -> f.gridView.getAdapter() != null && f.gridView.getChildCount() == f.items.size());
		return f;
	}

	@Test
	public void keepTwice() throws Exception {
		QuestionActivity a = openQuestion("10001");
		collect(a, "收藏成功");
		collect(a, "已经收藏过了");
		// The request dialog must be closed after the duplicate refusal as well as after a
		// success.
		assertFalse(a.dialog.isShowing());
	}

	@Test
	public void listOpenFullScreenAndDelete() throws Exception {
		collect(openQuestion("10002"), "收藏成功");
		FavoriteActivity f = openFavorites();
		GridView list = f.gridView;
		assertEquals(1, list.getAdapter().getCount());

		list.getChildAt(0).findViewById(R.id.itemUpBtn).performClick();
		// The condition holds at once, so the call is there only to let the click's queued work
		// run before the started intent is read.
		Backend.await(() -> true);
		Intent full = shadowOf(f).getNextStartedActivity();
		assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("http://engine.service.example/img/q1.png", full.getStringExtra("url"));
		FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
		Backend.await(() -> ((ImageView) screen.findViewById(R.id.fullscreen_image)).getDrawable() != null);

		// The down button removes the favourite; the list empties, and a freshly opened favourites
		// screen must also load none.
		list.getChildAt(0).findViewById(R.id.itemDownBtn).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, openFavorites().gridView.getAdapter().getCount());
	}

	@Test
	public void aRecycledRowPostsItsNewAd() {
		ArrayList<AdItem> ads = new ArrayList<>();
		// Two ads that differ only in id and image address, so the posted object shows which one a
		// button used.
		for (int i = 1; i <= 2; i++) {
			ads.add(new AdItem(i, i, "", "http://engine.service.example/img/q" + i + ".png", "", "", "", 1, "", "", "",
					"", 0, null));
		}
		List<Object> posted = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				posted.add(msg.obj);
			}
		};
		AdListAdapter adapter = new AdListAdapter(RuntimeEnvironment.getApplication(), ads, handler);
		View row = adapter.getView(0, null, null);
		// Passing the first row back as the recycled view must return that same view, now bound to
		// the ad at index 1.
		assertSame(row, adapter.getView(1, row, null));
		// Both buttons of the recycled row must post the ad it now shows, not the one it was
		// created for.
		row.findViewById(R.id.itemDownBtn).performClick();
		row.findViewById(R.id.itemUpBtn).performClick();
		// Idling the main looper delivers the posted messages to the handler before the list is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(ads.get(1), ads.get(1)), posted);
	}
}
