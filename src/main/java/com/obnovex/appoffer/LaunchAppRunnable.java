/*
 * Launches an installed offer app. It appends eventid=10 to the offer URL and pings that URL on a
 * new thread via EventPingRunnable, then starts the package's launch intent. When the intent
 * exists and the activity handler is set, the item at position is marked state 7 through
 * StateHandler.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

final class LaunchAppRunnable implements Runnable {

    final ZkmmBroadcastReceiver receiver;
    
    private final Context context;
    private final String url;
    private final String packageName;
    private final int position;
    
    LaunchAppRunnable(ZkmmBroadcastReceiver receiver, Context context, String url, String packageName, int position) {
        this.receiver = receiver;
        this.context = context;
        this.url = url;
        this.packageName = packageName;
        this.position = position;
    }

    @Override
    public final void run() {
        PackageManager packageManager = this.context.getPackageManager();
        StringBuilder builder = new StringBuilder();
        String baseUrl = this.url;
        StringBuilder withUrl = builder.append(baseUrl);
        String eventUrl;
        if(this.url.contains("?")) {
                eventUrl = "&eventid=10";
        } else {
           eventUrl = "?eventid=10";
        }

        eventUrl = withUrl.append(eventUrl).toString();
        (new Thread(new EventPingRunnable(this, eventUrl))).start();
        String launchPackage = this.packageName;
        Intent launchIntent = packageManager.getLaunchIntentForPackage(launchPackage);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity. Nothing is then started and no state is sent, although the ping has already
        // gone out.
        if(launchIntent != null) {
           Context ctx = this.context;
           ctx.startActivity(launchIntent);
           if(AppOfferActivity.handler != null) {
              Message message = AppOfferActivity.handler.obtainMessage();
              message.what = 7;
              int index = this.position;
              message.arg1 = index;
              // Called directly rather than posted, so the page update runs on whatever thread
              // executes this runnable.
              AppOfferActivity.handler.handleMessage(message);
           }
        }
    }
}
