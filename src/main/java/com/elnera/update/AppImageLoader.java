package com.elnera.update;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppImageLoader {
	private static final AppImageLoader instance = new AppImageLoader();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static AppImageLoader getInstance() {
		return instance;
	}

	public void execute(Runnable r) {
		executor.execute(r);
	}

	public void post(Runnable r) {
		execute(r);
	}
}
