/*
 * Fetches the points total in the background through OfferUtils.getPoints with an empty query,
 * then on the UI thread stores it in PointStore and AppOfferActivity.totalPoints. When the wall
 * web view exists and mode is 1, the page's adwoRefreshCurrentPoints is called with the total
 * scaled by pointRatio.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.os.AsyncTask;

final class PointsLoadTask extends AsyncTask {
    
    final AppOfferActivity activity;
    private final Context context;

    PointsLoadTask(AppOfferActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
        Context ctx = this.context;
        String query = "";
        return OfferUtils.getPoints(ctx, query);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer points = (Integer) result;
        super.onPostExecute(points);
        Context ctx = this.context;
        // The returned instance is not kept; setTotalPoints is called statically right after.
        PointStore.getInstance(ctx);
        PointStore.setTotalPoints(points.intValue());
        AppOfferActivity.totalPoints = points.intValue();
        if(AppOfferActivity.webView != null && AppOfferActivity.mode == 1) {
           int total = points.intValue();
           double ratio = AppOfferActivity.pointRatio;
           // Rounded to the nearest whole number: 150 points with ratio 0.5 shows 75, and with 1.5
           // shows 225. Math.round returns a long, which is narrowed to int.
           int shownPoints = (int)Math.round((double)total * ratio);
           String script = "javascript:adwoRefreshCurrentPoints(" + shownPoints + ");";
           AppOfferActivity.webView.loadUrl(script);
        }
    }
}
