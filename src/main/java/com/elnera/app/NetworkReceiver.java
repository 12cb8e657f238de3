/*
 * Turns each connectivity broadcast into at most one toast. It checks whether the mobile and Wi-Fi
 * networks are connected and compares the result with the state stored in
 * MyApplication.networkType. On a change it shows a message and stores the new state.
 * MyApplication.receiveCount gates the toasts and is raised after every broadcast.
 */
package com.elnera.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.elnera.lezhuan.R;

final class NetworkReceiver extends BroadcastReceiver
{
  /**
   * The application whose networkType and receiveCount this receiver reads and updates.
   */
  final MyApplication app;

  NetworkReceiver(MyApplication paramMyApplication)
  {
    super();
    app = paramMyApplication;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
    NetworkInfo localNetworkInfo1 = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo localNetworkInfo2 = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // A network type the device does not support counts as not connected
    boolean mobileConnected = localNetworkInfo1 != null && localNetworkInfo1.isConnected();
    boolean wifiConnected = localNetworkInfo2 != null && localNetworkInfo2.isConnected();
    Log.e("dbg", paramIntent.getAction());
    // The first broadcast (sticky, on registration) shows no toast
    if (app.receiveCount > 0)
    
    if ((!mobileConnected) && (!wifiConnected) && (app.networkType != 0))
    {
    	// Example: with stored state 1 (Wi-Fi) and neither network connected, this toast shows and
    	// 0 is stored; a second identical broadcast finds 0 and shows nothing. When both networks
    	// report connected, no branch matches and the state is kept.
    	Toast.makeText(app.getApplicationContext(), R.string.network_interupt, Toast.LENGTH_LONG).show();
      app.networkType = 0;
    }
    else if ((!mobileConnected) && (wifiConnected) && (app.networkType != 1))
    {
    	Toast.makeText(app.getApplicationContext(), R.string.network_wificonn, Toast.LENGTH_LONG).show();
      app.networkType = 1;
    }
    else if ((mobileConnected) && (!wifiConnected) && (app.networkType != 2))
    {
    	Toast.makeText(app.getApplicationContext(), R.string.network_mobconn, Toast.LENGTH_LONG).show();
      app.networkType = 2;
    }
    
    // Raised for every broadcast, including the first, so later broadcasts reach the toast checks.
    app.receiveCount++;
  }
}
