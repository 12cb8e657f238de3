/*
 * On a playback error, closes the video dialog the same way completion does. It then returns true,
 * marking the error handled, so MediaPlayer does not also call the completion listener.
 */
package com.obnovex.appoffer;

import android.app.Dialog;
import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    
    final VideoChromeClient owner;

    VideoErrorListener(VideoChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        Dialog dialog = this.owner.activity.videoDialog;
        dialog.dismiss();
        this.owner.onHideCustomView();
        return true;
    }
}
