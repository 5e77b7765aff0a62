package com.google.android.gms.ads.rewarded;

/**
 * Stand-in (see MobileAds): a type only.
 */
public abstract class RewardedAd {
}
