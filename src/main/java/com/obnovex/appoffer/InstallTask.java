/*
 * Reports an install to the charge URL in the background, then on the UI thread records the
 * package as "installed" and pushes refreshes. onPostExecute calls StateHandler.handleMessage
 * directly with code 0 (refresh points) and then code 3 for this position. Both therefore run
 * synchronously, before MessageHub's handler gets its queued message 3.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

final class InstallTask extends AsyncTask {
    
    final ZkmmBroadcastReceiver receiver;
    
    private final String url;
    private final String packageName;
    private final Context context;
    private final int position; 
    
    InstallTask(ZkmmBroadcastReceiver receiver, String url, String packageName, Context context, int position) {
        this.receiver = receiver;
        this.url = url;
        this.packageName = packageName;
        this.context = context;
        this.position = position;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
        String chargeUrl = this.url;
        return NetworkHelper.requestCharge(chargeUrl);
    }

    /**
     * result is whatever requestCharge returned in doInBackground; it is cast but not otherwise
     * used.
     */
    @Override
    protected final void onPostExecute(Object result) {
        Integer code = (Integer) result;
        super.onPostExecute((Integer) code);
        String key = this.packageName;
        String state = "installed";
        Context ctx = this.context;
        // Saved before the handlers run, so a later StateRefreshRunnable that reads this package's
        // state finds "installed" and reports code 7.
        OfferUtils.saveState(key, state, ctx);
        if (AppOfferActivity.handler != null) {
            Message refreshMessage = AppOfferActivity.handler.obtainMessage();
            refreshMessage.what = 0;
            StateHandler refreshHandler = AppOfferActivity.handler;
            // handleMessage is called directly instead of sendMessage, so the update happens at
            // once on this thread and the Message is never queued.
            refreshHandler.handleMessage(refreshMessage);
            Message stateMessage = AppOfferActivity.handler.obtainMessage();
            stateMessage.what = 3;
            int index = this.position;
            stateMessage.arg1 = index;
            StateHandler stateHandler = AppOfferActivity.handler;
            stateHandler.handleMessage(stateMessage);
        }

        // MessageHub's handler, by contrast, is messaged through its queue, with what 3 and no
        // position.
        if (MessageHub.handler != null) {
            MessageHub.handler.sendEmptyMessage(3);
        }
    }
}
