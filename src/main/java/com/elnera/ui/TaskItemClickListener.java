/*
 * Opens the clicked task. It takes the AdObject at the clicked position in taskItems and passes
 * its id, cast to int, together with that position to TaskActivity.openTaskItem.
 */
package com.elnera.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elnera.model.AdObject;

final class TaskItemClickListener implements OnItemClickListener {

	final TaskActivity activity;

	TaskItemClickListener(TaskActivity taskactivity) {
	    this.activity=taskactivity;
	}
	
	
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		
	    TaskActivity.openTaskItem(activity,(int)((AdObject) activity.taskItems
				.get(i)).getId(), i);
	
	
	}
}
