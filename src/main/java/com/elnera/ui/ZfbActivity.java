/*
 * Exchange form for the alipay account. onCreate fills the balance, amount and account fields from
 * the user session and prepares ZfbExchangeTask. Pressing done checks the balance, the amount, the
 * secondary field and the account text. Only when all checks pass does it show a progress dialog
 * and run the task on the background executor. Other buttons go back, open the exchange notice or
 * open the user center's exchange record tab.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elnera.R;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.ProgressDialogs;
import com.elnera.update.UserSession;

public class ZfbActivity extends BaseActivity implements View.OnClickListener{
	

	private Button submitButton;
	EditText amountInput;
	EditText phoneInput;
	private TextView bindLink;
	TextView balanceText;
	private TextView noticeLink;
	private Runnable submitTask;
	Dialog progressDialog;
	EditText secondaryInput;
	/**
	 * Stored exchange balance, parsed in onCreate; a negative value blocks every submit.
	 */
	private int pointBalance = 0;

	
	@Override
	public void onClick(View v) {
		// Stays false for every button except a done press that passes all checks.
		boolean validParams = false;
		switch (v.getId()) {
		case R.id.button_alipay_done:
			//完成
			String captionPhotoPath = secondaryInput.getText().toString();
			if (pointBalance < 0) {
				Toast.makeText(this,
						getResources().getString(R.string.exchange_failure_not_enouth), Toast.LENGTH_LONG)
						.show();
				break;
			}
			if (amountInput.getText().toString().equals("")) {
				Toast.makeText(this,
						getResources().getString(R.string.exchange_info_empty), Toast.LENGTH_LONG)
						.show();
				break;
			}
			// The amount must parse as an int. For example, 100 passes, while 10.5 or 1e3 show the
			// empty-info message.
			String exchange = amountInput.getText().toString();
			try {
				Integer.parseInt(exchange);
			} catch (NumberFormatException e) {
				Toast.makeText(this,
						getResources().getString(R.string.exchange_info_empty), Toast.LENGTH_LONG)
						.show();
				break;
			}
			if (exchange.equals("")) {
				Toast.makeText(this,
						getResources().getString(R.string.exchange_account_empty), Toast.LENGTH_LONG)
						.show();
				break;
			}
			if (captionPhotoPath.equals("")){
				Toast.makeText(this,
						getResources().getString(R.string.exchange_name_empty), Toast.LENGTH_LONG)
						.show();
				break;
			}
			// The account text passes as a phone number or, failing that, as an email address.
			String sEmailtxt = phoneInput.getText().toString();   
            //验证手机号  
            Pattern p =  Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"); 
            Matcher m = p.matcher(sEmailtxt);            
            if (!m.matches()) {
            	//验证邮箱
            	String eemailtxt = phoneInput.getText().toString();
            	Pattern epp = Pattern.compile("^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$");
            	Matcher em = epp.matcher(eemailtxt);    
            	if(!em.matches()){
            		validParams = false;
            		Toast.makeText(this,
            				getResources().getString(R.string.exchange_alipay_account_hint), Toast.LENGTH_LONG)
            				.show();
            	}else {
            		validParams = true;
            	}
			} else {
				validParams = true;
			}
			break;
		case R.id.button_backBtn:
			//返回
			finish();
			break;
		case R.id.textView_exchange:
			startActivity(new Intent(this, ExchangeNoticeActivity.class));
			break;
		case R.id.textview_bindaccount:
			Intent intent = new Intent(this, UserActivity.class);
			// Index 2 selects the exchange record tab of UserActivity.
			intent.putExtra("position", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
		// The submit runs after the switch, so only a done press that set validParams reaches it.
		if (validParams) {
			progressDialog = ProgressDialogs.show(this);
			// submitTask is created in onCreate, so this relies on onCreate having run.
			BackgroundExecutor.getInstance().execute(submitTask);
}		
	}
	
	/**
	 * Created at field initialization with this activity, before onCreate runs.
	 */
	Handler handler = new ZfbResultHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay);
		setTitle(R.string.exchange_alipay);
		bindLink = (TextView) findViewById(R.id.textview_bindaccount);
		balanceText = (TextView) findViewById(R.id.textView_alipay_balance);
		noticeLink = (TextView) findViewById(R.id.textView_exchange);
		amountInput = (EditText) findViewById(R.id.editText_alipay_account);
		phoneInput = (EditText) findViewById(R.id.editText_alipay_cellphoneame);
		secondaryInput = (EditText) findViewById(R.id.editText_width);
		submitButton = (Button)findViewById(R.id.button_alipay_done);
		bindLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		noticeLink.setOnClickListener(this);
		findViewById(R.id.button_backBtn).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(getResources().getString(R.string.title_alipay_exchange));
		balanceText.setText(DeviceIdentifier.formatBalance(UserSession.getInstance(this).getExchange()));	
		// The amount defaults to a value derived from the stored exchange balance.
		amountInput.setText(DeviceIdentifier.getExchangeAmount(UserSession.getInstance(this).getExchange()));
		phoneInput.setText(UserSession.getInstance(this).getAlipay());
		// Parsing assumes the stored exchange text is a whole number.
		pointBalance = Integer.parseInt(UserSession.getInstance(this).getExchange());
	    submitTask = new ZfbExchangeTask(this);
	}
	
}
