/*
 * A dialog button listener whose click handler does nothing, so a press has no effect beyond what
 * the dialog itself does.
 */
package com.elnera.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
