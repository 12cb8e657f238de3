/*
 * Main-thread handler for the qbi screen's exchange reply. It first closes the loading dialog,
 * then either shows the server's error or stores the new exchange balance and the entered qq value
 * in the session. On success it refreshes the screen's fields from the session. Every message is
 * treated as a reply, whatever its code.
 */
package com.elnera.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnera.R;
import com.elnera.update.DeviceIdentifier;
import com.elnera.update.UserSession;

final class QbiResultHandler extends Handler {
    final QbiActivity activity;

    QbiResultHandler(QbiActivity qbiactivity) {
        activity = qbiactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Closing the dialog before parsing means it closes even when the reply is an error or
        // fails to parse.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        String s = (String) message.obj;
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (s.contains("errMsg")) {
                // Duration 1 is Toast.LENGTH_LONG. The failure text, an exclamation mark and a
                // line break come before the server's message.
                Toast.makeText(activity, (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.transaction_failure)))).append("!\n").append(jsonobject.getString("errMsg")).toString(), 1).show();
            } else {
                // The raw number is shown first, then replaced below by the formatted balance read
                // back from the session.
                String s1 = String.valueOf(jsonobject.getLong("exchange"));
                activity.balanceView.setText(s1);
                UserSession.getInstance(activity).setExchange(s1);
                UserSession.getInstance(activity).setQq(activity.qqInput.getText().toString());
                activity.balanceView.setText(DeviceIdentifier.formatBalance(UserSession.getInstance(activity).getExchange()));
                // The amount field is refilled from the same stored balance, so the screen matches
                // the session.
                activity.amountInput.setText(DeviceIdentifier.getExchangeAmount(UserSession.getInstance(activity).getExchange()));
                activity.qqInput.setText(UserSession.getInstance(activity).getQq());
                Toast.makeText(activity, R.string.exchange_success, 1).show();
            }
        } catch (JSONException jsonexception) {
            // Bad or incomplete JSON shows the transaction failure text.
            jsonexception.printStackTrace();
            Toast.makeText(activity, R.string.transaction_failure, 1).show();
        }
    }
}
