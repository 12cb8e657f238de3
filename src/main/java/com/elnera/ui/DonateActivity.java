/*
 * Lets the user donate part of their balance to another account. onCreate fills the form and
 * prefills an amount from the stored balance. onClick validates the inputs in a fixed order and
 * stops at the first failure with a toast. When every check passes, it shows a progress dialog and
 * runs submitTask on the shared background executor; a DonateHandler built with this activity is
 * kept in the handler field.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.lezhuan.R;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.ProgressDialogs;
import com.elnera.update.UserSession;

public class DonateActivity extends BaseActivity implements View.OnClickListener {

	TextView balanceView;
	EditText amountInput;
	EditText accountInput;
	EditText passwordInput;
	
	private Button submitButton;
	
	Dialog loadingDialog;

	private Runnable submitTask;
	private long balance;
	
	@Override
	public void onClick(View v) {
		boolean canDo = true;
		switch (v.getId()) {
			case R.id.donate_submit:
				String amountStr = amountInput.getText().toString();
				String passwordStr = passwordInput.getText().toString();
				// A negative state blocks submission before any field is checked; state starts at
				// 0.
				if (state < 0) {
					String msg = getResources().getString(2131230789);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					break;
				}
				if (amountStr.equals("")) {
					String msg = getResources().getString(2131230889);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				
				// The length check runs before parsing, so at most four digits reach
				// Long.parseLong. For example, "12" passes both range checks below, while "3" and
				// "250" are rejected.
				if (amountStr.length() > 4){
				String msg = getResources().getString(2131230890);
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
				canDo = false;
				break;
				}
				
				if (Long.parseLong(amountStr) < 5) {
					String msg = getResources().getString(2131230891);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				if (Long.parseLong(amountStr) > 200) {
					String msg = getResources().getString(2131230892);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				
				String accountStr = accountInput.getText().toString();
				if (accountStr.equals("")) {
					String msg = getResources().getString(2131230893);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				
				if (accountStr.length() > 9) {
				String msg = getResources().getString(2131230894);
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
				canDo = false;
				break;
				}
				
				// An account equal to the logged-in user's own id is refused, so a user cannot
				// donate to themselves.
				if (accountStr.equals(UserSession.of(this).getUserId())) {
					String msg = getResources().getString(2131230895);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				
				if (passwordStr.equals("")) {
					String msg = getResources().getString(2131230794);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					canDo = false;
					break;
				}
				
				
				// Every failed check breaks out of the switch, so reaching this point means all
				// checks passed.
				if (canDo) {
					loadingDialog = ProgressDialogs.show(this);
					BackgroundExecutor.getInstance().execute(submitTask);
				} 
				break;
			case R.id.header_back_button:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903042);
		setTitle(2131230748);
		
		balanceView = (TextView)findViewById(R.id.donate_balance);
		amountInput = (EditText)findViewById(R.id.donate_amount);
		accountInput = (EditText)findViewById(R.id.donate_account);
		passwordInput = (EditText)findViewById(R.id.donate_note);
		
		submitButton = (Button)findViewById(R.id.donate_submit);
		submitButton.setOnClickListener(this);
		// The stored balance string is parsed as an int and widened into the long field.
		balance = Integer.parseInt(UserSession.of(this).getBalance());

		findViewById(R.id.header_back_button).setOnClickListener(this);
		((TextView)findViewById(R.id.header_title)).setText(getResources().getString(2131230770));

		balanceView.setText(DeviceIdentifier.formatBalance(UserSession.of(this).getBalance()));
		// Prefills the amount with balance / 10000 using integer division, so 32000 gives "3";
		// balances of 50000 or more get the fixed value "5".
		if(balance < 50000){
			amountInput.setText("" + balance / 10000);
		}else{
			amountInput.setText("5");
		}
		submitTask = new DonateRunnable(this);
	}
	
	private int state = 0;
	long donatedAmount = 0;
	Handler handler = new DonateHandler(this);
}
