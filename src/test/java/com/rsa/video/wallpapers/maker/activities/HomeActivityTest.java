/*
 * Tests HomeActivity's start-up and navigation under Robolectric. Each test builds fresh
 * activities with start(), which also drains the main looper so that posted work runs. Results are
 * checked through shadows: saved preferences, requested permissions, the ad container, and started
 * intents. The store link resolves only after storeAppInstalled registers a handler. select opens
 * the drawer, performs a menu item, and waits for the drawer to close before returning the intent
 * that item started.
 */
package com.rsa.video.wallpapers.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The id here is the app's package, so this matches the link built from getPackageName() in
     * ExitActivity and the one the drawer's rate and share items are expected to use.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.rsa.video.wallpapers.maker";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // showmainbanner is static, so it is reset before each test; otherwise a true left by the
        // banner test would carry into later ones.
        BannerInterstitalAds.showmainbanner = false;
    }

    private HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what set-up posted to the main looper before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Lets something show the store page, as a browser or the store would. */
    static void storeAppInstalled() {
        // Matched by exact intent: a VIEW intent for STORE_PAGE now resolves, while other URLs
        // still resolve to nothing.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), store);
    }

    @Test
    public void reviewIsRequestedOnceFromTheThirdStart() {
        // This is the preference file the activity writes. APP_OPENED_PREF counts starts, and
        // RATE_DIALOG_PREF is read with a default of true, so true means not yet turned off.
        SharedPreferences prefs = app.getSharedPreferences("VIDEOWALLPAPER", 0);
        start();
        start();
        // After two starts the flag still reads true.
        assertTrue(prefs.getBoolean("RATE_DIALOG_PREF", true));
        start();
        // On the third start the counter reaches 3 and the flag turns false. A fourth start only
        // counts, up to 4. No app dialog was shown at any point.
        assertEquals(3, prefs.getInt("APP_OPENED_PREF", 0));
        assertFalse(prefs.getBoolean("RATE_DIALOG_PREF", true));
        start();
        assertEquals(4, prefs.getInt("APP_OPENED_PREF", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storagePermissionIsRequestedOnlyWhenNotGranted() {
        // Before the permission is granted, start requests WRITE_EXTERNAL_STORAGE; once it is
        // granted, a new start requests nothing.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(start()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void bannerGoesIntoLlAdsOnlyWhenShowmainbannerIsSet() {
        // With the flag off, llAds stays empty. Once it is turned on, the next start places an
        // AdView first in it.
        assertEquals(0, ((LinearLayout) start().findViewById(R.id.llAds)).getChildCount());
        BannerInterstitalAds.showmainbanner = true;
        LinearLayout ads = start().findViewById(R.id.llAds);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backClosesAnOpenDrawerElseGoesToExit() {
        HomeActivity home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so it is open at once. The first back must close the drawer and
        // leave the activity running.
        drawer.openDrawer(Gravity.START, false);
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        // With the drawer closed, back must start ExitActivity and finish this screen.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Lets the drawer's slide end, as the frames drawn meanwhile would. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock one second lets the slide's scheduled steps run. computeScroll then
        // moves the drawer to its final position, and a last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent select(HomeActivity home, int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        NavigationView navigation = home.findViewById(R.id.nav_view);
        // Earlier intents are cleared so the one returned belongs to this item alone; it is null
        // when the item started nothing.
        shadowOf(home).clearNextStartedActivities();
        // Performs the item's action as a tap would, reaching whatever handles navigation item
        // selection.
        navigation.getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        // Every item must also close the drawer, whatever else it does.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        HomeActivity home = start();
        // Before a handler exists, Rate starts nothing, which matches a resolveActivity guard;
        // once the store page resolves, Rate starts a VIEW of STORE_PAGE.
        assertNull(select(home, R.id.action_rate));
        storeAppInstalled();
        Intent rate = select(home, R.id.action_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        // Share wraps a text intent in a chooser titled with the app name, and the text must
        // contain the store link.
        Intent share = select(home, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share Video Live Wallpapers Maker", share.getStringExtra(Intent.EXTRA_TITLE));
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        // Privacy and Settings are checked only by the class of the screen they start.
        assertEquals(PolicyActivity.class.getName(), select(home, R.id.action_privacy).getComponent().getClassName());
        assertEquals(PrefSettingActivity.class.getName(), select(home, R.id.action_setting).getComponent().getClassName());
    }
}
