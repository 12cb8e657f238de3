/*
 * Sign-in screen: the sign-in button runs a SigninTask on the shared background executor, and the
 * register button opens RegisterActivity; SigninHandler and SigninTask are each given this
 * activity.
 */
package com.elnera.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.elnera.update.BackgroundExecutor;

public class SigninActivity extends BaseActivity implements View.OnClickListener {

	Resources resources;
	Handler handler = new SigninHandler(this);

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id picks the action; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.signin_btn:
			BackgroundExecutor.getInstance().execute(new SigninTask(this));
			break;
		case R.id.register_btn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		resources = getResources();
		findViewById(R.id.signin_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}
}
