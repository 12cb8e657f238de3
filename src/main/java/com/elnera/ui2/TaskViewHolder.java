/*
 * Holds the four views that TaskListAdapter fills for one task row, along with the adapter that
 * created it.
 */
package com.elnera.ui2;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder {
	
	final TaskListAdapter owner;
	
    public ImageView icon;
    public TextView title;
    public TextView points;
    public TextView summary;
    
    TaskViewHolder(TaskListAdapter taskListAdapter) {
        this.owner = taskListAdapter;
    }
}
