/*
 * Turns two-finger pinches on the wall into stepwise WebView zoom calls. When a second pointer
 * goes down, both pointers' positions are recorded as the baseline. On each move with two
 * pointers, the current gap between them is compared with the baseline gap. zoomOut or zoomIn is
 * called on AppOfferActivity.webView when the gap shrank or grew by at least 25 pixels, and the
 * current positions become the new baseline. onTouch always returns false, so the view still
 * handles every event itself.
 */
package com.obnovex.appoffer;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

final class ZoomTouchListener implements View.OnTouchListener {
    
    /**
     * The last* fields hold the baseline positions of pointers 0 and 1, and the cur* fields hold
     * the latest move. A value of -1 in the last* fields means there is no baseline.
     */
    private float curY0;
    private float curX1;
    final AppOfferActivity activity;
    private float lastY0;
    private float curX0;
    private float curY1;
    private float lastX1;
    private float lastX0;
    private float lastY1;

    ZoomTouchListener(AppOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            // pointer up
            case 1:
                // An up event with fewer than two pointers clears the baseline, so a later move
                // cannot compare against a stale gap.
                int upPointers = event.getPointerCount();
                if(upPointers < 2) {
                    this.lastX0 = -1.0F;
                    this.lastY0 = -1.0F;
                    this.lastX1 = -1.0F;
                    this.lastY1 = -1.0F;
                }
                break;
            // second pointer down
            case 261:
                // Action 261 is a pointer going down at index 1 (0x0105); a baseline is taken only
                // when exactly two pointers are down.
                int downPointers = event.getPointerCount();
                if(downPointers == 2) {
                    float startX0 = event.getX(0);
                    this.lastX0 = startX0;
                    float startY0 = event.getY(0);
                    this.lastY0 = startY0;
                    float startX1 = event.getX(1);
                    this.lastX1 = startX1;
                    float startY1 = event.getY(1);
                    this.lastY1 = startY1;
                }
                break;
            // move: zoom when the distance between two pointers changes enough
            case 2:
                int movePointers = event.getPointerCount();
                // The baseline counts as valid when either x coordinate is not -1.
                if(movePointers == 2 && (this.lastX0 != -1.0F || this.lastX1 != -1.0F)) {
                    float moveX0 = event.getX(0);
                    this.curX0 = moveX0;
                    float moveY0 = event.getY(0);
                    this.curY0 = moveY0;
                    float moveX1 = event.getX(1);
                    this.curX1 = moveX1;
                    float moveY1 = event.getY(1);
                    this.curY1 = moveY1;
                    double lastDx = Math.pow((double)(this.lastX1 - this.lastX0), 2.0D);
                    double lastDy = Math.pow((double)(this.lastY1 - this.lastY0), 2.0D);
                    double lastSum = lastDx + lastDy;
                    float lastDistance = (float)Math.sqrt(lastSum);
                    double curDx = Math.pow((double)(this.curX1 - this.curX0), 2.0D);
                    double curDy = Math.pow((double)(this.curY1 - this.curY0), 2.0D);
                    double curSum = curDx + curDy;
                    float curDistance = (float)Math.sqrt(curSum);
                    // Example: fingers 200 px apart before and 170 now give 30 ≥ 25, so zoomOut;
                    // 200 then 230 gives zoomIn; a 10 px change does neither.
                    float difference = lastDistance - curDistance;
                    float zoomOutThreshold = 25.0F;
                    if(difference >= zoomOutThreshold) {
                        WebView zoomOutView = AppOfferActivity.webView;
                        zoomOutView.zoomOut();
                    } else {
                        float zoomInThreshold = 25.0F;
                        difference = curDistance - lastDistance;
                        if(difference >= zoomInThreshold) {
                            WebView zoomInView = AppOfferActivity.webView;
                            zoomInView.zoomIn();
                        }
                    }

                    // The baseline moves on every two-pointer move, whether or not a zoom
                    // happened. Each zoom step therefore needs a 25 px change within a single
                    // event, and slow pinches never zoom.
                    float newX0 = this.curX0;
                    this.lastX0 = newX0;
                    float newX1 = this.curX1;
                    this.lastX1 = newX1;
                    float newY0 = this.curY0;
                    this.lastY0 = newY0;
                    float newY1 = this.curY1;
                    this.lastY1 = newY1;
                }
        }

        return false;
    }
}
