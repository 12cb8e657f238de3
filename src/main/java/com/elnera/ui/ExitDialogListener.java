/*
 * A dialog button listener that shuts the whole application down through the application
 * singleton.
 */
package com.elnera.ui;

import android.content.DialogInterface;

import com.elnera.app.MyApplication;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * Runs for whichever button it is attached to, because the button index is ignored.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        MyApplication.getInstance().exitApp();
    }
}
