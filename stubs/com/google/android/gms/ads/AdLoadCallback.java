package com.google.android.gms.ads;

/**
 * Stand-in (see MobileAds): what a full-screen ad's load reports.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
