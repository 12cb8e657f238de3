/*
 * Fires the event ping URL built by LaunchAppRunnable through NetworkHelper.requestCharge on its
 * own thread, ignoring the result, so the app launch does not wait on the network.
 */
package com.obnovex.appoffer;

final class EventPingRunnable implements Runnable {
    
    final LaunchAppRunnable owner;
    
    private final String url;

    EventPingRunnable(LaunchAppRunnable owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        NetworkHelper.requestCharge(this.url);
    }
}
