/*
 * Splash screen that shows for a fixed five seconds and then opens HomeActivity. Meanwhile, it
 * initializes the mobile ads SDK and loads an interstitial once that finishes. It also listens to
 * the AdmobAds database node and copies ad IDs, counters and show flags into the static fields of
 * BannerInterstitalAds, which the other screens then read.
 */
package com.rsa.video.wallpapers.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.models.AdmobAdsModel;

public class LauncherActivity extends AppCompatActivity {
    DatabaseReference databaseReference;
    /**
     * Guards against applying the config twice if another change arrives before the listener is
     * removed.
     */
    boolean isOnceAdStatus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Loading the interstitial waits for SDK initialization, which completes
                // asynchronously.
                BannerInterstitalAds.loadInterstitial(LauncherActivity.this);
            }
        });
        // Reference to the node whose value is mapped onto AdmobAdsModel.
        this.databaseReference = FirebaseDatabase.getInstance().getReference("AdmobAds");
        getAdsCounter();
        // A Handler created on the main thread posts the hand-off after 5000 ms, whatever state
        // the ads config or the SDK is in by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LauncherActivity.this.startActivity(new Intent(LauncherActivity.this, HomeActivity.class));
                // finish removes the splash, so pressing back on the home screen does not return
                // to it.
                LauncherActivity.this.finish();
            }
        }, 5000L);
    }

    private void getAdsCounter() {
        this.databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only the first non-null snapshot is applied; the listener is then removed.
                if (LauncherActivity.this.isOnceAdStatus) {
                    AdmobAdsModel adsData = dataSnapshot.getValue(AdmobAdsModel.class);
                    // A null value, such as a missing node, leaves the statics untouched and keeps
                    // the listener waiting for a later change.
                    if (adsData != null) {
                        BannerInterstitalAds.ad_counter = adsData.ad_counter;
                        BannerInterstitalAds.showinlinebanner = adsData.showinlinebanner;
                        BannerInterstitalAds.inlinecounter = adsData.inlinecounter;
                        BannerInterstitalAds.bannerid = adsData.bannerid;
                        BannerInterstitalAds.interstitialid = adsData.interstitialid;
                        BannerInterstitalAds.inlinebannerid = adsData.inlinebannerid;
                        BannerInterstitalAds.appopenid = adsData.appopenid;
                        BannerInterstitalAds.showmainbanner = adsData.showmainbanner;
                        LauncherActivity.this.isOnceAdStatus = false;
                        LauncherActivity.this.databaseReference.removeEventListener(this);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
