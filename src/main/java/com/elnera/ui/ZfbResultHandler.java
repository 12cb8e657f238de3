/*
 * Handles the exchange response on the main thread: it dismisses the progress dialog if showing,
 * then either shows the server's error message or stores the new balance and account and refreshes
 * the balance and amount fields.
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

final class ZfbResultHandler extends Handler {
    final ZfbActivity activity;

    ZfbResultHandler(ZfbActivity zfbactivity) {
        activity = zfbactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        String s = (String) message.obj;
        try {
            JSONObject jsonobject = new JSONObject(s);
            // Any response text containing errMsg is treated as a failure; otherwise exchange must
            // be readable as a long, or the JSONException leads to the generic failure toast
            // (duration 1 is Toast.LENGTH_LONG).
            if (s.contains("errMsg")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.transaction_failure) + "!\n" + jsonobject.getString("errMsg"), 1).show();
            } else {
                UserSession.getInstance(activity).setExchange(String.valueOf(jsonobject.getLong("exchange")));
                UserSession.getInstance(activity).setAlipay(activity.phoneInput.getText().toString());
                activity.balanceText.setText(DeviceIdentifier.formatBalance(UserSession.getInstance(activity).getExchange()));
                // The amount field is reset to the whole number of 10000-point units left, e.g.
                // 25000 points gives 2.
                activity.amountInput.setText(DeviceIdentifier.getExchangeAmount(UserSession.getInstance(activity).getExchange()));
                Toast.makeText(activity, R.string.exchange_success, 1).show();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(activity, R.string.transaction_failure, 1).show();
        }
    }
}
