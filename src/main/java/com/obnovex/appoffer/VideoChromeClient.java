/*
 * Moves HTML5 video out of the wall web view into a full-window dialog. onShowCustomView acts only
 * when the custom view is a FrameLayout whose focused child is a VideoView. It then keeps the
 * frame, the VideoView and the callback, detaches the frame from AppOfferActivity.webView, adds a
 * MediaController and shows the frame in a new dialog stored in activity.videoDialog. The
 * completion, error and dismiss listeners use these shared fields to close the dialog and notify
 * the web view. Any other custom view is ignored, and no callback is stored for it.
 */
package com.obnovex.appoffer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public final class VideoChromeClient extends  WebChromeClient {
    
    final AppOfferActivity activity;
    VideoView videoView;
    android.webkit.WebChromeClient.CustomViewCallback callback;
    FrameLayout container;

    protected VideoChromeClient(AppOfferActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Before the default poster is returned, a callback stored by an earlier onShowCustomView is
     * told the custom view was hidden. Any exception from that call is dropped, so the poster is
     * still returned.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            if (this.callback != null) {
                this.callback.onCustomViewHidden();
            }
        } catch (Exception ignored) {
            ;
        }

        return super.getDefaultVideoPoster();
    }

    @Override
    public final void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback customCallback) {
        if(view instanceof FrameLayout) {
           FrameLayout frame = (FrameLayout)view;
           this.container = frame;
           FrameLayout focusContainer = this.container;
           View focused = focusContainer.getFocusedChild();
           if(focused instanceof VideoView) {
              FrameLayout videoContainer = this.container;
              View focusedVideo = videoContainer.getFocusedChild();
              VideoView video = (VideoView)focusedVideo;
              this.videoView = video;
              this.callback = customCallback;
              Dialog dialog = new Dialog(this.activity);
              this.activity.videoDialog = dialog;
              Dialog cancelDialog = this.activity.videoDialog;
              // Neither back nor an outside touch closes the dialog; the completion and error
              // listeners close it by calling dismiss.
              cancelDialog.setCancelable(false);
              Dialog touchDialog = this.activity.videoDialog;
              touchDialog.setCanceledOnTouchOutside(false);
              Dialog featureDialog = this.activity.videoDialog;
              // 1 is Window.FEATURE_NO_TITLE. requestWindowFeature must come before
              // setContentView, and this order keeps that.
              featureDialog.requestWindowFeature(1);
              VideoView completionView = this.videoView;
              VideoCompletionListener completionListener = new VideoCompletionListener(this);
              completionView.setOnCompletionListener(completionListener);
              VideoView errorView = this.videoView;
              VideoErrorListener errorListener = new VideoErrorListener(this);
              errorView.setOnErrorListener(errorListener);
              WebView webView = AppOfferActivity.webView;
              FrameLayout removedContainer = this.container;
              // A View can have only one parent, so the frame is taken out of the web view before
              // it becomes the dialog's content below.
              webView.removeView(removedContainer);
              VideoView controlledView = this.videoView;
              Context ctx = this.activity;
              MediaController mediaController = new MediaController(ctx);
              controlledView.setMediaController(mediaController);
              Dialog dismissDialog = this.activity.videoDialog;
              VideoDismissListener dismissListener = new VideoDismissListener(this);
              // The dismiss listener is attached before show, so every way of closing the dialog
              // reaches VideoDismissListener.
              dismissDialog.setOnDismissListener(dismissListener);
              Dialog contentDialog = this.activity.videoDialog;
              FrameLayout content = this.container;
              contentDialog.setContentView(content);
              Dialog shownDialog = this.activity.videoDialog;
              shownDialog.show();
           }
        }
    }
}
