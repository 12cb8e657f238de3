// Stand-in for the Waps ad wall SDK, which can't be had: the wall shows nothing and no points are earned.
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public static void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", 0);
	}

	public void showOffers(Context context, String userId) {
	}

	public void close() {
	}
}
