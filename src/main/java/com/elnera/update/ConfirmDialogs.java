/*
 * Builds and shows a titled two-button alert in one call and returns it so the caller can dismiss
 * it later; cancelable decides whether the back key can close it.
 */
package com.elnera.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ConfirmDialogs {
	public static AlertDialog showConfirm(Activity activity, int titleRes, int positiveTextRes, int negativeTextRes,
			DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes)
				.setPositiveButton(positiveTextRes, positive).setNegativeButton(negativeTextRes, negative)
				.setCancelable(cancelable).create();
		dialog.show();
		return dialog;
	}
}
