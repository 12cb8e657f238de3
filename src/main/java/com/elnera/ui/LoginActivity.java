/*
 * Login screen. A tap on the login button checks that both fields are filled in, shows a progress
 * dialog and runs LoginRequestTask in the background; LoginResultHandler is created with the
 * activity when it is built.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elnera.update.BackgroundExecutor;
import com.elnera.update.ProgressDialogs;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText accountInput;
	EditText passwordInput;
	/**
	 * Set on each valid submit and left in a field, so other classes in the package can reach the
	 * showing dialog.
	 */
	Dialog loadingDialog;
	Handler handler = new LoginResultHandler(this);

	@Override
	public void onClick(View v) {
		// The account is checked before the password, so when both are empty only the account
		// toast appears. Whitespace counts as input, because the text is not trimmed.
		if (accountInput.getText().toString().equals("")) {
			Toast.makeText(this, R.string.usernamenotnull, Toast.LENGTH_SHORT).show();
		} else if (passwordInput.getText().toString().equals("")) {
			Toast.makeText(this, R.string.passwordnotnull, Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = ProgressDialogs.show(this);
			// A new request task is made for each tap, and a second tap while one is running
			// queues another request.
			BackgroundExecutor.getInstance().execute(new LoginRequestTask(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountInput = (EditText) findViewById(R.id.username_edit);
		passwordInput = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.login_btn).setOnClickListener(this);
	}
}
