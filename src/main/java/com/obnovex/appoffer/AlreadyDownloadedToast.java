/*
 * Shows a long toast telling the user where an offer's apk was already downloaded.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.widget.Toast;

final class AlreadyDownloadedToast implements Runnable {
    
    private final Context context;
    private final String message;

    AlreadyDownloadedToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        StringBuilder builder = new StringBuilder();
        String text = this.message;
        // The offer name comes first, then a new line and a note naming downloadDir, as read when
        // the toast runs.
        StringBuilder withText = builder.append(text).append("\n已经被下载到:");
        String downloadDir = OfferUtils.downloadDir;
        String toastText = withText.append(downloadDir).append(" 目录下。").toString();
        // 1 is Toast.LENGTH_LONG.
        int duration = 1;
        Toast toast = Toast.makeText(ctx, toastText, duration);
        toast.show();
    }
}
