/*
 * Registers every activity that extends it with the application object on creation and removes it
 * on destruction, so subclasses must call through to super in both.
 */
package com.elnera.ui;

import android.app.Activity;
import android.os.Bundle;

import com.elnera.app.MyApplication;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
	}

}
