/*
 * Starts the test server, builds FirstActivity, waits until it starts another activity, and builds
 * that activity from the same intent. After a pause for background work it prints the text of each
 * visible TextView on that screen. The server is stopped even when a step fails.
 */
package com.elnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnera.ui.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches
 * FirstActivity under Robolectric, follows it to the screen it opens and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend.start();
		try {
			Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
			// A one-element array lets the lambda below store the intent it finds.
			Intent[] next = new Intent[1];
			// await runs the main looper until FirstActivity has started its next screen, or fails
			// after 10 seconds.
			Backend.await(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
			Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity reached = Robolectric.buildActivity(screen, next[0]).setup().get();
			// The pause lets the new screen's background requests finish, and the await that
			// follows only runs the main looper so their results reach the views.
			Thread.sleep(2000);
			Backend.await(() -> true);
			StringBuilder out = new StringBuilder("Screen reached: " + screen.getName() + "\n");
			print(reached.getWindow().getDecorView(), out);
			System.out.println(out);
		} finally {
			Backend.stop();
		}
	}

	private static void print(View view, StringBuilder out) {
		// An invisible view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views are left out, so only text that is actually shown gets printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  [").append(view.getClass().getSimpleName()).append("] ")
					.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
