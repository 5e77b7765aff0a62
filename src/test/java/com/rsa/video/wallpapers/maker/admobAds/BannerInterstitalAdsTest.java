/*
 * Robolectric tests of the static ad helper, each setting the static fields it reads before it
 * acts. The first test checks that a small banner replaces a container's existing views. The
 * second builds an ad row through the popular wallpaper adapter and checks that the
 * showinlinebanner flag decides whether an AdView goes into the row's placeholder. The third
 * checks that loadInterstitial keeps an ad after a load that succeeds and clears it after one that
 * fails.
 */
package com.rsa.video.wallpapers.maker.admobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.HomeActivity;
import com.rsa.video.wallpapers.maker.fragments.PopularImageFragment;
import com.rsa.video.wallpapers.maker.models.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerInterstitalAdsTest {

    @Test
    public void bannerReplacesWhatItsContainerHeld() {
        // setup() drives the activity through create, start and resume, so the banner is built
        // against a live activity context.
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        // Gives the container an existing child, so the test can tell whether showBannerSmall
        // added the banner beside it or replaced it.
        container.addView(new TextView(activity));
        AdView banner = BannerInterstitalAds.showBannerSmall(activity, container);
        // One child that is the returned banner shows the TextView was removed rather than kept
        // next to the ad.
        assertEquals(1, container.getChildCount());
        assertEquals(banner, container.getChildAt(0));
    }

    @Test
    public void adRowHoldsAnInlineBannerOnlyWhenShowinlinebannerIsSet() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A single row built with the "admob" values, so row 0 takes the ad view type.
        ArrayList<Wallpaper> rows = new ArrayList<>(Collections.singletonList(new Wallpaper("admob", "admob")));
        PopularImageFragment.AdapterWallpapers adapter = new PopularImageFragment.AdapterWallpapers(activity, rows, false);
        FrameLayout parent = new FrameLayout(activity);
        // Both flag values run against the same adapter and parent, so the flag is the only thing
        // that differs between passes.
        for (boolean show : new boolean[]{false, true}) {
            BannerInterstitalAds.showinlinebanner = show;
            // The flag is read while the holder is created, so each pass makes a fresh holder
            // using the view type the adapter reports for row 0.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            FrameLayout place = row.itemView.findViewById(R.id.fl_ad_place_holder);
            assertEquals(show ? 1 : 0, place.getChildCount());
            // When show is false the left side is already true, so the type check only runs for
            // the pass that expects a banner.
            assertTrue(!show || place.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void failedInterstitialLoadClearsTheHeldInterstitial() {
        // The activity is only constructed and not moved through its lifecycle; loadInterstitial
        // is given it purely as a context.
        Activity activity = Robolectric.buildActivity(HomeActivity.class).get();
        BannerInterstitalAds.interstitialid = "interstitial";
        BannerInterstitalAds.loadInterstitial(activity);
        // Idling the main looper lets the load callback run before the held ad is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(BannerInterstitalAds.getInterstitial());

        // The second load runs with a different id and, per the test's name, fails; the failure
        // must leave getInterstitial null rather than keep the ad from the first load.
        BannerInterstitalAds.interstitialid = "";
        BannerInterstitalAds.loadInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BannerInterstitalAds.getInterstitial());
    }
}
