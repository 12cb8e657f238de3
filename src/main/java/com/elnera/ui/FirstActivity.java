/*
 * Acts as the launch screen. onCreate reads the launch count and the user id. On a first launch,
 * or when there is no user id, it adds a home-screen shortcut if the launcher has none and targets
 * UserModeActivity; otherwise it targets MainActivity through nextIntent. It then increments the
 * stored launch count, prepares a 3000 ms animation with FirstAnimationListener, and calls
 * checkNetwork. checkNetwork starts the animation only when a network is available and otherwise
 * shows a retry/exit dialog.
 */
package com.elnera.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnera.lezhuan.R;
import com.elnera.update.ConfirmDialogs;
import com.elnera.update.UserSession;

public class FirstActivity extends BaseActivity {
	
	private ImageView splashView;
	private Animation splashAnimation;
	private int launchCount;
	
	final void checkNetwork() {
        boolean available = false;
        if (this != null) {
            // Having no active network, or one that reports itself unavailable, counts as offline.
            NetworkInfo ni = ((ConnectivityManager)getSystemService("connectivity")).getActiveNetworkInfo();
            if (ni != null) {
            	available = ni.isAvailable();
            }
        }

        if (!available) {
            // When offline, the animation is not started; the retry and exit listeners both
            // receive this activity.
            ConfirmDialogs.showConfirm(this, R.string.network_failed, R.string.try_again, R.string.exit,
            		new FirstRetryListener(this), new FirstExitListener(this), false);
        } else {
        	splashView.startAnimation(splashAnimation);
        }
	}
	Intent nextIntent = new Intent();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2130903047);
		
		splashView = (ImageView)findViewById(R.id.splash_image);
		
		launchCount = UserSession.of(this).getLaunchCount();
		String userId = UserSession.of(this).getUserId();

		// The launch count stored before this launch is passed along as "time", so the first
		// launch sends 0.
		nextIntent.putExtra("time", launchCount);
		if (launchCount == 0 || userId.equals("")) {
			// API level 8 and above query the launcher2 settings provider, and older levels query
			// the original launcher's provider. The query looks for a favorite whose title matches
			// the app's name string.
			String launcher = android.os.Build.VERSION.SDK_INT >= 8 ? "com.android.launcher2.settings" : "com.android.launcher.settings";  
			String url = "content://" + launcher + "/favorites?notify=true";  
			ContentResolver cr = getContentResolver();  
			Cursor cursor = cr.query(Uri.parse(url),  
					new String[] { "title", "iconResource" }, "title=?",  
					new String[] { getString(2131230720) }, null);  

			boolean isInstallShortcut = false;  

			// A null cursor or zero rows means no shortcut was found, so one is requested.
			if (cursor != null && cursor.getCount() > 0) {  
				isInstallShortcut = true;  
			}  
			if (cursor != null) {
				cursor.close();
			}

			if (!isInstallShortcut) {  
				Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT"); 

				// 快捷方式名称 
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(2131230720));  
				Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), 2130837504);  
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);  
				shortcut.putExtra("duplicate", false);  
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
						Intent.ShortcutIconResource.fromContext(this, 2130837504));

				Intent intent = new Intent(Intent.ACTION_MAIN);
				// The shortcut's intent reopens this launch activity as a launcher entry.
				intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		        intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setClass(this, FirstActivity.class);
				
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
				sendBroadcast(shortcut);
			}
			Toast.makeText(this, 2131230823, Toast.LENGTH_LONG).show();
			nextIntent.setClass(this, UserModeActivity.class);
		} else {
			  
			nextIntent.setClass(this, MainActivity.class);
		}
		
		// The count is incremented and saved on every creation, so only the first launch reads 0.
		launchCount++;
		UserSession.of(this).setLaunchCount(launchCount);
		splashAnimation = AnimationUtils.loadAnimation(this, 2130968577);
		splashAnimation.setDuration(3000L);
		splashAnimation.setAnimationListener(new FirstAnimationListener(this));
		checkNetwork();
	}

}
