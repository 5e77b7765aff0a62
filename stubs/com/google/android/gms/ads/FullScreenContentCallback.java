package com.google.android.gms.ads;

/**
 * Stand-in (see MobileAds): what a shown full-screen ad reports.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
