/*
 * Shows AdObject tasks as list rows with an icon, title, points and summary. Each getView call
 * inflates a new row, fills it from the task at that position, and starts an ImageLoader load of
 * the icon.
 */
package com.elnera.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnera.R;
import com.elnera.model.AdObject;
import com.elnera.update.ImageLoader;

import java.util.ArrayList;

public final class TaskListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList tasks;

	public TaskListAdapter(Context context, ArrayList tasks) {
		this.tasks = tasks;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.tasks.size();
	}

	@Override
	public final Object getItem(int position) {
		return (AdObject) this.tasks.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is always replaced by a fresh inflation, so recycled rows are not reused.
		convertView = inflater.inflate(R.layout.view_ad_task_item, null);
		TaskViewHolder taskViewHolder = new TaskViewHolder(this);
		AdObject taskItem = (AdObject) tasks.get(position);

		taskViewHolder.icon = (ImageView) convertView.findViewById(R.id.img_head);
		taskViewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
		taskViewHolder.points = (TextView) convertView.findViewById(R.id.txt_points);
		taskViewHolder.summary = (TextView) convertView.findViewById(R.id.txt_comment);
		
		taskViewHolder.title.setText(taskItem.getTitle());
		
		// Points are the sum of the five priceOut values. A zero sum leaves the points view with
		// its inflated text.
		int i = taskItem.getPriceOut1() + taskItem.getPriceOut2() + taskItem.getPriceOut3() + taskItem.getPriceOut4() + taskItem.getPriceOut5();
		if(i != 0) {
			// Sums of 10000 or more are shown in units of 万 using integer division: 25000 gives
			// "+2万", while 9999 gives "+9999".
			if(i >= 10000) {
				taskViewHolder.points.setText("+" + Long.parseLong(String.valueOf(i)) / 10000 + "万");
			} else {
				taskViewHolder.points.setText("+" + String.valueOf(i));
			}
		}
		taskViewHolder.summary.setText(taskItem.getSummary());
		// An empty icon URL skips the load, leaving the icon view as inflated.
		if (!taskItem.getIcoImg().equals("")) {
			ImageLoader.display(taskItem.getIcoImg(), taskViewHolder.icon, context);
		}
		return convertView;
	}
}
