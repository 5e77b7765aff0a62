package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in (see MobileAds): what the interstitial and the app-open ad share. A load succeeds when
 * the ad unit id is not empty; show reports the ad shown and then closed, as when a user closes it.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Any non-empty id loads here, unlike the SDK, which asks the ad server and may fail.
     */
    protected static <AdT> void load(Context context, String adUnitId, final AdLoadCallback<AdT> callback, final AdT ad) {
        final boolean loaded = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * The callback is read when the events run, so one set just after show is called.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
