/*
 * Tests the online wallpaper lists of HomeActivity: popular images, HD images and live videos, all
 * fed from the HDWall and VideoWall data that Host serves. setUp seeds five images and three clips
 * and sets the ad helper's statics, so ad rows fall after every second item and an interstitial
 * shows on the third tap. list() waits for a fragment's adapter, rows() reads the grid as a user
 * sees it by tapping each item, and open() reports what a tap started. The tall screen qualifier
 * gives every row a view holder at once, so any position can be tapped.
 */
package com.rsa.video.wallpapers.maker.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rsa.video.wallpapers.maker.Host;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.HomeActivity;
import com.rsa.video.wallpapers.maker.activities.ShowWallpaperActivity;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WallpaperListsTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Image keys 1, 2, 3, 4 and 10 hold a, b, c, d and e, so the expected popular order e, d,
        // c, b, a is the reverse of the numeric key order.
        String sample = Host.sample();
        Host.database("{'HDWall': {'1': {'link': '" + sample + "red.jpg', 'name': 'a'}, "
                + "'2': {'link': '" + sample + "green.jpg', 'name': 'b'}, '10': {'link': '" + sample + "blue.jpg', 'name': 'e'}, "
                + "'3': {'link': '" + sample + "teal.jpg', 'name': 'c'}, '4': {'link': '" + sample + "purple.jpg', 'name': 'd'}}, "
                + "'VideoWall': {'x': {'link': '" + sample + "clip.mp4', 'name': 'x'}, "
                + "'y': {'link': '" + sample + "clip.mp4', 'name': 'y'}, 'z': {'link': '" + sample + "clip.mp4', 'name': 'z'}}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // An inlinecounter of 2 puts an ad row after every two items, so 5 images make 7 rows: e,
        // d, ad, c, b, ad, a.
        BannerInterstitalAds.inlinecounter = 2;
        // No banner is put into ad rows, so they stay empty placeholders.
        BannerInterstitalAds.showinlinebanner = false;
        BannerInterstitalAds.mInterstitialAd = null;
        // With AdsCounter at 1 and ad_counter at 3, the first two taps open directly and the third
        // is the one held for an interstitial.
        BannerInterstitalAds.AdsCounter = 1;
        BannerInterstitalAds.ad_counter = 3;
    }

    private RecyclerView list(Class<? extends Fragment> type) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The lists load a moment after their views are made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Host.runUntil repeats the check until the fragment's list exists and has an adapter.
        Host.runUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    list[0] = fragment.getView().findViewById(R.id.recycler_wallpaper);
                }
            }
            return list[0] != null && list[0].getAdapter() != null;
        });
        // The short idle lets the newly set adapter lay out its rows before positions are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list[0];
    }

    /** Taps the row at that position; gives the wallpaper screen it opened, if any. */
    private Intent open(RecyclerView list, int position) {
        // Returns null when the tap starts nothing, as it does when an interstitial is shown
        // first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.show_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The names of the rows, "ad" for an ad row spanning the three columns, as a user sees them. */
    private List<String> rows(RecyclerView list, boolean video) {
        // A row spanning all three columns is taken to be an ad row; every other row is tapped, so
        // calling rows() also uses up interstitial counts and started intents.
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (grid.getSpanSizeLookup().getSpanSize(i) == 3) {
                rows.add("ad");
                continue;
            }
            Intent intent = open(list, i);
            assertEquals(ShowWallpaperActivity.class.getName(), intent.getComponent().getClassName());
            // The default is the opposite of the expected value, so a missing extra fails as well
            // as a wrong one.
            assertEquals(video, intent.getBooleanExtra("is_video_wallpaper", !video));
            assertFalse(intent.getBooleanExtra("issaved", true));
            // Links must still point at the local Host server, not at a saved copy.
            assertTrue(intent.getStringExtra("app_link").startsWith("http://127.0.0.1:"));
            rows.add(intent.getStringExtra("name"));
        }
        return rows;
    }

    @Test
    public void listsFillTheGridWithAdRowsBeforeEveryInlinecounterthItem() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView popular = list(PopularImageFragment.class);
        // Seven rows: five images with an ad row after each pair; the progress bar is hidden once
        // loading is done.
        assertEquals(Arrays.asList("e", "d", "ad", "c", "b", "ad", "a"), rows(popular, false));
        assertEquals(View.GONE, ((View) popular.getParent()).findViewById(R.id.progress_bar).getVisibility());

        List<String> hd = rows(list(LiveImageFragment.class), false);
        // The HD list must have ad rows at positions 2 and 5; its item order is not checked, only
        // that the same five names appear.
        assertEquals(Arrays.asList("ad", "ad"), Arrays.asList(hd.get(2), hd.get(5)));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "d", "e", "ad")), new HashSet<>(hd));

        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The video page, 2, gives z, y, an ad row and x, the three clips with an ad row after the
        // second.
        assertEquals(Arrays.asList("z", "y", "ad", "x"), rows(list(LiveVideoFragment.class), true));
    }

    @Test
    public void offlineTheNoInternetViewShowsUntilAConnectionAppears() throws Exception {
        // The connectivity manager is taken from a throwaway activity; the test relies on the
        // network state set on it being what the next activity sees.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.buildActivity(HomeActivity.class).get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // After three offline seconds the no_internet view must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View noInternet = home.findViewById(R.id.no_internet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        // Once a connected wifi network appears, a retry within a second must load all 7 popular
        // rows and hide the no_internet view.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(7, list(PopularImageFragment.class).getAdapter().getItemCount());
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    @Test
    public void offlineRetriesEndWithTheScreen() throws Exception {
        // Checks that the retry loop started while offline stops when the activity is destroyed.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.buildActivity(HomeActivity.class).get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A next scheduled time of zero means no task remains queued on the main looper after
        // destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void savedCopyOpensInsteadOfTheLink() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The files are named after wallpaper d and clip z, so those rows must open their local
        // copies instead of their links.
        File image = new File(home.getFilesDir(), "dtempFile1.jpg");
        Files.write(image.toPath(), new byte[]{1});
        File video = new File(home.getFilesDir(), "ztempFile1.mp4");
        Files.write(video.toPath(), new byte[]{1});

        RecyclerView popular = list(PopularImageFragment.class);
        // Row 0 is e, which has no saved file, so it opens by link; row 1 is d and opens the saved
        // image's path.
        assertFalse(open(popular, 0).getBooleanExtra("issaved", true));
        Intent saved = open(popular, 1);
        assertTrue(saved.getBooleanExtra("issaved", false));
        assertEquals(image.getAbsolutePath(), saved.getStringExtra("app_link"));
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(video.getAbsolutePath(), open(list(LiveVideoFragment.class), 0).getStringExtra("app_link"));
    }

    @Test
    public void interstitialShowsFirstOnEveryAdCounterthClick() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A loaded interstitial is needed for the third tap to be held back.
        BannerInterstitalAds.interstitialid = "interstitial";
        BannerInterstitalAds.loadInterstitial(home);
        RecyclerView popular = list(PopularImageFragment.class);
        InterstitialAd shown = BannerInterstitalAds.getInterstitial();

        assertEquals("e", open(popular, 0).getStringExtra("name"));
        assertEquals("d", open(popular, 1).getStringExtra("name"));
        // Position 3 is c, the third item tapped, just after the ad row at 2; its activity start
        // must wait until the main looper runs.
        popular.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.show_wallpaper).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", shadowOf(home).getNextStartedActivity().getStringExtra("name"));
        // After it is shown a different interstitial is held, so showing one is followed by a new
        // load.
        assertNotSame(shown, BannerInterstitalAds.getInterstitial());
    }
}
