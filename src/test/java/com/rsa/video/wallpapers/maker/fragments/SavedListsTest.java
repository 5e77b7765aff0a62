/*
 * Tests the two saved tabs of HomeActivity, page 4 for videos and page 5 for images, which list
 * files from the app's files directory. Each test first writes files with chosen names and sizes,
 * then builds the activity and switches the ViewPager to the page. It then checks how many rows
 * are listed, what tapping a row does, and when the empty-state view shows. setUp grants storage
 * permission and clears the held interstitial, so a tap leads straight to the activity it starts.
 */
package com.rsa.video.wallpapers.maker.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    /**
     * The application's files directory, where the fixtures are written and where the saved lists
     * look.
     */
    private File files;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // With no held interstitial, a tap starts its activity at once instead of waiting behind
        // an ad.
        BannerInterstitalAds.mInterstitialAd = null;
        files = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Writes size zero bytes under the given name, so a size of 0 yields an empty file for the
     * cases that must stay unlisted.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(files, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Home showing the tab at that page; gives the fragment there. */
    private static Fragment page(HomeActivity home, int page) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(page);
        // The 100 ms idle lets the page change and the fragment's view creation finish before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment[] shown = new Fragment[1];
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Page 4 looks for SavedVideosFragment and any other page for SavedImagesFragment; if
            // several match, the last one in the manager's list is returned.
            if (page == 4 ? fragment instanceof SavedVideosFragment : fragment instanceof SavedImagesFragment) {
                shown[0] = fragment;
            }
        }
        return shown[0];
    }

    @Test
    public void savedVideosListsTheDownloadsRefreshedOnResumeAndATapSetsOne() throws Exception {
        // Four files are written: a non-empty clip, file.mp4 holding three zero bytes, an empty
        // mp4 and an image; the expected count of 1 means only the non-empty clip is listed.
        Files.write(new File(files, "ClipTempFile1.mp4").toPath(), new byte[]{1, 2, 3});
        file("file.mp4", 3);
        file("empty.mp4", 0);
        file("RedtempFile1.jpg", 3);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View view = page(controller.get(), 4).getView();
        RecyclerView list = view.findViewById(R.id.downLoaded_wallpaper);
        assertEquals(1, list.getAdapter().getItemCount());
        // The saved video list is a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, view.findViewById(R.id.no_wallpaper).getVisibility());

        // Tapping the only row copies its bytes over file.mp4, turning {0,0,0} into {1,2,3}, and
        // then asks for the live wallpaper chooser.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_wallpaper).performClick();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(files, "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // A clip added while the screen is showing only appears after pause and resume, which
        // moves the count from 1 to 2 and shows the list is rebuilt in onResume.
        file("ClipTempFile2.mp4", 3);
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void savedImagesListsTheDownloadedImagesAndATapOpensOne() throws Exception {
        // Of the non-empty image, the empty image and the clip, only the non-empty image is
        // expected on the image page.
        File image = file("RedtempFile1.jpg", 3);
        file("GreentempFile1.jpg", 0);
        file("ClipTempFile1.mp4", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View view = page(home, 5).getView();
        RecyclerView list = view.findViewById(R.id.saved_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.no_wallpaper).getVisibility());

        // Tapping a saved image opens ShowWallpaperActivity marked as saved, with the file's
        // absolute path in app_link.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_saved).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowWallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("issaved", false));
        assertEquals(image.getAbsolutePath(), open.getStringExtra("app_link"));
    }

    @Test
    public void emptySavedListsSayThereIsNoWallpaper() {
        // With no files written, both saved pages show the no_wallpaper view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, page(home, 4).getView().findViewById(R.id.no_wallpaper).getVisibility());
        assertEquals(View.VISIBLE, page(home, 5).getView().findViewById(R.id.no_wallpaper).getVisibility());
    }
}
