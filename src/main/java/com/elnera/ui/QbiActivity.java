/*
 * Exchange form for a QQ account: the user enters the account, an amount and a password, then
 * submits. Validation runs on the main thread, and ExchangeTask runs in the background behind a
 * progress dialog. The balance, suggested amount and QQ number are filled in from the user session
 * when the screen opens.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.R;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.ProgressDialogs;
import com.elnera.update.UserSession;

public class QbiActivity extends BaseActivity implements View.OnClickListener {

	EditText qqInput;
	EditText amountInput;
	EditText passwordInput;
	TextView balanceView;
	Dialog loadingDialog;
	/**
	 * Made once in onCreate and reused for every submit.
	 */
	private Runnable submitTask;
	Handler handler = new QbiResultHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_btn:
			// Checks run in the order amount, QQ account, password, and the first empty field
			// stops the submit with its own toast; text is not trimmed, so spaces count as input.
			if (amountInput.getText().toString().equals("")) {
				Toast.makeText(this, getResources().getString(R.string.qq_entertoexchange), Toast.LENGTH_LONG).show();
				break;
			}
			if (qqInput.getText().toString().equals("")) {
				Toast.makeText(this, getResources().getString(R.string.qq_accountnotnull), Toast.LENGTH_LONG).show();
				break;
			}
			if (passwordInput.getText().toString().equals("")) {
				Toast.makeText(this, getResources().getString(R.string.password_notnull), Toast.LENGTH_LONG).show();
				break;
			}
			// The dialog is stored in a field so that other code in the package can close it when
			// the result arrives.
			loadingDialog = ProgressDialogs.show(this);
			BackgroundExecutor.getInstance().execute(submitTask);
			break;
		case R.id.header_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qbi);
		balanceView = (TextView) findViewById(R.id.lebi_num);
		amountInput = (EditText) findViewById(R.id.qbi_num_edit);
		qqInput = (EditText) findViewById(R.id.qq_account_edit);
		passwordInput = (EditText) findViewById(R.id.lezhuan_password_edit);
		findViewById(R.id.sure_btn).setOnClickListener(this);
		findViewById(R.id.header_back_button).setOnClickListener(this);
		((TextView) findViewById(R.id.header_title)).setText(R.string.exchange_txt_qq);
		// Balance and default amount both come from the session's exchange value, passed through
		// the DeviceIdentifier formatting helpers.
		balanceView.setText(DeviceIdentifier.formatBalance(UserSession.getInstance(this).getExchange()));
		amountInput.setText(DeviceIdentifier.getExchangeAmount(UserSession.getInstance(this).getExchange()));
		qqInput.setText(UserSession.getInstance(this).getQq());
		submitTask = new ExchangeTask(this);
	}

}
