/*
 * Applies offer state changes to the wall page by calling JavaScript on AppOfferActivity.webView,
 * keyed by Message.what, with the list position in arg1. The callers shown invoke handleMessage
 * directly, so each change runs at once on the caller's thread. Code 0 refreshes the shown points,
 * 2 marks an offer downloaded and 6 marks it avoid. Codes 3, 5 and 7 only pass their number to the
 * page's updateState for that position. Unknown codes are ignored.
 */
package com.obnovex.appoffer;

import android.os.Handler;
import android.os.Message;

final class StateHandler extends Handler {
    
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0:
                // Only in mode 1 is anything refreshed; the total is reloaded from PointStore each
                // time.
                if (AppOfferActivity.webView != null && AppOfferActivity.mode == 1) {
                    PointStore.getInstance(AppOfferActivity.webView.getContext());
                    AppOfferActivity.totalPoints = PointStore.getTotalPoints();
                    // A ratio of exactly 1.0 is taken to mean not yet configured, so the
                    // "tradeRatio" setting is read again on each refresh until a different value
                    // is stored. A null setting keeps 1.0.
                    if (AppOfferActivity.pointRatio == 1.0D) {
                        String ratio = OfferUtils.getConfig(AppOfferActivity.webView.getContext(), "tradeRatio");
                        if (ratio != null) {
                            AppOfferActivity.pointRatio = Double.parseDouble(ratio);
                        }
                    }

                    // Example: 200 points with ratio 0.25 show as 50.
                    int points = (int) Math.round(AppOfferActivity.totalPoints * AppOfferActivity.pointRatio);
                    AppOfferActivity.webView.loadUrl("javascript:adwoRefreshCurrentPoints(" + points + ");");
                }
                break;
            case 2:
                try {
                    int position = message.arg1;
                    if (AppOfferActivity.webView != null) {
                        AppOfferActivity.webView.loadUrl("javascript:updateState(" + position + ",2);");
                    }

                    // The page is updated first. An out-of-range position then throws inside the
                    // try and is only printed, so the page and the OfferItem can disagree.
                    if (AppOfferActivity.offers != null && AppOfferActivity.offers.size() > 0) {
                        OfferItem item = (OfferItem) AppOfferActivity.offers.get(position);
                        if (item != null) {
                            // Setting downloaded and clearing avoid means a code 2 undoes an
                            // earlier code 6 on the same item.
                            item.downloaded = true;
                            item.avoid = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Codes 3, 5 and 7 change only the page, never the OfferItem fields.
            case 3: {
                int position = message.arg1;
                if (AppOfferActivity.webView != null) {
                    AppOfferActivity.webView.loadUrl("javascript:updateState(" + position + ",3);");
                }
                break;
            }
           case 5: {
               if (AppOfferActivity.webView != null) {
                   int position = message.arg1;
                   String script = "javascript:updateState(" + position + ",5);";
                   AppOfferActivity.webView.loadUrl(script);
               }
               break;
           }
            case 6:
                try {
                    int position = message.arg1;
                    if (AppOfferActivity.webView != null) {
                        AppOfferActivity.webView.loadUrl("javascript:updateState(" + position + ",6);");
                    }

                    if (AppOfferActivity.offers != null && AppOfferActivity.offers.size() > 0) {
                        OfferItem item = (OfferItem) AppOfferActivity.offers.get(position);
                        if (item != null) {
                            // Only avoid is set; downloaded is left as it was.
                            item.avoid = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    int position = message.arg1;
                    if (AppOfferActivity.webView != null) {
                        AppOfferActivity.webView.loadUrl("javascript:updateState(" + position + ",7);");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
