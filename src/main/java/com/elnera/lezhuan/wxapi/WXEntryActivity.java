/*
 * Receives the result of a WeChat share. Both onCreate and onNewIntent pass the incoming intent to
 * the SDK handle, which calls back onResp. onResp turns the response code into a "shareresult"
 * broadcast and then closes the activity.
 */
package com.elnera.lezhuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elnera.lezhuan.R;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shareresult);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		
		wxApi.handleIntent(intent, this);
	}
	   
	private void sendShareBroadcast(int status) {
		Intent intent = new Intent("shareresult");
		intent.putExtra("status", status);
		sendBroadcast(intent);
	}

	@Override
	public final void onResp(BaseResp resp) {
		// Code 0 broadcasts status 1, -4 and -2 send nothing, and any other code logs errStr and
		// broadcasts status 0; finish runs in every case.
		switch (resp.errCode) {
		case 0:
			sendShareBroadcast(1);
			break;
		// -4 and -2: the share was denied or cancelled, nothing is reported
		case -4:
		case -2:
			break;
		default:
			Log.e("AppLog", resp.errStr);
			sendShareBroadcast(0);
			break;
		}
		finish();
		
	}
	
}
