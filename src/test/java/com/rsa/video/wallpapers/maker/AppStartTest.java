package com.rsa.video.wallpapers.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.rsa.video.wallpapers.maker.activities.HomeActivity;
import com.rsa.video.wallpapers.maker.activities.LauncherActivity;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherCopiesAdSettingsThenHomeShowsSixTabs() throws Exception {
        // Host turns ' into " and points firebase.database.url at this document. Keys left out
        // keep the model's defaults.
        Host.database("{'AdmobAds': {'ad_counter': 5, 'bannerid': 'banner-1'}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The read completes off the main thread, so the looper is run until the copied bannerid
        // appears.
        Host.runUntil(() -> "banner-1".equals(BannerInterstitalAds.bannerid));
        assertEquals(5, BannerInterstitalAds.ad_counter);

        // Advances the main looper's clock by five seconds, which in this test is enough for the
        // launcher to start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Popular", "HD Wall", "Live Wall", "Gallery Videos", "Saved Videos", "Saved Images"), titles);
    }

    @Test
    public void launcherMovesOnToHomeWhenTheDatabaseCannotBeRead() {
        // With no database URL the read fails, and the launcher must still move on to Home.
        System.clearProperty("firebase.database.url");
        // Set first, so the last assertion shows that the failed read copied nothing.
        BannerInterstitalAds.bannerid = "";
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", BannerInterstitalAds.bannerid);
    }
}
