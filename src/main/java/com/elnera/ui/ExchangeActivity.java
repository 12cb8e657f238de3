/*
 * Lists the exchange options and shows the current balance. The list rows come from two parallel
 * arrays of resource ids. The balance text is refreshed in onResume, so it reflects changes made
 * while the activity was in the background.
 */
package com.elnera.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.elnera.lezhuan.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;

public class ExchangeActivity extends BaseActivity {

	private ListView listView;
	private TextView exchangeButton;
	private TextView balanceView;
	
	/**
	 * iconIds and titleIds are read by the same index, so both must keep the same length and
	 * order.
	 */
	private int iconIds[] = {2130837559, 2130837588, 
			2130837538, 2130837515};
	private int titleIds[] = {2131230722, 2131230724, 
			2131230725, 2131230883};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903066);
		
		listView = (ListView)findViewById(R.id.listview);
		balanceView = (TextView)findViewById(R.id.ed_last_amount);
		exchangeButton = (TextView)findViewById(R.id.ed_exchange_record);
		exchangeButton.setOnClickListener(new ExchangeOpenUserListener(this));
		
		ExchangeItemAdapter adapter = new ExchangeItemAdapter(this, this);
		// The loop runs once per entry of iconIds, and titleIds[i] supplies the title for the
		// matching icon.
		for (int i = 0; i < iconIds.length; i++) {
			adapter.add(new ExchangeItem(this, titleIds[i], iconIds[i]));
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		balanceView.setText(DeviceIdentifier.formatBalance(UserSession.of(this).getBalance()));
	}
	
}
