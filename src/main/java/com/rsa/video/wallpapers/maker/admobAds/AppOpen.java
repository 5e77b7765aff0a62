/*
 * Loads an app-open ad and shows it each time the whole process returns to the foreground. The
 * constructor registers this object twice: as activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity, and as a process-lifecycle observer, whose
 * onStart triggers the show. fetchAd stores a loaded ad together with its load time. isAdAvailable
 * treats an ad older than four hours as absent. showAdIfAvailable displays the ad on
 * currentActivity; dismissing the ad clears it and starts the next load, so the cycle repeats.
 */
package com.rsa.video.wallpapers.maker.admobAds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.rsa.video.wallpapers.maker.MyApplication;
import com.rsa.video.wallpapers.maker.activities.LauncherActivity;

import java.util.Date;

public class AppOpen implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd = null;
    private final MyApplication myApplication;
    /**
     * Static, so it is shared by every instance. It becomes true once the ad is on screen and
     * false on dismissal, which stops a second show from starting while one is visible.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set on every activity start and resume, and cleared when any activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Wall-clock milliseconds of the last successful load; compared against the current time to
     * age the ad.
     */
    private long loadTime = 0;

    public AppOpen(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded three hours ago gives 10,800,000 ms, which is below 4 × 3,600,000
        // = 14,400,000, so it still counts as fresh.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // A fresh ad already held is kept rather than replaced by a new request.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LOG_TAG,"failed to load");
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                
                AppOpen.this.appOpenAd = ad;
                // Stamping the time here is what lets isAdAvailable expire the ad later.
                AppOpen.this.loadTime = (new Date()).getTime();
            }
        };
        
        AdRequest request = getAdRequest();
        // The load is asynchronous and uses the application context with the ad unit ID read from
        // BannerInterstitalAds at call time; appOpenAd stays unchanged until onAdLoaded runs.
        AppOpenAd.load(
                this.myApplication, BannerInterstitalAds.appopenid, request,
                1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        // Both conditions must hold: an ad is held and it was loaded less than four hours ago.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // No ad is shown when no activity is tracked, or when the tracked one is LauncherActivity.
        if(currentActivity != null) {
            if(!(this.currentActivity instanceof LauncherActivity)) {
                this.showAdIfAvailable();
            }
        }
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        // Requires that no ad is currently showing and that a fresh ad is held; otherwise control
        // falls to the else branch, which only loads.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpen.this.appOpenAd = null;
                            isShowingAd = false;

                            // Reloading right after dismissal prepares an ad for the next
                            // foreground start.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // A failed attempt still starts a load, so a later foreground start can succeed.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity is destroyed; the next start or resume sets it
        // again.
        this.currentActivity = null;
    }
}
