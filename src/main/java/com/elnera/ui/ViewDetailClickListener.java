/*
 * Opens the question's link in WebActivity with title and url extras when the link url is
 * non-empty. Otherwise it shows the download_default toast.
 */
package com.elnera.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class ViewDetailClickListener implements DialogInterface.OnClickListener {
	final QuestionActivity activity;
	ViewDetailClickListener(QuestionActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		// Requires activity.question, its link and the link's url to be non-null, or this line
		// throws before either branch runs.
		if(!activity.question.getLink().getUrl().equals("")){
			Intent intent = new Intent(activity,WebActivity.class);
			intent.putExtra("title", activity.question.getLink().getTitle());
			intent.putExtra("url", activity.question.getLink().getUrl());
			activity.startActivity(intent);
		}
		else{
			Toast.makeText(activity, R.string.download_default, Toast.LENGTH_SHORT).show();
		}
	}
}
