/*
 * Listener whose a() shows a progress dialog into activity.dialog and whose b() closes that dialog
 * and shows the loaded question. Both are skipped once the activity is finishing, and a(info) does
 * nothing.
 */
package com.elnera.ui;

import com.elnera.update.ProgressDialogs;

final class QuestionLoadListener implements com.a.a.b.a.c {
	final QuestionActivity activity;
	QuestionLoadListener(QuestionActivity a) {
		activity = a;
	}
	
	@Override
	public final void a() {
		if (!activity.isFinishing()) {
			// 显示进度对话框
			activity.dialog = ProgressDialogs.show(activity);
		}
	}
	
	@Override
	public final void a(com.a.a.b.a.a info) {
	}
	
	@Override
	public final void b() {
		if (!activity.isFinishing()) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			
			// 展示问题
			QuestionActivity.showLoadedQuestion(activity);
		}
	}
}
