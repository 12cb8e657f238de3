/*
 * When playback finishes, dismisses the shared video dialog and calls the owner's
 * onHideCustomView. Dismissing also fires VideoDismissListener, which calls onHideCustomView again
 * and notifies the stored callback.
 */
package com.obnovex.appoffer;

import android.app.Dialog;
import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoChromeClient owner;

    VideoCompletionListener(VideoChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        Dialog dialog = this.owner.activity.videoDialog;
        dialog.dismiss();
        this.owner.onHideCustomView();
    }
}
