package com.obnovex.appoffer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.StringTokenizer;

public final class OfferWebViewClient extends WebViewClient {

    final AppOfferActivity activity;

    protected OfferWebViewClient(AppOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The refresh is posted, not run, so PageFinishedRunnable executes on the handler's thread
        // 1000 ms after the page finishes. AppOfferActivity.handler must already be non-null here.
        Handler handler = AppOfferActivity.handler;
        PageFinishedRunnable task = new PageFinishedRunnable(this, url);
        long delay = 1000L;
        handler.postDelayed(task, delay);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
        boolean handled = false;
        // The old generated copy is deleted first, then the activity builds it again from
        // AndroidFeedback.html into newAndroidFeedback.html; both paths are under
        // OfferUtils.baseDir. Returning true keeps the web view from loading the original URL
        // itself.
        if(url.contains("wall_template/AndroidFeedback.html")) {
            StringBuilder newPathBuilder = new StringBuilder();
            String baseDir = OfferUtils.baseDir;
            String newFeedbackPath = newPathBuilder.append(baseDir).append("wall_template/newAndroidFeedback.html").toString();
            File newFeedbackFile = new File(newFeedbackPath);
            newFeedbackFile.delete();
            StringBuilder sourceBuilder = new StringBuilder();
            String sourceBaseDir = OfferUtils.baseDir;
            String feedbackPath = sourceBuilder.append(sourceBaseDir).append("wall_template/AndroidFeedback.html").toString();
            StringBuilder targetBuilder = new StringBuilder();
            String targetBaseDir = OfferUtils.baseDir;
            String targetPath = targetBuilder.append(targetBaseDir).append("wall_template/newAndroidFeedback.html").toString();
            this.activity.loadFeedbackPage(feedbackPath, targetPath);
            handled = true;
        } else if(url != null) {
            // Any URL not starting with "http" (which also covers https) is dispatched by scheme
            // here; http and https links go to the suffix checks further down.
            if(!url.startsWith("http") && !url.startsWith("https")) {
                if(url.startsWith("tel")) {
                    OfferUtils.dial(this.activity, url);
                    handled = true;
                } else if(url.startsWith("sms")) {
                    OfferUtils.sendSms(this.activity, url);
                    handled = true;
                } else if(url.startsWith("market")) {
                    OfferUtils.openMarket(this.activity, url);
                    handled = true;
                } else if(url.startsWith("mailto")) {
                    OfferUtils.sendMail(this.activity, url);
                    handled = true;
                } else if(url.startsWith("adwo://")) {
                    // commands from the offer wall page, fields separated by '`'
                    String command = url.substring(7);
                    StringTokenizer tokenizer = new StringTokenizer(command, "`");
                    // A missing token makes nextToken throw NoSuchElementException; only the
                    // adwoFetchSubmitAttributes branch has a try block.
                    String action = tokenizer.nextToken();
                    if("adwoCloseWall".equalsIgnoreCase(action)) {
                        this.activity.finish();
                    } else if("adwoOpenURL".equalsIgnoreCase(action)) {
                        String indexToken = tokenizer.nextToken();
                        String indexSeparator = "=";
                        int indexSeparatorPos = indexToken.indexOf(indexSeparator);
                        int indexStart = indexSeparatorPos + 1;
                        String indexValue = indexToken.substring(indexStart);
                        // Integer.decode accepts decimal, 0x hex and leading-zero octal, so
                        // "index=010" yields 8. Text that is not a number throws
                        // NumberFormatException.
                        int offerIndex = Integer.decode(indexValue).intValue();
                        String modeToken = tokenizer.nextToken();
                        String modeSeparator = "=";
                        int modeSeparatorPos = modeToken.indexOf(modeSeparator);
                        int modeStart = modeSeparatorPos + 1;
                        String modeValue = modeToken.substring(modeStart);
                        int openMode = Integer.decode(modeValue).intValue();
                        // offerIndex must be a valid position in AppOfferActivity.offers, or get
                        // throws IndexOutOfBoundsException.
                        OfferItem item = (OfferItem)AppOfferActivity.offers.get(offerIndex);
                        // Mode 0 reads a third token as the download URL and starts
                        // OfferOpenRunnable on a new thread. Any other mode opens the offer
                        // through MessageHub, after flagging it launchable when the package has a
                        // launch intent.
                        if(openMode == 0) {
                            String urlToken = tokenizer.nextToken();
                            String urlSeparator = "=";
                            int urlSeparatorPos = urlToken.indexOf(urlSeparator);
                            int urlStart = urlSeparatorPos + 1;
                            urlToken = urlToken.substring(urlStart);
                            String name = item.name;
                            String packageName = item.packageName;
                            String category = item.category;
                            int type = item.type;
                            String fileName = item.fileName;
                            int offerId = item.offerId;
                            String adId = item.adId;
                            (new Thread(new OfferOpenRunnable(this, name, urlToken, packageName, category, type, fileName, offerId, offerIndex, adId))).start();
                        } else {
                            Context context = view.getContext();
                            String packageName = item.packageName;
                            PackageManager packageManager = context.getPackageManager();
                            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                            if(launchIntent != null) {
                                // launchable is only ever set to true here, never cleared.
                                item.launchable = true;
                            }
                            MessageHub hub = MessageHub.getInstance(this.activity);
                            hub.openOffer(view, item);
                        }
                    } else if("adwoShowCountRequest".equalsIgnoreCase(action)) {
                        String countToken = tokenizer.nextToken();
                        String countSeparator = "=";
                        int countSeparatorPos = countToken.indexOf(countSeparator);
                        int countStart = countSeparatorPos + 1;
                        countToken = countToken.substring(countStart);
                        StringBuilder countBuilder = new StringBuilder();
                        StringBuilder builder;
                        String countUrl;
                        if(countToken.contains("?")) {
                            builder = countBuilder.append(countToken).append("&pid=");
                            String value = OfferUtils.pid;
                            builder = builder.append(value).append("&mac=");
                            value = OfferUtils.mac;
                            builder = builder.append(value).append("&deviceid=");
                            value = OfferUtils.deviceId;
                            countUrl = builder.append(value).toString();
                        } else {
                            builder = countBuilder.append(countToken).append("?pid=");
                            String value = OfferUtils.pid;
                            builder = builder.append(value).append("&mac=");
                            value = OfferUtils.mac;
                            builder = builder.append(value).append("&deviceid=");
                            value = OfferUtils.deviceId;
                            countUrl = builder.append(value).toString();
                        }

                        (new Thread(new CountRequestRunnable(this, countUrl))).start();
                    } else if("adwoFetchSubmitAttributes".equalsIgnoreCase(action)) {
                        try {
                            // These defaults are used when OfferUtils.simOperator is null, the
                            // text "null", or empty. Otherwise the first three characters become
                            // mcc and the rest mnc, so "12345" gives mcc "123" and mnc "45". A
                            // code shorter than three characters throws, and the catch below
                            // prints it.
                            String mcc = "460";
                            String mnc = "01";
                            String operatorCode = OfferUtils.simOperator;
                            String nullText = "null";
                            boolean invalid = operatorCode == null || nullText.equals(operatorCode);
                            if(!invalid) {
                                String currentOperator = OfferUtils.simOperator;
                                String emptyText = "";
                                invalid = emptyText.equals(currentOperator);
                                if(!invalid) {
                                    String mccSource = OfferUtils.simOperator;
                                    mcc = mccSource.substring(0, 3);
                                    String mncSource = OfferUtils.simOperator;
                                    int operatorLength = mncSource.length();
                                    mnc = mncSource.substring(3, operatorLength);
                                }
                            }

                            // Builds pid_deviceId-appId__mcc-mnc_channel; for example P, D, A,
                            // 123, 45 and C give "P_D-A__123-45_C". The result is passed with a
                            // "&cmsp=" prefix to the page's adwoFetchAttributesString function.
                            StringBuilder attributes = new StringBuilder();
                            String pid = OfferUtils.pid;
                            StringBuilder withPid = attributes.append(pid).append("_");
                            String deviceId = OfferUtils.deviceId;
                            StringBuilder withDevice = withPid.append(deviceId).append("-");
                            String appId = OfferUtils.appId;
                            StringBuilder withOperator = withDevice.append(appId).append("__").append(mcc).append("-").append(mnc).append("_");
                            String channel = OfferUtils.channel;
                            StringBuilder withChannel = withOperator.append(channel);
                            String script = "javascript:adwoFetchAttributesString('&cmsp=" + withChannel + "');";
                            view.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    handled = true;
                }
            } else if(!url.endsWith(".mp3") && !url.endsWith(".wav") && !url.endsWith(".mp4") && !url.endsWith(".3gp") && !url.endsWith(".mpeg")) {
                // .apk links are downloaded on a new thread via ChargeUrlRunnable instead of being
                // loaded as a page.
                if(url.endsWith(".apk")) {
                    (new Thread(new ChargeUrlRunnable(this, url))).start();
                    handled = true;
                } else if(!url.endsWith(".jpeg") && !url.endsWith(".gif") && !url.endsWith(".png") && !url.endsWith(".bmp") && !url.endsWith(".jpg")) {
                    // Any other http(s) URL that is not an image is loaded explicitly into this
                    // same view, and the call reports it handled.
                    view.loadUrl(url);
                    handled = true;
                } else {
                    (new Thread(new OpenImageRunnable(this, url))).start();
                    handled = true;
                }
            } else {
                OfferUtils.playMedia(this.activity, url);
                handled = true;
            }
        }

        // false only for non-http URLs with a scheme not matched above, such as file: links, which
        // the web view then handles itself.
        return handled;
    }
}
