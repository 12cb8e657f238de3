// Stand-in for the Dianle ad wall SDK, which can't be had: the wall shows nothing.
package com.dlnetwork;

import android.content.Context;

public class OfferWall {
	public static void show(Context context) {
	}
}
