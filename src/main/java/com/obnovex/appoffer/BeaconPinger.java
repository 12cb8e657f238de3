/*
 * Runnable that pings each given beacon URL in order; an exception on one URL is printed and the
 * loop moves on to the next.
 */
package com.obnovex.appoffer;

final class BeaconPinger implements Runnable {

	private final String[] urls;
	
	BeaconPinger(final String[] url_array) {
		urls=url_array;
	}
	
	@Override
	public final void run() {
		for (String url:this.urls) {
			try {
				NetworkHelper.pingBeacon(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
