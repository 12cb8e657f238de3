/*
 * Main-thread handler for login replies. On message code 0 it parses the JSON text and either
 * shows the server's error or stores the id, account, qq and alipay values in the session. On
 * success it then opens the main screen and closes the login screen.
 */
package com.elnera.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnera.R;
import com.elnera.update.UserSession;

final class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            String s;
            s = (String) message.obj;
            Log.i("AppLog", (new StringBuilder("UserModeActivity.result=")).append(s).toString());
            try {
                JSONObject jsonobject = new JSONObject(s);
                // An error is detected by the substring errMsg anywhere in the raw text. For
                // example, {"errMsg":"bad password"} shows the failure text, a colon and bad
                // password.
                if (s.contains("errMsg")) {
                    Toast.makeText(activity, (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.login_failure)))).append((":")).append(jsonobject.getString("errMsg")).toString(), Toast.LENGTH_LONG)
                            .show();
                } else {
                    // The numeric id is stored as text. A missing id, qq or alipay key throws
                    // JSONException, which ends in the network error toast without opening the
                    // main screen.
                    UserSession.getInstance(activity).setUserId(String.valueOf(jsonobject.getInt("id")));
                    UserSession.getInstance(activity).setAccount(activity.accountInput.getText().toString());
                    UserSession.getInstance(activity).setQq(jsonobject.getString("qq"));
                    UserSession.getInstance(activity).setAlipay(jsonobject.getString("alipay"));
                    // The success text travels to the main screen in the loginmsg extra.
                    activity.startActivity((new Intent(activity, MainActivity.class)).putExtra("loginmsg", activity.getResources().getString(R.string.login_success)));
                    activity.finish();
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
            // This dismissal sits after the try, so the loading dialog closes on success, on a
            // server error and on a parse failure alike.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            break;

        // Other message codes are ignored.
        default:
            break;
        }
    }
}
