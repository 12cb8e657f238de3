/*
 * Entry screen offering location-based or account login. onCreate wires both buttons, creates
 * locationClient with UserModeLocationListener registered and applies options to it. It also
 * prepares locationService with UserModeDistanceListener, plus an OpenAppWithLocationRunnable for
 * later use. The location button shows a progress dialog before calling the client; the login
 * button opens LoginActivity. A UserModeHandler is created together with the instance.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.elnera.R;
import com.elnera.update.ProgressDialogs;

public class UserModeActivity extends BaseActivity implements View.OnClickListener{
	
	private Button locateButton;
	private Button loginButton;
	private UserModeLocationListener locationListener;
	public com.baidu.location.l locationClient;
	/**
	 * Set when the location button is pressed, and null until then.
	 */
	Dialog progressDialog = null;
	public com.baidu.location.g locationService;
	public UserModeDistanceListener locationHelper;
	String pendingTitle;
	String pendingText;
	Runnable openAppTask = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_localtion:	
			//定位
			progressDialog = ProgressDialogs.show(this);
			locationClient.c();
			locationClient.b();
			break;
			
		case R.id.button_login:
			//普通登录
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_mode);
		locateButton = (Button) findViewById(R.id.button_localtion);
		loginButton = (Button) findViewById(R.id.button_login);
		locateButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		locationClient = new com.baidu.location.l(this);
		locationListener = new UserModeLocationListener(this);
		// The listener is registered before the options below are applied.
		locationClient.b(locationListener);//注册监听函数
		
		locationService = new com.baidu.location.g(this);
		locationHelper = new UserModeDistanceListener(this);
		// Failures while setting options are logged and swallowed, so the screen still opens.
		try {
			com.baidu.location.p option = new com.baidu.location.p();
			option.a(com.baidu.location.r.Hight_Accuracy);
			option.a("bd09ll");
			option.a();
			option.c();
			option.a(true);
			locationClient.a(option);
			Log.e("AppLog", "mLocationInit=true");
		} catch (Exception e) {
			Log.e("AppLog", "mLocationInit=false");
			e.printStackTrace();
		}
		// Built last, once locationClient and locationService exist.
		openAppTask = new OpenAppWithLocationRunnable(this);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Splits text at the first occurrences of the two separator strings from resources, keeping
	 * each separator's first character with the part before it. If separator 1 is absent, both
	 * parts are the text up to and including the first character of separator 2, or empty if that
	 * is absent too. Otherwise separator 2 must come after separator 1. For example, with
	 * separators X and Y, abXcdYef gives abX and cdY.
	 */
	public final String[] splitBySeparators(String myStr){
	    String str1;

	    String str2;
	    
		int firstSepIndex = myStr.indexOf(getResources().getString(R.string.separator_1))+1;
	    if (firstSepIndex == 0)
	    {
	      str1 = myStr.substring(0,myStr.indexOf(getResources().getString(R.string.separator_2))+1);
	      str2 = str1;
	    }
	    else
	    {
	    	int secondSepIndex = myStr.indexOf(getResources().getString(R.string.separator_2))+1;
	    	str1 = myStr.substring(0, firstSepIndex);
	    	str2 = myStr.substring(firstSepIndex,secondSepIndex );
	    }
	    return new String[]{ str1 , str2 }; 
	}

	/**
	 * Created at field initialization with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new UserModeHandler(this);
}
