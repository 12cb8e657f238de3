// Stand-in for the WeChat SDK (not available). The stand-in WeChat accepts every request and replies
// as WeChat does: it starts the app's .wxapi.WXEntryActivity with the reply (errCode 0) as extras.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.errStr = intent.getStringExtra("errStr");
				handler.onResp(resp);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity"));
				intent.putExtra("errCode", 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
