// Stand-in for the LiMei ad wall screen, which can't be had: shows the aid it got.
package com.elnera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LiMeiAdwallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText("aid: " + getIntent().getStringExtra("aid"));
		setContentView(textView);
	}
}
