package com.elnera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elnera.update.UserSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's backend for tests: the stand-in server of stubs/server in its own process, fresh for
 * each test class, reached through the JVM's http proxy settings as the README says.
 */
public final class Backend {
	private static Process server;

	public static void start() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/StandInServer.java", "0").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("PORT ")) {
		}
		if (line == null) {
			throw new IllegalStateException("stand-in server did not start");
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", line.substring(5).trim());
		Thread drain = new Thread(() -> {
			try {
				while (out.readLine() != null) {
				}
			} catch (Exception e) {
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	public static void stop() {
		if (server != null) {
			server.destroy();
			server = null;
		}
	}

	/** Runs the main looper and waits up to 10 s for background work until cond holds. */
	public static void await(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** A test step that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	/** Runs step with the server out of reach, as on a dropped network. */
	public static void offline(Step step) throws Exception {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			step.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Acts as the given (seeded) user from here on. */
	public static void loginAs(Context context, String uid) {
		UserSession.of(context).setUserId(uid);
	}
}
