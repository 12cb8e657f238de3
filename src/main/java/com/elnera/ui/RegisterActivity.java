/*
 * Shows the registration form with account and password fields; a click on the register button
 * shows a progress dialog and runs a RegisterTask on the shared background executor. RegisterTask
 * and RegisterHandler are each given this activity, whose fields are package-visible.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.elnera.update.BackgroundExecutor;
import com.elnera.update.ProgressDialogs;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	EditText accountInput;
	EditText passwordInput;
	Dialog loadingDialog;
	Handler handler = new RegisterHandler(this);

	@Override
	public void onClick(View v) {
		loadingDialog = ProgressDialogs.show(this);
		BackgroundExecutor.getInstance().execute(new RegisterTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		accountInput = (EditText) findViewById(R.id.username_edit);
		passwordInput = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}
}
