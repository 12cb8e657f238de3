/*
 * Builds the app's modal views: a title-less progress dialog, plus focusable popups that appear
 * centered over the activity's window and close through a DismissListener on their close button.
 */
package com.elnera.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnera.lezhuan.R;

public final class ProgressDialogs {
	public static Dialog show(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_progress);
		dialog.show();
		return dialog;
	}

	// Red bag popup: the "get" page leads to the "open" page, whose button asks the server
	public static PopupWindow showRedbagDialog(Activity activity, Handler handler) {
		PopupWindow popup = popup(activity, R.layout.popwindow_redbag_get, R.id.rb_close);
		// popup() wires only the close button, so the get button is given a RedbagGetClickListener
		// holding the activity, handler and this popup.
		popup.getContentView().findViewById(R.id.redbag_get)
				.setOnClickListener(new RedbagGetClickListener(activity, handler, popup));
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		return popup;
	}

	public static void showResult(Activity activity, String text, boolean success) {
		PopupWindow popup = popup(activity, R.layout.popwindow_adresult, R.id.pop_exit);
		((TextView) popup.getContentView().findViewById(R.id.pop_adresult))
				.setText(success ? activity.getString(R.string.redbag_result, text) : text);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Inflates the layout into a focusable wrap-content popup and makes closeId dismiss it; the
	 * layout must contain that id, or findViewById returns null and the call throws.
	 */
	private static PopupWindow popup(Activity activity, int layout, int closeId) {
		View view = View.inflate(activity, layout, null);
		PopupWindow popup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		view.findViewById(closeId).setOnClickListener(new DismissListener(popup));
		return popup;
	}

	static final class DismissListener implements View.OnClickListener {
		final PopupWindow popup;

		DismissListener(PopupWindow popupwindow) {
			popup = popupwindow;
		}

		public void onClick(View v) {
			popup.dismiss();
		}
	}
}
