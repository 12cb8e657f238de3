/*
 * Checks a tapped answer option against the expected text. A match posts message 2 to the handler
 * so the answer gets submitted, and a mismatch shows a short error toast.
 */
package com.elnera.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class AnswerClickListener implements View.OnClickListener {
	final QuestionActivity activity;
	private final String text;
	private final Handler handler;
	
	AnswerClickListener(QuestionActivity a, String s, Handler h) {
		activity = a;
		text = s;
		handler = h;
	}
	
	@Override
	public final void onClick(View v) {
		TextView tv = (TextView)v;
		if (tv.getText().equals(text)) {
			// 回答正确，提交答案
			handler.sendEmptyMessage(2);
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.answer_fault), Toast.LENGTH_SHORT).show();
		}
		// The panel is hidden on both outcomes, so the options go away after any single tap, right
		// or wrong.
		activity.answerPanel.setVisibility(View.GONE);
	}
}
