package com.elnera.update;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared thread pool on which the app runs its requests and image loads. */
public final class BackgroundExecutor {
	private static final BackgroundExecutor instance = new BackgroundExecutor();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static BackgroundExecutor getInstance() {
		return instance;
	}

	public void execute(Runnable r) {
		executor.execute(r);
	}
}
