/*
 * Static ad settings plus helpers that build banner views and load the interstitial. Ad unit IDs,
 * display flags and counters are public static fields shared across the app. Each helper reads its
 * ID field at the moment it is called. The banner helpers replace a container's contents with a
 * freshly loading AdView and return that view. loadInterstitial writes its asynchronous result
 * into mInterstitialAd, which getInterstitial exposes.
 */
package com.rsa.video.wallpapers.maker.admobAds;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class BannerInterstitalAds {
    /**
     * Replaced when a load succeeds and set to null when one fails, so after a failure
     * getInterstitial returns null.
     */
    public static InterstitialAd mInterstitialAd;
    public static String bannerid="";
    public static String interstitialid="";
    public static String inlinebannerid="";
    public static String appopenid="";
    public static boolean showmainbanner=false;
    public static boolean showinlinebanner=false;
    public static int inlinecounter=15;
    public static int AdsCounter=1;
    public static int ad_counter =3;
    public static boolean isAdmobRewardedLoaded= false;
    static RewardedAd mRewardedAd;

    /**
     * Requires an Activity context, because the cast fails for any other Context. Converts the
     * screen width from pixels to dp; for example, 1080 px at density 2.75 gives 392 dp, with the
     * fraction truncated. That width then sizes an anchored adaptive banner for the current
     * orientation.
     */
    public static AdSize getAdSize(Context context)
    {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static InterstitialAd getInterstitial() {
        return mInterstitialAd;
    }

    /**
     * Returns at once, before the ad arrives. Until a callback runs, getInterstitial still returns
     * the previous value, or null.
     */
    public static void loadInterstitial(Context activity)
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, interstitialid, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Removes every existing child of ll before adding the new banner, so repeated calls leave
     * only one ad in the container.
     */
    public static AdView showBannerSmall(Context activity, LinearLayout ll) {
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(getAdSize(activity));
        mAdView.setAdUnitId(bannerid);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ll.removeAllViews();
        ll.addView(mAdView);
        return mAdView;
    }
    /**
     * Uses the fixed medium-rectangle size with the same bannerid as the small banner, and clears
     * ll in the same way.
     */
    public static AdView showMediumRectangle(Context activity, LinearLayout ll) {
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(bannerid);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ll.removeAllViews();
        ll.addView(mAdView);
        return mAdView;
    }
    /**
     * Width is computed as in getAdSize, and the height is capped at 320 dp for the inline
     * adaptive size. This helper also needs an Activity context, uses inlinebannerid, and empties
     * the FrameLayout before adding the view.
     */
    public static AdView showInlineBanner(Context activity, FrameLayout ll) {
        Display display = ((Activity) activity).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth,320);
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(inlinebannerid);
        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ll.removeAllViews();
        ll.addView(mAdView);
        return mAdView;
    }
}
