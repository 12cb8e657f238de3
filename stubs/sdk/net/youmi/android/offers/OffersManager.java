// Stand-in for the Youmi offers wall SDK, which can't be had: the wall shows nothing.
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
	private static OffersManager instance;

	public static OffersManager getInstance(Context context) {
		if (instance == null)
			instance = new OffersManager();
		return instance;
	}

	public void showOffersWall() {
	}

	public void onAppExit() {
	}
}
